/*
 * Maps the cached user's grade 1 to 4 onto LabelGrade constants in order; no user or any other
 * grade gives null.
 */
package com.xys.yyh.util;

import com.xys.yyh.bean.Label;
import com.xys.yyh.bean.User;

public class MembershipUtil {
    public static Label.LabelGrade getUserMemGrade() {
        User user = UserUtil.getUser();
        int grade = user == null ? 0 : user.getMembershipGrade();
        return grade < 1 || grade > 4 ? null : Label.LabelGrade.values()[grade - 1];
    }
}
