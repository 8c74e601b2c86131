package com.pellarix.school.wxapi.beans;

/**
 * The signed-in user, as the server sends it and as it is saved under "UserInfo".
 */
public class UserInfo {
    public String token;
    public String id;
    public String name;
    public String icon;
    public String teacherId;
    public String orgId;

    public UserInfo() {
    }
}
