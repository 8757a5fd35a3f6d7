/*
 * Filters for the user/list query; QueryAreaType maps country to 1 and city to 2 by declaration
 * order.
 */
package com.xys.yyh.http.parm;

public class FindLoveParm {
    public int areaType, sex, page, pageSize;//sex 0不限
    public String city;

    public enum QueryAreaType {
        country, city;
        public final int value = ordinal() + 1;
    }
}
