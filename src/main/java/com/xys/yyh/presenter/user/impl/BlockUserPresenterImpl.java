/*
 * Posts a block request from the logged-in user against toUserId and calls blockSuccess on
 * success. Failures go through ViewCallback, and the current user is read without a login check.
 */
package com.xys.yyh.presenter.user.impl;

import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.presenter.ViewCallback;
import com.xys.yyh.ui.view.user.IBlockUserView;
import com.xys.yyh.util.UserUtil;

public class BlockUserPresenterImpl {
    private IBlockUserView mView;

    public BlockUserPresenterImpl(IBlockUserView view) {
        mView = view;
    }

    public void blockUser(String toUserId) {
        HttpUtil.post("user/block", Object.class, new ViewCallback<Object>(mView) {
            public void onSuccess(Object data) {
                mView.blockSuccess();
            }
        }, "userId", UserUtil.getUser().getId(), "toUserId", toUserId);
    }
}
