/*
 * Keeps at most one progress dialog per Context: showDialog first hides any dialog already shown
 * for that context, and hideDialog dismisses it and forgets it.
 */
package com.xys.yyh.util;

import android.app.ProgressDialog;
import android.content.Context;
import java.util.Map;
import java.util.WeakHashMap;

public class DialogUtil {
    private static Map<Context, ProgressDialog> dialogMap = new WeakHashMap<>();

    public static void showDialog(String msg, Context context) {
        hideDialog(context);
        dialogMap.put(context, ProgressDialog.show(context, null, msg));
    }

    public static void hideDialog(Context context) {
        // Removing before dismissing makes a second hide do nothing.
        ProgressDialog dialog = dialogMap.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
