/*
 * Login form with account and password fields. onSubmit posts both to user/login. On success the
 * returned user and invite code are cached through UserUtil, two label-refresh events go out on
 * the default EventBus, and the screen closes with an OK result.
 */
package com.xys.yyh.ui.activity.user;

import android.text.InputType;

import com.xys.yyh.bean.HomeMateLabelMessageEvent;
import com.xys.yyh.bean.UserLabelMessageEvent;
import com.xys.yyh.http.entity.LoginResult;
import com.xys.yyh.ui.activity.FormActivity;
import com.xys.yyh.util.UserUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("登录");
        addEdit("账号", null);
        addEdit("密码", null).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addButton("登录");
    }

    @Override
    protected void onSubmit() {
        post("user/login", LoginResult.class, "account", text(0), "password", text(1));
    }

    @Override
    protected void onSuccess(Object data) {
        LoginResult result = (LoginResult) data;
        // Storing the user here is what makes UserUtil.isLoginEd true for the login checks on
        // other screens.
        UserUtil.saveUser(result.user);
        UserUtil.saveInviteCode(result.inviteCode);
        //各标签页重画登录用户的标签
        EventBus.getDefault().post(new UserLabelMessageEvent());
        EventBus.getDefault().post(new HomeMateLabelMessageEvent());
        finishOk();
    }
}
