/*
 * A grid of label cells in four columns, filled through the label adapter; the only click it
 * handles is on the optional last cell.
 */
package com.xys.yyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.xys.yyh.bean.Label;
import com.xys.yyh.ui.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;

// 4列，高度全部展开
public class LabelView extends GridView {

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 still fits in the spec's size bits, so the
        // grid measures the full height of all its rows instead of a scrolling window.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setData(List<Label> list, Label.LabelGrade grade) {
        setData(list, grade, false, null);
    }

    // showAdd：最后一项为“+”
    public void setData(List<Label> list, Label.LabelGrade grade, final boolean showAdd, final LabelAdapter.OnLastItemClickListener l) {
        // A null list becomes an empty one, so the adapter always gets a list; each call replaces
        // the adapter.
        setAdapter(new LabelAdapter(getContext(), list == null ? new ArrayList<Label>() : list, showAdd));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Only the last position reacts, and only when showAdd is set; clicks on ordinary
                // labels do nothing here.
                if (showAdd && pos == parent.getCount() - 1) l.onClick();
            }
        });
    }
}
