/*
 * Reply holding a status, a message and a single string payload, all as text.
 */
package com.zaldelor.todayqiwen.bean;

public class BasefBean {
    public String status;
    public String msg;
    public String data;

}
