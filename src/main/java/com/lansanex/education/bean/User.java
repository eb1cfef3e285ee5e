/*
 * Holds an int mid with token, tel, name and headurl strings.
 */
package com.lansanex.education.bean;

public class User {
    public int mid;
    public String token;
    public String tel;
    public String name;
    public String headurl;
}
