/*
 * Binds FindLoveFragment's tpv_userlist_content field to the TopExchangeView with that id under
 * the given root, failing if the view is missing or of another type; unbind clears the field.
 */
package com.xys.yyh.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.yyh.R;
import com.xys.yyh.view.TopExchangeView;

public class FindLoveFragment_ViewBinding implements Unbinder {
    private FindLoveFragment target;

    public FindLoveFragment_ViewBinding(FindLoveFragment target, View source) {
        this.target = target;

        target.tpv_userlist_content = Utils.findRequiredViewAsType(source, R.id.tpv_userlist_content, "field 'tpv_userlist_content'", TopExchangeView.class);
    }

    @Override
    public void unbind() {
        FindLoveFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tpv_userlist_content = null;
    }
}
