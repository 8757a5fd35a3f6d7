/*
 * Gift-sending flow over an Activity. After a login check it fetches gift/list and shows each gift
 * with its price as a dialog item. The chosen gift's id is posted with the sender and receiver ids
 * to gift/send. Each request shows the server's message as a toast on failure.
 */
package com.xys.yyh.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.google.gson.reflect.TypeToken;
import com.xys.yyh.http.HttpUtil;
import com.xys.yyh.http.entity.Gift;
import java.util.List;

public class SendGiftAlertDialogUtil {
    private Activity mActivity;

    public SendGiftAlertDialogUtil(Activity activity) {
        mActivity = activity;
    }

    public void showSendGiftDialog(String toUserId, boolean isChat) {
        // With no logged-in user nothing is fetched; the check itself sends the user to the login
        // screen.
        if (!UserUtil.isAccountCanDoHandleNotIdCard(mActivity)) {
            return;
        }
        HttpUtil.post("gift/list", new TypeToken<List<Gift>>() {
        }.getType(), new HttpUtil.HttpCallback<List<Gift>>() {
            @Override
            public void onSuccess(List<Gift> data) {
                // Items keep the list order, so which in the click handler indexes data directly;
                // for example, the item at position 0 sends gift 0's id.
                String[] items = new String[data.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = data.get(i).name + "  " + data.get(i).price + "金币";
                }
                new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sender id is read from the cached user when the item is clicked, not
                        // when the dialog opened.
                        HttpUtil.post("gift/send", Object.class, new HttpUtil.HttpCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtil.showToast("赠送成功");
                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtil.showToast(msg);
                            }
                        }, "userId", UserUtil.getUser().getId(), "toUserId", toUserId, "giftId", data.get(which).id);
                    }
                }).show();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
