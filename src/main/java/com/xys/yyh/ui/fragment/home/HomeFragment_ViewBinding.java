/*
 * Binds HomeFragment's refresh layout, horizontal list, top view, pair view and background image
 * fields to the views with matching ids under the given root. Each lookup fails if the view is
 * missing or of the wrong type, and the field name string is used in that failure message. unbind
 * nulls all five fields.
 */
package com.xys.yyh.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.yyh.R;
import com.xys.yyh.view.HomePairView;
import com.xys.yyh.view.HomeTopView;
import com.xys.yyh.view.HorizontalListView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.hlv_single_icon = Utils.findRequiredViewAsType(source, R.id.hlv_single_icon, "field 'hlv_single_icon'", HorizontalListView.class);
        target.htv_pair_top = Utils.findRequiredViewAsType(source, R.id.htv_pair_top, "field 'htv_pair_top'", HomeTopView.class);
        target.hpv_home_pair = Utils.findRequiredViewAsType(source, R.id.hpv_home_pair, "field 'hpv_home_pair'", HomePairView.class);
        target.iv_bg_all = Utils.findRequiredViewAsType(source, R.id.iv_bg_all, "field 'iv_bg_all'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.hlv_single_icon = null;
        target.htv_pair_top = null;
        target.hpv_home_pair = null;
        target.iv_bg_all = null;
    }
}
