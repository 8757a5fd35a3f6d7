/*
 * Tells one listener when vertical scrolling lands at the top or at the bottom of the single
 * child. It fires on each scroll change that ends at an edge, not once per arrival.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private OnScrollChangeListener mListener;

    public interface OnScrollChangeListener {
        void onScrollToEnd();

        void onScrollToStart();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) return;
        if (t == 0) {
            mListener.onScrollToStart();
        } else if (t + getHeight() >= getChildAt(0).getHeight()) {
            mListener.onScrollToEnd();
        }
    }
}
