/*
 * Carries a city name; MainActivity posts one on EventBus after it geocodes a location fix.
 */
package com.xys.yyh.bean;

public class LocationMessageEvent {
    public String city;

    public LocationMessageEvent(String city) {
        this.city = city;
    }
}
