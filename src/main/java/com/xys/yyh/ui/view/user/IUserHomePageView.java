/*
 * View contract for a user's home page. The presenter reads the viewed user's id from it, then
 * reports the profile, the dynamics list, a deleted dynamic's position and the follow state.
 */
package com.xys.yyh.ui.view.user;

import com.xys.yyh.bean.User;
import com.xys.yyh.http.entity.Dynamics;
import com.xys.yyh.ui.view.IBaseView;
import java.util.List;

public interface IUserHomePageView extends IBaseView {
    String getOtherUserid();
    void loadUserInfoSuccess(User result);
    void loadHomeDynamicsListSuccess(List<Dynamics> result);
    void deleteDynamicSuccess(int pos);
    void setFollowStateView(int result);
}
