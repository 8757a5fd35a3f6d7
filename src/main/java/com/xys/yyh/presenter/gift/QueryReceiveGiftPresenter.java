/*
 * Presenter that fetches gift lists for IQueryReceiveGiftView: either the gifts a user received or
 * a rank over a number of days. Both paths share one private post helper, which deserializes a
 * list of GiftReceiveRecordResult and hands it to loadGiftRankListSuccess.
 */
package com.xys.yyh.presenter.gift;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.entity.GiftReceiveRecordResult;
import com.xys.yyh.presenter.ViewCallback;
import com.xys.yyh.ui.view.gift.IQueryReceiveGiftView;
import com.xys.yyh.util.UserUtil;

import java.util.List;

public class QueryReceiveGiftPresenter {
    private IQueryReceiveGiftView mView;
    private String mUserId;
    private int mPageSize = 10;

    public QueryReceiveGiftPresenter(IQueryReceiveGiftView view) {
        mView = view;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setmUserId(String userId) {
        mUserId = userId;
    }

    public void queryReceiveGift(boolean isLoadMore) {
        // A user id set through setmUserId wins. Otherwise the logged-in user's id is used, and
        // with neither the method returns without sending a request.
        String userId = TextUtils.isEmpty(mUserId) && UserUtil.isLoginEd() ? UserUtil.getUser().getId() : mUserId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Always requests page 1 with mPageSize items, which is 10 unless setPageSize changed it.
        post("gift/receiveList", "userId", userId, "page", "1", "pageSize", mPageSize + "");
    }

    public void queryGiftRank(int day) {
        // day is sent as a string, so 7 becomes day=7.
        post("gift/rank", "day", day + "");
    }

    private void post(String path, String... params) {
        // The list goes to the view as received and is null when the response has no data.
        HttpUtil.post(path, new TypeToken<List<GiftReceiveRecordResult>>() {}.getType(), new ViewCallback<List<GiftReceiveRecordResult>>(mView) {
            public void onSuccess(List<GiftReceiveRecordResult> data) {
                mView.loadGiftRankListSuccess(data);
            }
        }, params);
    }
}
