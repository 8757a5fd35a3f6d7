/*
 * Gift catalog entry with a string id, a name and an integer price.
 */
package com.xys.yyh.http.entity;

public class Gift {
    public String id, name;
    public int price;
}
