/*
 * Paid-play listing with an id, a userId, a title and an integer price, as returned by
 * paidplay/list.
 */
package com.xys.yyh.http.entity;

public class PaidPlay {
    public String id, userId, title;
    public int price;
}
