/*
 * Adapter that draws each Label as a centered white-text TextView coloured by the label's grade,
 * with the option of turning the last item into a "+" cell. A new TextView is built on every call.
 */
package com.xys.yyh.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xys.yyh.bean.Label;

import java.util.List;

public class LabelAdapter extends ArrayAdapter<Label> {
    //按等级：无，蓝，紫，红，金
    private static final int[] COLORS = {0xFFBBBBBB, 0xFF3F8EFC, 0xFF9C5BD6, 0xFFF04848, 0xFFE0A800};
    private boolean mShowAdd;

    public interface OnLastItemClickListener {
        void onClick();
    }

    public LabelAdapter(Context context, List<Label> list, boolean showAdd) {
        super(context, 0, list);
        mShowAdd = showAdd;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        TextView tv = new TextView(getContext());
        Label label = getItem(pos);
        // With showAdd, only the last item's text becomes "+"; its grade still picks the
        // background.
        tv.setText(mShowAdd && pos == getCount() - 1 ? "+" : label.name);
        // Grades 1 to 4 index COLORS directly, and anything else, including 0 or a negative
        // number, uses index 0; for example, grade 3 picks 0xFFF04848.
        tv.setBackgroundColor(COLORS[label.grade > 0 && label.grade < 5 ? label.grade : 0]);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 10, 0, 10);
        return tv;
    }
}
