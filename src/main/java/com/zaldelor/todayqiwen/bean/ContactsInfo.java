/*
 * Contact record whose private fields are set only in the constructor and have no accessors.
 */
package com.zaldelor.todayqiwen.bean;

public class ContactsInfo {

    private int id;
    private String name, number,sortKey;



    /**
     * Takes id last, unlike the field order, and name and number are both Strings, so swapping
     * them still compiles.
     */
    public ContactsInfo(String name, String number,String sortKey,int id){
        this.id=id;
        this.name=name;
        this.number=number;
        this.sortKey=sortKey;
    }
}
