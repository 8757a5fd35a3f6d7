/*
 * Binds GiftFragment's tab_layout and vp_top_fragment fields to the TabLayout and ViewPager with
 * those ids under the given root. Each lookup fails if the view is missing or of the wrong type;
 * unbind nulls both fields.
 */
package com.xys.yyh.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.yyh.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.vp_top_fragment = Utils.findRequiredViewAsType(source, R.id.vp_top_fragment, "field 'vp_top_fragment'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GiftFragment target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_layout = null;
        target.vp_top_fragment = null;
    }
}
