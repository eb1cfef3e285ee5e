/*
 * Holds one day's year, month, day and dateline strings plus three int fields.
 */
package com.lansanex.education.bean;

public class DakaRili {
    public String year;
    public String month;
    public String day;
    public String dateline;
    public int dakalog_id;
    public int today;
    public int in_range;
}
