/*
 * Holds a gift id and name, a user id and nickname, and a count; QueryReceiveGiftPresenter
 * receives lists of these.
 */
package com.xys.yyh.http.entity;

public class GiftReceiveRecordResult {
    public String giftId, giftName, userId, nickname;
    public int count;
}
