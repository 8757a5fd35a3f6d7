/*
 * View contract for the user-search presenter, adding a callback that delivers the found users.
 */
package com.xys.yyh.ui.view.findlove;

import com.xys.yyh.bean.User;
import com.xys.yyh.ui.view.IBaseView;
import java.util.List;

public interface IFindLoveView extends IBaseView {
    void loadUserListSuccess(List<User> list);
}
