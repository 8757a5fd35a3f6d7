/*
 * Holds ReportChannel, whose single constant UserReport has the value 1, its ordinal plus one.
 */
package com.xys.yyh.http.parm;

public class ReportIllegalParam {
    public enum ReportChannel {
        UserReport;
        public final int value = ordinal() + 1;
    }
}
