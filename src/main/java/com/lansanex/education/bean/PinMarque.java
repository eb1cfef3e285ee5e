/*
 * Holds one user's name and headurl as strings.
 */
package com.lansanex.education.bean;

public class PinMarque {
    public String user_name;
    public String user_headurl;
}
