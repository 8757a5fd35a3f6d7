/*
 * Formats epoch milliseconds with the pattern yyyy-MM-dd HH:mm in the device's default time zone.
 */
package com.xys.yyh.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static String getVisitFormatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
