/*
 * Fills a row with the given user's membership line and, except in visitor mode, a blue link that
 * opens the membership web page. setmActivity must be called before that link is tapped, because
 * the link starts the page from that activity.
 */
package com.xys.yyh.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.yyh.bean.User;
import com.xys.yyh.util.IntentUtils;
import com.xys.yyh.util.UrlUtil;

public class AccountStateView extends LinearLayout {
    private Activity mActivity;

    public AccountStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setHomePageAccountState(boolean isVisitorModel, User user) {
        // Cleared first, so repeated calls replace the row instead of appending to it.
        removeAllViews();
        // A null user counts as grade 0. Grades 1 to 4 pick that character of the four-character
        // string, so grade 3 takes the third one; 0, negatives and 5 or more show the not-opened
        // text.
        int g = user == null ? 0 : user.getMembershipGrade();
        SingleFloorView.addText(this, "会员：" + (g > 0 && g < 5 ? "蓝紫红金".charAt(g - 1) + "钻会员" : "未开通"));
        if (isVisitorModel) return;
        // 自己的主页可开通会员
        TextView tv = SingleFloorView.addText(this, "  开通会员");
        tv.setTextColor(0xFF3F8EFC);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showH5Activity(mActivity, UrlUtil.getMembershipUrl());
            }
        });
    }
}
