/*
 * News item holder with title, content, time, imgs, from and detail strings plus an int Size.
 */
package com.zaldelor.todayqiwen.bean;

public class NewTitle {

		 public int Size;

		public String title;
		public String content;
		public String time;
		public String imgs;
		public String from;
		public String detail;

}
