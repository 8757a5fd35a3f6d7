/*
 * Shows short on-screen messages from anywhere in the app using the application context. It keeps
 * one shared Toast, so each new message cancels the one still on screen rather than queuing behind
 * it.
 */
package com.xys.yyh.util;

import android.widget.Toast;

import com.xys.yyh.app.MyApplication;

/**
 * 吐司工具类
 */

public class ToastUtil {
    /**
     * The most recent Toast shown. Each call replaces it, so only the newest message stays
     * visible.
     */
    private static Toast mToast;

    /**
     * The int is a string resource id, not a number to display.
     */
    public static void showToast(int text) {
        try {
            if (mToast != null)
                mToast.cancel();
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {

        }
    }

    public static void showToast(String text) {
        try {
            if (mToast != null)
                mToast.cancel();
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {

        }
    }

    /**
     * The duration is passed straight to makeText, e.g. Toast.LENGTH_LONG.
     */
    public static void showToast(String text, int duration) {
        try {
            if (mToast != null)
                mToast.cancel();
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), text, duration);
            mToast.show();

        } catch (Exception e) {

        }
    }
}
