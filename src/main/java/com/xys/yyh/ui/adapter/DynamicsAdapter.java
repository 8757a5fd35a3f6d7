/*
 * List adapter that shows each Dynamics item as its content with its formatted time on a second
 * line. Each row has a "more" view that appears only after setmUserHomePage(true). Clicks on that
 * view report the row position to the listener given to setOnItemMoreClickListener.
 */
package com.xys.yyh.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xys.yyh.R;
import com.xys.yyh.http.entity.Dynamics;
import com.xys.yyh.util.FormatUtil;

import java.util.List;

public class DynamicsAdapter extends ArrayAdapter<Dynamics> {
    private boolean mUserHomePage;
    private OnItemMoreClickListener mMoreListener;

    public interface OnItemMoreClickListener {
        void onClick(int pos);
    }

    public DynamicsAdapter(List<Dynamics> list, Context context) {
        super(context, 0, list);
    }

    public void setmUserHomePage(boolean userHomePage) {
        mUserHomePage = userHomePage;
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener l) {
        mMoreListener = l;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // A passed row view is reused; inflation happens only when there is none.
        if (view == null) view = View.inflate(getContext(), R.layout.item_dynamics, null);
        Dynamics d = getItem(pos);
        ((TextView) view.findViewById(R.id.tv_dynamics_content)).setText(d.content + "\n" + FormatUtil.getVisitFormatDateTime(d.time));
        View more = view.findViewById(R.id.tv_dynamics_more);
        more.setVisibility(mUserHomePage ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so the captured pos matches the row currently
        // shown, even in a recycled view.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreListener.onClick(pos);
            }
        });
        return view;
    }
}
