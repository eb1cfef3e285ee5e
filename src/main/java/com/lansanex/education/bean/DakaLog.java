/*
 * Holds a numeric code, a desc text and a log list; each entry has a dateline, daka_count, an int
 * cost_time, subject_num, right_rate, socre and the user's headurl and name.
 */
package com.lansanex.education.bean;

import java.util.List;

public class DakaLog {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public List<LogListBean> log_list;

        public static class LogListBean {
            public String dateline;
            public String daka_count;
            public int cost_time;
            public String subject_num;
            public String right_rate;
            public String socre;
            public UserBean user;

            public static class UserBean {
                public String headurl;
                public String name;
            }
        }
    }
}
