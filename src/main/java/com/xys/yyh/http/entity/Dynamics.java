/*
 * Post record with a numeric id, a userId, text content and a long time value.
 */
package com.xys.yyh.http.entity;

public class Dynamics {
    public long id;
    public String userId;
    public String content;
    public long time;
}
