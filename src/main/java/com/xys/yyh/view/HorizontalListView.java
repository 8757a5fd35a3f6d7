/*
 * Minimal adapter view that creates every adapter item at once, with no view recycling, and lays
 * the items side by side from the left, each at the full height. Clicking an item goes to the
 * item-click listener.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Removed without a layout pass; the single requestLayout after the loop covers all
        // additions.
        removeAllViewsInLayout();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int pos = i;
            View child = mAdapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes each child's own click to the item-click listener with its position
                    // and adapter id.
                    performItemClick(v, pos, mAdapter.getItemId(pos));
                }
            });
            addViewInLayout(child, -1, new LayoutParams(-2, -1), true);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A width spec of 0 is UNSPECIFIED with size 0, so the child picks its own width while
            // its height is forced to the view's height.
            child.measure(0, MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            // left is read as the left edge before += advances it, so children 50 and 80 wide take
            // 0–50 and 50–130.
            child.layout(left, 0, left += child.getMeasuredWidth(), b - t);
        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
