/*
 * Keeps the logged-in user and invite code as Gson JSON in preferences, with display and check
 * helpers built on them. Being logged in means the stored user parses to non-null.
 * isAccountCanDoHandleNotIdCard also sends logged-out users to LoginActivity, and screens call it
 * before acting.
 */
package com.xys.yyh.util;

import android.app.Activity;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.xys.yyh.R;
import com.xys.yyh.bean.User;
import com.xys.yyh.http.entity.InviteCodeResult;
import com.xys.yyh.ui.activity.user.LoginActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// null 存为 "null"
public class UserUtil {
    public static boolean isLoginEd() {
        return getUser() != null;
    }

    /**
     * Each call parses the stored JSON again, so changes to the returned object persist only
     * through saveUser; an unset or "null" value gives null.
     */
    public static User getUser() {
        return new Gson().fromJson(SPUtil.getStringValueFromSP("user"), User.class);
    }

    public static void saveUser(User user) {
        SPUtil.saveStringValueToSP("user", new Gson().toJson(user));
    }

    public static InviteCodeResult getInviteCode() {
        return new Gson().fromJson(SPUtil.getStringValueFromSP("inviteCode"), InviteCodeResult.class);
    }

    public static void saveInviteCode(InviteCodeResult inviteCode) {
        SPUtil.saveStringValueToSP("inviteCode", new Gson().toJson(inviteCode));
    }

    public static String getNickname(User user) {
        // A null or empty nickname falls back to 用户 plus the id; for example, id 42 gives 用户42.
        return TextUtils.isEmpty(user.getNickname()) ? "用户" + user.getId() : user.getNickname();
    }

    // 周岁，无法解析返回 -1
    public static int getUserAge(String birthday) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Parsing and then formatting pads single-digit months and days to two digits, so the
            // fixed substrings below line up; a null or unreadable birthday ends in the catch.
            String birth = f.format(f.parse(birthday)), now = f.format(new Date());
            int age = Integer.parseInt(now.substring(0, 4)) - Integer.parseInt(birth.substring(0, 4));
            // One year is taken off while this year's birthday is still ahead; for example, birth
            // month-day 10-20 and today 09-15 in a year 30 later gives 29.
            return now.substring(5).compareTo(birth.substring(5)) < 0 ? age - 1 : age;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isNewUser(long registerTimestamp) {
        // Seven days is 604,800,000 ms; the L on the last factor keeps the product in long
        // arithmetic.
        return System.currentTimeMillis() - registerTimestamp < 7 * 24 * 3600 * 1000L;
    }

    public static int getCurUserGradeImg(User user) {
        int grade = user.getMembershipGrade();
        // Grades 1 to 4 pick the blue, purple, red and gold badges; any other grade returns 0.
        return grade < 1 || grade > 4 ? 0 : new int[]{R.drawable.vip_blue, R.drawable.vip_purple, R.drawable.vip_red, R.drawable.vip_gold}[grade - 1];
    }

    public static boolean isIdCardVerified(int isIdCardReal) {
        // Only the value 1 counts as verified.
        return isIdCardReal == 1;
    }

    /**
     * When logged out this shows a toast and opens LoginActivity, then returns whether a user is
     * stored; callers simply stop on false.
     */
    public static boolean isAccountCanDoHandleNotIdCard(Activity activity) {
        if (!isLoginEd()) {
            ToastUtil.showToast("请先登录");
            IntentUtils.showActivity(activity, LoginActivity.class);
        }
        return isLoginEd();
    }
}
