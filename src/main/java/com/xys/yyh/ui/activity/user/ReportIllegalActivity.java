/*
 * Report form with one reason field. Submitting with an empty reason only shows a toast. Otherwise
 * a logged-in user is required before the reason, the reported user's id and a channel from the
 * intent extras are posted to user/report. Success shows a toast and closes.
 */
package com.xys.yyh.ui.activity.user;

import android.text.TextUtils;

import com.xys.yyh.ui.activity.FormActivity;
import com.xys.yyh.util.ToastUtil;
import com.xys.yyh.util.UserUtil;

public class ReportIllegalActivity extends FormActivity {

    @Override
    protected void initView() {
        initHead("举报");
        addEdit("举报原因", null);
        addButton("提交");
    }

    @Override
    protected void onSubmit() {
        if (TextUtils.isEmpty(text(0))) {
            ToastUtil.showToast("请填写举报原因");
        } else if (UserUtil.isAccountCanDoHandleNotIdCard(this)) {
            // The channel defaults to 1 when the extra is absent and is sent as a string.
            post("user/report", Object.class, "userId", UserUtil.getUser().getId(), "toUserId", getIntent().getStringExtra("extra_otherUserId"),
                    "channel", getIntent().getIntExtra("extra_reportChannel", 1) + "", "content", text(0));
        }
    }

    @Override
    protected void onSuccess(Object data) {
        ToastUtil.showToast("举报成功");
        finish();
    }
}
