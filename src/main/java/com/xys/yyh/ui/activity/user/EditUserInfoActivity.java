/*
 * Form screen for editing the logged-in user's profile. initView builds six text fields from the
 * cached user plus a save button. onSubmit posts their texts to user/update, and onSuccess caches
 * the returned user and closes with an OK result.
 */
package com.xys.yyh.ui.activity.user;

import com.xys.yyh.bean.User;
import com.xys.yyh.ui.activity.FormActivity;
import com.xys.yyh.util.UserUtil;

public class EditUserInfoActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("编辑资料");
        // Stops before any field is built when no user is stored; the check itself shows a toast
        // and opens the login screen.
        if (!UserUtil.isAccountCanDoHandleNotIdCard(this)) {
            finish();
            return;
        }
        User user = UserUtil.getUser();
        addEdit("昵称", user.getNickname());
        addEdit("城市", user.getCity());
        addEdit("个性签名", user.getSign());
        addEdit("学校", user.getSchool());
        addEdit("专业", user.getMajor());
        addEdit("职位", user.getJob());
        addButton("保存");
    }

    @Override
    protected void onSubmit() {
        // The index passed to text follows the order of the addEdit calls in initView, so adding
        // or reordering a field means shifting these numbers.
        post("user/update", User.class, "userId", UserUtil.getUser().getId(), "nickname", text(0), "city", text(1),
                "sign", text(2), "school", text(3), "major", text(4), "job", text(5));
    }

    @Override
    protected void onSuccess(Object data) {
        UserUtil.saveUser((User) data);
        finishOk();
    }
}
