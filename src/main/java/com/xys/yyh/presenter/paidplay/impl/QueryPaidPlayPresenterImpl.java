/*
 * Presenter that loads one page of paid-play listings for a user and hands them to
 * IPaidPlayListView. The user id and page size come from the constructor, and the setters can
 * change them before the next query.
 */
package com.xys.yyh.presenter.paidplay.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.entity.PaidPlay;
import com.xys.yyh.presenter.ViewCallback;
import com.xys.yyh.ui.view.paidplay.IPaidPlayListView;
import com.xys.yyh.util.UserUtil;

import java.util.List;

public class QueryPaidPlayPresenterImpl {
    private IPaidPlayListView mView;
    private String mUserId;
    private int mPageSize;

    public QueryPaidPlayPresenterImpl(IPaidPlayListView view, String userId, int pageSize) {
        mView = view;
        mUserId = userId;
        mPageSize = pageSize;
    }

    public void setmPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void queryPaidPlayList(boolean isLoadMore) {
        // A non-empty stored id takes priority and an empty one falls back to the logged-in user;
        // if neither exists, no request is sent and the view gets no callback.
        String userId = TextUtils.isEmpty(mUserId) && UserUtil.isLoginEd() ? UserUtil.getUser().getId() : mUserId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HttpUtil.post("paidplay/list", new TypeToken<List<PaidPlay>>() {}.getType(), new ViewCallback<List<PaidPlay>>(mView) {
            public void onSuccess(List<PaidPlay> data) {
                mView.onLoadPaidPlayListSuccess(data);
            }
        }, "userId", userId, "page", "1", "pageSize", mPageSize + "");
    }
}
