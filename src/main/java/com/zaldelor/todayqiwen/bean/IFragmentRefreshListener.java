/*
 * One-method callback whose RefreshMessage takes no arguments and returns nothing.
 */
package com.zaldelor.todayqiwen.bean;

public interface IFragmentRefreshListener {
    void RefreshMessage();
}
