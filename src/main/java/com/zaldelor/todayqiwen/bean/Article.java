/*
 * Article row for a multi-type list, where getItemType picks the layout from img3.
 */
package com.zaldelor.todayqiwen.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Article implements MultiItemEntity {

    public static final int ONE = 1;
    public static final int THREE = 3;

    public String nid;
    public String cid;
    public String type;
    public String author;
    public String title;
    public String img1;
    public String img2;
    public String img3;
    public String collectCreateTime;


    @Override
    public int getItemType() {
        // Returns ONE when img3 is the no-image marker string and THREE for any other value; img3
        // must not be null, or the equals call throws.
        return img3.equals("无图片") ? ONE : THREE;
    }
}
