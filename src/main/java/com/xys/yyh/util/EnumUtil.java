/*
 * Holds enums whose value numbers start at 1: value is ordinal plus one, so UserHeadIcon is 1.
 */
package com.xys.yyh.util;

public class EnumUtil {
    public enum LookupBigImageFrom {
        UserHeadIcon;
        public final int value = ordinal() + 1;
    }
}
