/*
 * Thin wrappers that start an activity by class, optionally with a Bundle of extras, for a result
 * with a request code, or as a web page.
 */
package com.xys.yyh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.xys.yyh.ui.activity.WebViewActivity;

public class IntentUtils {
    public static void showActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void showActivity(Context context, Class<?> cls, Bundle bundle) {
        // The bundle's entries become intent extras that the target reads directly.
        context.startActivity(new Intent(context, cls).putExtras(bundle));
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * The page address goes to WebViewActivity as the url extra.
     */
    public static void showH5Activity(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }
}
