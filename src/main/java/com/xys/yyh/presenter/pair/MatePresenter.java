/*
 * Asks the server for an offline mate for the logged-in user. It reports the matched User, or null
 * on failure, to IMateView.mateOfflineResult.
 */
package com.xys.yyh.presenter.pair;

import com.xys.yyh.bean.User;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.ui.view.pair.IMateView;
import com.xys.yyh.util.UserUtil;

// 配对
public class MatePresenter {
    private IMateView mView;

    public MatePresenter(IMateView view) {
        mView = view;
    }

    public void sendOfflineMate(boolean isFree, boolean isNeedPay) {
        HttpUtil.post("mate/offline", User.class, new HttpUtil.HttpCallback<User>() {
            @Override
            public void onSuccess(User data) {
                mView.mateOfflineResult(data);
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
                mView.mateOfflineResult(null);
            }
        }, "userId", UserUtil.getUser().getId(), "isFree", "" + isFree, "isNeedPay", "" + isNeedPay);
    }
}
