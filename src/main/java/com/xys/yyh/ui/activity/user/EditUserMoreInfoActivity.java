/*
 * Invite-code screen: it shows the cached code in a read-only field, and its button posts the user
 * id to user/inviteCode, then caches the returned code and closes with an OK result.
 */
package com.xys.yyh.ui.activity.user;

import com.xys.yyh.http.entity.InviteCodeResult;
import com.xys.yyh.ui.activity.FormActivity;
import com.xys.yyh.util.UserUtil;

public class EditUserMoreInfoActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("邀请码");
        if (!UserUtil.isAccountCanDoHandleNotIdCard(this)) {
            finish();
            return;
        }
        InviteCodeResult code = UserUtil.getInviteCode();
        // The field is disabled so it only displays the code; a missing cached code passes null.
        addEdit("暂无邀请码", code == null ? null : code.code).setEnabled(false);
        addButton("生成邀请码");
    }

    @Override
    protected void onSubmit() {
        post("user/inviteCode", InviteCodeResult.class, "userId", UserUtil.getUser().getId());
    }

    @Override
    protected void onSuccess(Object data) {
        UserUtil.saveInviteCode((InviteCodeResult) data);
        finishOk();
    }
}
