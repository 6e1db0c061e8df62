/*
 * Login reply: the BaseBean fields plus the signed-in User in data.
 */
package com.zaldelor.todayqiwen.bean;

public class Login extends BaseBean {
    public User data;

}
