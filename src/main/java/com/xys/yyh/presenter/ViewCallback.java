/*
 * Base callback for presenters. Subclasses supply onSuccess, and a failure hides the view's
 * progress indicator before it shows the message.
 */
package com.xys.yyh.presenter;

import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.ui.view.IBaseView;
import com.xys.yyh.util.ToastUtil;

/** 失败时提示，view为空则吐司 */
public abstract class ViewCallback<T> implements HttpUtil.HttpCallback<T> {
    private IBaseView mView;

    public ViewCallback(IBaseView view) {
        mView = view;
    }

    @Override
    public void onFailure(String msg) {
        // FormActivity passes a null view here, so its failures go to the app-wide ToastUtil and
        // no progress is hidden.
        if (mView == null) {
            ToastUtil.showToast(msg);
            return;
        }
        mView.hideProgress();
        mView.showToast(msg);
    }
}
