/*
 * Reads and writes Gson-serialized values that SPUtil keeps in preferences.
 */
package com.xys.yyh.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xys.yyh.bean.CallPrice;
import com.xys.yyh.bean.Label;
import java.util.List;
import java.util.Map;

public class CacheUtil {
    public static CallPrice getCallPrice() {
        return new Gson().fromJson(SPUtil.getStringValueFromSP("callPrice"), CallPrice.class);
    }

    /**
     * An unset key reads as "", which Gson turns into null, so callers get null until something is
     * saved; getCallPrice behaves the same.
     */
    public static Map<String, List<Label>> getUserFlagFromCache() {
        return new Gson().fromJson(SPUtil.getStringValueFromSP("userFlag"), new TypeToken<Map<String, List<Label>>>() {
        }.getType());
    }

    public static void saveUserFlagListToCache(Map<String, List<Label>> map) {
        SPUtil.saveStringValueToSP("userFlag", new Gson().toJson(map));
    }
}
