/*
 * Holds a numeric code, a desc text and a list of entries with id, title, thumb and dateline.
 */
package com.lansanex.education.bean;

import java.util.List;

public class ZiXun {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String thumb;
        public String dateline;
    }
}
