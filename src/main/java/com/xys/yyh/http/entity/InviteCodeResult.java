/*
 * Invite code string plus its usage state; it is carried inside LoginResult.
 */
package com.xys.yyh.http.entity;

public class InviteCodeResult {
    public String code;
    public int state;//0未使用 1已使用
}
