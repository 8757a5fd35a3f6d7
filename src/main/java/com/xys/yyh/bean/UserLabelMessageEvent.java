package com.xys.yyh.bean;

/**
 * Has no fields; only the event type itself carries meaning.
 */
public class UserLabelMessageEvent {
}
