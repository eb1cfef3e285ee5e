/*
 * Holds a title with an int year and month, and is Serializable.
 */
package com.lansanex.education.bean;

import java.io.Serializable;

public class DakaRiliList implements Serializable {
    public String title;
    public int year;
    public int month;
}
