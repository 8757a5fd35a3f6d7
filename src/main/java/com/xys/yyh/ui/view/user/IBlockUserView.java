/*
 * View contract for blocking a user, adding one success callback to the base ones.
 */
package com.xys.yyh.ui.view.user;

import com.xys.yyh.ui.view.IBaseView;

public interface IBlockUserView extends IBaseView {
    void blockSuccess();
}
