/*
 * Holds a numeric code, a desc text and a list of entries with an int type, a link, title, content
 * and dateline.
 */
package com.lansanex.education.bean;

import java.util.List;

public class NotesDetail {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public int type;
        public String link_url;
        public String title;
        public String content;
        public String dateline;
    }
}
