/*
 * Login response that pairs a User with an InviteCodeResult; either one is null if the response
 * omits it.
 */
package com.xys.yyh.http.entity;

import com.xys.yyh.bean.User;

public class LoginResult {
    public User user;
    public InviteCodeResult inviteCode;
}
