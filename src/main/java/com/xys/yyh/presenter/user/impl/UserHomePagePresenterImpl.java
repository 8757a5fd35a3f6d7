/*
 * Drives a user home page. It loads the profile and a paged list of posts, deletes posts, and
 * sends follow, super-like and say-hello actions, reporting each result to IUserHomePageView. The
 * target is the id the view supplies, or the logged-in user when that id is empty. The loaded
 * User, the accumulated posts, the last loaded page and an end-of-list flag are shared across
 * calls.
 */
package com.xys.yyh.presenter.user.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xys.yyh.bean.User;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.entity.Dynamics;
import com.xys.yyh.presenter.ViewCallback;
import com.xys.yyh.ui.view.user.IUserHomePageView;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.UrlUtil;
import com.xys.yyh.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class UserHomePagePresenterImpl {
    /**
     * Cast to Activity for the login checks, so this must be an Activity.
     */
    private Context mContext;
    private IUserHomePageView mView;
    private User mUser;
    private List<Dynamics> mList = new ArrayList<>();
    private int mPage;
    private boolean mNoMore;//最后一页已加载

    public UserHomePagePresenterImpl(Context context, IUserHomePageView view) {
        mContext = context;
        mView = view;
    }

    //未传id则为自己
    private String getUserId() {
        String id = mView.getOtherUserid();
        return TextUtils.isEmpty(id) ? getLoginId() : id;
    }

    private String getLoginId() {
        // A logged-out user yields an empty string, which HttpUtil still sends as a parameter
        // value.
        return UserUtil.isLoginEd() ? UserUtil.getUser().getId() : "";
    }

    private boolean checkLogin() {
        // Delegates to UserUtil with the activity and proceeds only when that returns true.
        return UserUtil.isAccountCanDoHandleNotIdCard((Activity) mContext);
    }

    public void getUserInfo() {
        // Skips the request only when there is no target id and the login check also fails; a
        // viewer who has a target id but is not logged in still loads the profile with an empty
        // loginUserId.
        if (TextUtils.isEmpty(getUserId()) && !checkLogin()) {
            return;
        }
        HttpUtil.post("user/info", User.class, new ViewCallback<User>(mView) {
            public void onSuccess(User data) {
                // Cached so that sendMsgClick can build its message URL.
                mUser = data;
                mView.loadUserInfoSuccess(data);
            }
        }, "userId", getUserId(), "loginUserId", getLoginId());
    }

    public void getHomeDynamicsList(boolean isLoadMore) {
        // && binds tighter than ||, so this stops when there is no target id, or when a load-more
        // comes after the last page.
        if (TextUtils.isEmpty(getUserId()) || isLoadMore && mNoMore) {
            return;
        }
        // Fixed before the request is sent: after page 2 has loaded, a load-more asks for page 3,
        // while a refresh asks for page 1.
        final int page = isLoadMore ? mPage + 1 : 1;
        HttpUtil.post("dynamic/list", new TypeToken<List<Dynamics>>() {}.getType(), new HttpUtil.HttpCallback<List<Dynamics>>() {
            public void onSuccess(List<Dynamics> data) {
                // A page-1 response replaces the list and later pages append to it. Only a success
                // advances mPage, so a failed load-more is retried with the same page number.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(data);
                mPage = page;
                // Fewer than 10 items marks the end: 7 items stops any further load-more, while
                // exactly 10 allows another request.
                mNoMore = data.size() < 10;
                // The same list instance is passed each time, so the view sees this presenter's
                // later changes to it.
                mView.loadHomeDynamicsListSuccess(mList);
            }

            public void onFailure(String msg) {
                mView.showToast(msg);
                // The current list is still delivered on failure, so the view can end its loading
                // state.
                mView.loadHomeDynamicsListSuccess(mList);
            }
        }, "userId", getUserId(), "page", page + "", "pageSize", "10");
    }

    /**
     * The profile request and the first-page request are sent together, and their callbacks may
     * arrive in either order.
     */
    public void refreshPageData() {
        getUserInfo();
        getHomeDynamicsList(false);
    }

    public void deleteDynamicClick(final int pos, String id) {
        if (!checkLogin()) {
            return;
        }
        HttpUtil.post("dynamic/delete", Object.class, new ViewCallback<Object>(mView) {
            public void onSuccess(Object data) {
                // Removing by index keeps mList in step with the view, provided pos still points
                // at the same post when the response arrives.
                mList.remove(pos);
                mView.deleteDynamicSuccess(pos);
            }
        }, "userId", getLoginId(), "dynamicId", id);
    }

    public void addFollowClick() {
        sendToUser("user/follow");
    }

    public void sendMsgClick() {
        // Messaging needs the profile from getUserInfo, because the URL is built from the loaded
        // User.
        if (mUser == null) {
            mView.showToast("用户数据未加载完成");
            return;
        }
        IntentUtils.showH5Activity(mContext, UrlUtil.getMessageUrl(mUser));
    }

    public void sendPigeonLetterClick() {
        // Unlike sendMsgClick, this does not depend on the loaded profile.
        IntentUtils.showH5Activity(mContext, UrlUtil.sendLetterUrlUrl());
    }

    public void explosionLightClick() {
        sendToUser("user/superLike");
    }

    public void sendSayHelloClick() {
        sendToUser("user/sayHello");
    }

    //关注答新状态数字，其余答提示语
    private void sendToUser(String path) {
        if (!checkLogin()) {
            return;
        }
        HttpUtil.post(path, Object.class, new ViewCallback<Object>(mView) {
            public void onSuccess(Object data) {
                // A numeric response such as 1 sets the follow state through intValue; any other
                // response is cast to String, so it must be a string or null.
                if (data instanceof Number) {
                    mView.setFollowStateView(((Number) data).intValue());
                } else {
                    mView.showToast((String) data);
                }
            }
        }, "userId", getLoginId(), "toUserId", getUserId());
    }
}
