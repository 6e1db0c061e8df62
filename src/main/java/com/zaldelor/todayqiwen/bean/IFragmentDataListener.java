/*
 * One-method callback whose transferMessage takes no arguments and returns nothing.
 */
package com.zaldelor.todayqiwen.bean;

public interface IFragmentDataListener {
    void transferMessage();
}
