/*
 * Fieldless type that is passed to IPairHomeVIew.onloadOnlineCPActivitySuccess.
 */
package com.xys.yyh.http.entity;

public class OnlineCPHomeActivityResult {
}
