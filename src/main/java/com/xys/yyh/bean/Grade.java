/*
 * Serializable pair of nullable credit and popularity levels with getters only; User holds one in
 * its grade field.
 */
package com.xys.yyh.bean;

import java.io.Serializable;

public class Grade implements Serializable {
    private Integer creditLevel, popularityLevel;

    public Integer getCreditLevel() { return creditLevel; }
    public Integer getPopularityLevel() { return popularityLevel; }
}
