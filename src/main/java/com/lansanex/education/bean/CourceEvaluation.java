/*
 * Holds a numeric code, a desc text and a DataBeanX with a count string and a list of evaluations,
 * each with content, a dateline, an int star and the author's headurl and name.
 */
package com.lansanex.education.bean;

import java.util.List;

public class CourceEvaluation {
    public int code;
    public String desc;
    public DataBeanX data;

    public static class DataBeanX {
        public String count;
        public List<DataBean> data;

        public static class DataBean {
            public String content;
            public String dateline;
            public int star;
            public UserInfoBean user_info;

            public static class UserInfoBean {
                public String headurl;
                public String name;
            }
        }
    }
}
