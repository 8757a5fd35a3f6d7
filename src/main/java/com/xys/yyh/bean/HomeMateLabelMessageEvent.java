/*
 * Empty class with no fields, so it is usable only as a marker type.
 */
package com.xys.yyh.bean;

public class HomeMateLabelMessageEvent {
}
