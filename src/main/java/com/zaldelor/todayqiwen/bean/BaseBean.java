package com.zaldelor.todayqiwen.bean;

import java.io.Serializable;

/**
 * Common status and message fields that other response classes extend; serializable so it can go
 * into intents and bundles.
 */
public class BaseBean implements Serializable {
    public String status;
    public String msg;
    /** The signed-in user's id, sent by the login replies. */
    public int user_id;

    /** Status as a number: 1 success, -1 failure. */
    public int getStatus() {
        return Integer.parseInt(status);
    }

    public String getMsg() {
        return msg;
    }

    public int getUser_id() {
        return user_id;
    }
}
