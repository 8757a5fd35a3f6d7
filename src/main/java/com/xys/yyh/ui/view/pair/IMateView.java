/*
 * View contract for matching: callbacks for a match result, an offline match that yields a user,
 * and a sent match request.
 */
package com.xys.yyh.ui.view.pair;

import com.xys.yyh.bean.User;
import com.xys.yyh.http.entity.MateResult;
import com.xys.yyh.ui.view.IBaseView;

public interface IMateView extends IBaseView {
    void mateResult(MateResult result);
    void mateOfflineResult(User user);
    void sendMateSuccess();
}
