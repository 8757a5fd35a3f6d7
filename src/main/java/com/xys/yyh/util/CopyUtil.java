/*
 * Puts the given text on the system clipboard as a plain-text clip labelled "text".
 */
package com.xys.yyh.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {
    public static void copyText(String text, Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
