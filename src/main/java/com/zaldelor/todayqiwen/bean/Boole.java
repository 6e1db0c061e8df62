/*
 * Mutable holder for a single public isLoad flag.
 */
package com.zaldelor.todayqiwen.bean;

public class Boole {

    public boolean isLoad;
}
