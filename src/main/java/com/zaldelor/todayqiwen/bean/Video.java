/*
 * Declares a Video type with no fields or methods.
 */
package com.zaldelor.todayqiwen.bean;

public class Video {

}
