/*
 * Serializable user profile that Gson fills from server responses, for example through
 * HttpUtil.post with User.class. Every private field has a read-only getter. The two label maps
 * are public, so callers can read or replace them directly as well as through their getters.
 */
package com.xys.yyh.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class User implements Serializable {
    private String id, nickname, iconurl, iconurl_smaller, city, birthday, sign, school, major, job, phone, weixin, qq;
    private long register_timestamp, last_login_time;
    /**
     * These are plain ints, not booleans; each one is 0 when the JSON leaves it out.
     */
    private int sex, isIdCardReal, followedByOtherCount, followCount, isFollow, membershipGrade;//sex 1男 2女
    private Grade grade;
    /**
     * Each key maps to a list of labels; a map is null when the response omits it.
     */
    public Map<String, List<Label>> labelMap;
    public Map<String, List<Label>> mateLabelMap;

    public String getId() { return id; }
    public String getNickname() { return nickname; }
    public String getIconurl() { return iconurl; }
    public String getIconurl_smaller() { return iconurl_smaller; }
    /**
     * Prefers the smaller icon and falls back to iconurl when iconurl_smaller is null or empty, so
     * the result is still null if both are missing.
     */
    public String getUserIconUrl() { return TextUtils.isEmpty(iconurl_smaller) ? iconurl : iconurl_smaller; }
    public String getCity() { return city; }
    public String getBirthday() { return birthday; }
    public long getRegister_timestamp() { return register_timestamp; }
    public int getSex() { return sex; }
    public String getSign() { return sign; }
    public String getSchool() { return school; }
    public String getMajor() { return major; }
    public String getJob() { return job; }
    public Grade getGrade() { return grade; }
    public int getIsIdCardReal() { return isIdCardReal; }
    public int getFollowedByOtherCount() { return followedByOtherCount; }
    public int getFollowCount() { return followCount; }
    public int getIsFollow() { return isFollow; }
    public String getPhone() { return phone; }
    public String getWeixin() { return weixin; }
    public String getQq() { return qq; }
    public long getLast_login_time() { return last_login_time; }
    public int getMembershipGrade() { return membershipGrade; }
    public Map<String, List<Label>> getLabelMap() { return labelMap; }
    public Map<String, List<Label>> getMateLabelMap() { return mateLabelMap; }

}
