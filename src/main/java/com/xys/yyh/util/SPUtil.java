/*
 * Reads and writes strings in the private "config" preferences file; a missing key reads as "",
 * and writes are applied asynchronously.
 */
package com.xys.yyh.util;

import com.xys.yyh.app.MyApplication;

public class SPUtil {
    public static String getStringValueFromSP(String key) {
        return MyApplication.getInstance().getSharedPreferences("config", 0).getString(key, "");
    }

    public static void saveStringValueToSP(String key, String value) {
        MyApplication.getInstance().getSharedPreferences("config", 0).edit().putString(key, value).apply();
    }
}
