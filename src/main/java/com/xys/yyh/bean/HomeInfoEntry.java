/*
 * A plain title and content pair; AppHomePresentImpl receives a list of these from home/topInfo.
 */
package com.xys.yyh.bean;

public class HomeInfoEntry {
    public String title;
    public String content;
}
