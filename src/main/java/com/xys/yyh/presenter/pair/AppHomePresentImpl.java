/*
 * Loads data for the pair home screen into IPairHomeVIew: a list of top info entries and, for
 * logged-in users, match info. It uses a bare HttpCallback rather than ViewCallback, so each
 * request decides for itself how a failure reaches the view.
 */
package com.xys.yyh.presenter.pair;

import com.google.gson.reflect.TypeToken;
import com.xys.yyh.bean.HomeInfoEntry;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.entity.HomeMatchInfoResult;
import com.xys.yyh.ui.activity.pair.IPairHomeVIew;
import com.xys.yyh.util.UserUtil;

import java.util.List;

// 首页数据
public class AppHomePresentImpl {
    private IPairHomeVIew mView;

    public AppHomePresentImpl(IPairHomeVIew view) {
        mView = view;
    }

    public void loadTopInfo() {
        HttpUtil.post("home/topInfo", new TypeToken<List<HomeInfoEntry>>() {
        }.getType(), new HttpUtil.HttpCallback<List<HomeInfoEntry>>() {
            @Override
            public void onSuccess(List<HomeInfoEntry> data) {
                // Progress is hidden after the view receives the list, and the failure path below
                // hides it too, so either outcome ends the loading state.
                mView.onloadTopInfoSuccess(data);
                mView.hideProgress();
            }

            @Override
            public void onFailure(String msg) {
                mView.showToast(msg);
                mView.hideProgress();
            }
        });
    }

    // 需登录
    public void queryMatchInfo() {
        if (!UserUtil.isLoginEd()) {
            // Returns without any callback to the view.
            return;
        }
        HttpUtil.post("home/matchInfo", HomeMatchInfoResult.class, new HttpUtil.HttpCallback<HomeMatchInfoResult>() {
            @Override
            public void onSuccess(HomeMatchInfoResult data) {
                mView.onLoadMatchInfo(data);
            }

            @Override
            public void onFailure(String msg) {
            }
        }, "userId", UserUtil.getUser().getId());
    }
}
