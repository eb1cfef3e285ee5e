/*
 * Holds a numeric code, a desc text and one data object with a list of image strings.
 */
package com.lansanex.education.bean;

import java.util.List;

public class CourceBanner {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public List<String> img_list;
    }
}
