/*
 * Per-minute audio and video call prices, kept as nullable Integer values that have getters only.
 */
package com.xys.yyh.bean;

public class CallPrice {
    private Integer oneMinuteAudio, oneMinuteVideo;

    public Integer getOneMinuteAudio() { return oneMinuteAudio; }
    public Integer getOneMinuteVideo() { return oneMinuteVideo; }
}
