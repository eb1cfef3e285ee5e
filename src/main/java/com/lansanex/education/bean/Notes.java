/*
 * Holds a numeric code, a desc text and a list of entries with an int type, title, thumb, desc,
 * dateline and int unread_count.
 */
package com.lansanex.education.bean;

import java.util.List;

public class Notes {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public int type;
        public String title;
        public String thumb;
        public String desc;
        public String dateline;
        public int unread_count;
    }
}
