package com.xys.yyh.util;

import android.content.*;

public class CopyUtil {
    public static void copyText(String text, Context context) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
