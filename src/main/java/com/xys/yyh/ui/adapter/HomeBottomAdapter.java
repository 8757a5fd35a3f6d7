/*
 * Adapter that shows the title of each HomeInfoEntry in a row inflated from item_home_bottom.
 */
package com.xys.yyh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xys.yyh.R;
import com.xys.yyh.bean.HomeInfoEntry;

import java.util.List;

public class HomeBottomAdapter extends ArrayAdapter<HomeInfoEntry> {

    public HomeBottomAdapter(List<HomeInfoEntry> list, Context context) {
        super(context, 0, list);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A fresh row is inflated on every call; the passed view is not reused.
        view = View.inflate(getContext(), R.layout.item_home_bottom, null);
        // A null title is shown as an empty string.
        String title = getItem(pos).title;
        ((TextView) view.findViewById(R.id.tv_bottom_title)).setText(title == null ? "" : title);
        return view;
    }
}
