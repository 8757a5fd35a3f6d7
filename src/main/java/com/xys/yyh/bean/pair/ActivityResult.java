package com.xys.yyh.bean.pair;

/**
 * Has no fields; it is the argument type of onloadActivitySuccess in IPairHomeVIew.
 */
public class ActivityResult {
}
