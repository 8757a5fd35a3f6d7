/*
 * Binds MateHomeFragment's open button, scroll view, matching overlay and two label rows to the
 * views with matching ids under the given root. Each lookup fails if the view is missing or of the
 * wrong type. The refresh layout and list view are not bound here, since the fragment looks them
 * up itself. unbind nulls the five bound fields.
 */
package com.xys.yyh.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.yyh.R;
import com.xys.yyh.view.CustomScrollView;
import com.xys.yyh.view.LabelView;

public class MateHomeFragment_ViewBinding implements Unbinder {
    private MateHomeFragment target;

    public MateHomeFragment_ViewBinding(MateHomeFragment target, View source) {
        this.target = target;

        // The string names the field in the failure message for a missing or wrongly typed view.
        target.iv_pair_open = Utils.findRequiredViewAsType(source, R.id.iv_pair_open, "field 'iv_pair_open'", TextView.class);
        target.sv_pair_all = Utils.findRequiredViewAsType(source, R.id.sv_pair_all, "field 'sv_pair_all'", CustomScrollView.class);
        target.ll_pair_mating = Utils.findRequiredViewAsType(source, R.id.ll_pair_mating, "field 'll_pair_mating'", LinearLayout.class);
        target.rv_flag_my = Utils.findRequiredViewAsType(source, R.id.rv_flag_my, "field 'rv_flag_my'", LabelView.class);
        target.rv_flag_other = Utils.findRequiredViewAsType(source, R.id.rv_flag_other, "field 'rv_flag_other'", LabelView.class);
    }

    @Override
    public void unbind() {
        MateHomeFragment target = this.target;
        // Clearing target first makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pair_open = null;
        target.sv_pair_all = null;
        target.ll_pair_mating = null;
        target.rv_flag_my = null;
        target.rv_flag_other = null;
    }
}
