/*
 * Callbacks shared by the presenter-facing view interfaces for progress and short messages.
 */
package com.xys.yyh.ui.view;

public interface IBaseView {
    void showProgress();
    void hideProgress();
    void showToast(String msg);
}
