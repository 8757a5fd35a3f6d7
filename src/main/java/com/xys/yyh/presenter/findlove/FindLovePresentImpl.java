/*
 * Presenter for the find-love screen. It posts a profile-visit record and a paged user-list query,
 * and forwards the query result to IFindLoveView. Both requests report failures through
 * ViewCallback.
 */
package com.xys.yyh.presenter.findlove;

import com.google.gson.reflect.TypeToken;
import com.xys.yyh.bean.User;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.parm.FindLoveParm;
import com.xys.yyh.presenter.ViewCallback;
import com.xys.yyh.ui.view.findlove.IFindLoveView;
import com.xys.yyh.util.UserUtil;

import java.util.List;

public class FindLovePresentImpl {
    private IFindLoveView mView;

    public FindLovePresentImpl(IFindLoveView view) {
        mView = view;
    }

    /**
     * Success does nothing, while failure still hides progress and shows the message. This needs a
     * logged-in user, because the current user's id is read without a check.
     */
    public void visitorRecord(String toUserId) {
        HttpUtil.post("user/visit", Object.class, new ViewCallback<Object>(mView) {
            public void onSuccess(Object data) {
            }
        }, "userId", UserUtil.getUser().getId(), "toUserId", toUserId);
    }

    public void queryUserList(FindLoveParm parm) {
        HttpUtil.post("user/list", new TypeToken<List<User>>() {}.getType(), new ViewCallback<List<User>>(mView) {
            public void onSuccess(List<User> data) {
                mView.hideProgress();
                mView.loadUserListSuccess(data);
            }
        }, "areaType", parm.areaType + "", "city", parm.city, "sex", parm.sex + "", "page", parm.page + "", "pageSize", parm.pageSize + "");
    }
}
