/*
 * Profile of the signed-in user: uid, nickname, image, birth, sex, mobile and uniqueId, all as
 * strings.
 */
package com.zaldelor.todayqiwen.bean;

public class User {
    public String uid;
    public String nickname;
    public String img;
    public String birth;
    public String sex;
    public String mobile;
    public String uniqueId;

}
