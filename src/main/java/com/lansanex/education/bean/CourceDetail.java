/*
 * Holds a numeric code, a desc text and one course detail whose prices, times and counts are all
 * strings; data.desc is separate from the top-level desc.
 */
package com.lansanex.education.bean;

public class CourceDetail {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public String title;
        public String introductio;
        public String min_price;
        public String max_price;
        public String start_time;
        public String end_time;
        public String start_time_format;
        public String end_time_format;
        public String course_num;
        public String buy_count;
        public String desc;
    }
}
