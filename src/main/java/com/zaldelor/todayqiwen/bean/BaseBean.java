package com.zaldelor.todayqiwen.bean;

import java.io.Serializable;

/**
 * Common status and message fields that other response classes extend; serializable so it can go
 * into intents and bundles.
 */
public class BaseBean implements Serializable {
    public String status;
    public String msg;
}
