/*
 * Holds a numeric code, a desc text and a list of id and title entries.
 */
package com.lansanex.education.bean;

import java.util.List;

public class TrueExam {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
    }
}
