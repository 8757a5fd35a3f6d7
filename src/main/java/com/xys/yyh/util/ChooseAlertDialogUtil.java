/*
 * Builds AlertDialogs for common choices: a match-success dialog that can open the matched user's
 * home page, a single-button warning, a list of up to three options, and a message tip. The
 * instance methods use the Activity given to the constructor; the static ones take their own.
 */
package com.xys.yyh.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.xys.yyh.bean.User;
import com.xys.yyh.ui.activity.user.UserHomepageActivity;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChooseAlertDialogUtil {
    private Activity mActivity;

    public ChooseAlertDialogUtil(Activity activity) {
        mActivity = activity;
    }

    public void mateSuccessAlertDialog(User user) {
        // A null city leaves the message as the nickname and two spaces; the nickname falls back
        // as UserUtil.getNickname does.
        new AlertDialog.Builder(mActivity).setTitle("配对成功")
                .setMessage(UserUtil.getNickname(user) + "  " + (user.getCity() == null ? "" : user.getCity()))
                .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user id goes under the userid extra, the same key UserListFragment
                        // uses to open this screen.
                        mActivity.startActivity(new Intent(mActivity, UserHomepageActivity.class).putExtra("userid", user.getId()));
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void showWarnAlertDialog(String title, String msg, String btn, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mActivity).setTitle(title).setMessage(msg).setPositiveButton(btn, listener).show();
    }

    public static void alertDialogBottom(Activity activity, String t1, String t2, View.OnClickListener l1, View.OnClickListener l2) {
        // The two-option form passes a null third text, so only two items appear.
        alertDialogBottom(activity, t1, t2, null, l1, l2, null);
    }

    // 文字为 null 的选项不显示
    public static void alertDialogBottom(Activity activity, String t1, String t2, String t3, View.OnClickListener l1, View.OnClickListener l2, View.OnClickListener l3) {
        // LinkedHashMap keeps insertion order, so item positions line up with the listener array;
        // a repeated text replaces the earlier entry and shows one item.
        Map<String, View.OnClickListener> map = new LinkedHashMap<>();
        if (t1 != null) map.put(t1, l1);
        if (t2 != null) map.put(t2, l2);
        if (t3 != null) map.put(t3, l3);
        // For example, t1="A", t2=null and t3="C" give items [A, C] and listeners [l1, l3], so
        // which=1 calls l3.
        View.OnClickListener[] listeners = map.values().toArray(new View.OnClickListener[0]);
        new AlertDialog.Builder(activity).setItems(map.keySet().toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener makes its item only close the dialog; listeners receive a null
                // View.
                if (listeners[which] != null) {
                    listeners[which].onClick(null);
                }
            }
        }).show();
    }

    public static void showTipDialog(Context context, String msg, String ok) {
        // With a null cancel text no negative button is shown, and OK only closes the dialog.
        showTipDialog(context, msg, ok, null, null);
    }

    public static void showTipDialog(Context context, String msg, String ok, String cancel, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(ok, okListener).setNegativeButton(cancel, null).show();
    }
}
