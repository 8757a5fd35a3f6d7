/*
 * Looks up dimensions and colors through the application's Resources, so callers need no Context.
 */
package com.xys.yyh.util;

import com.xys.yyh.app.MyApplication;

public class ResourcesUtil {
    public static float getDimension(int id) {
        return MyApplication.getInstance().getResources().getDimension(id);
    }

    public static int getColor(int id) {
        return MyApplication.getInstance().getResources().getColor(id);
    }
}
