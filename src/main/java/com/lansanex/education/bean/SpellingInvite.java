/*
 * Holds a numeric code, a desc text and one group invite with int pin_count and join_count,
 * display strings, product info, scholarship rules, share info, teachers and joined users.
 */
package com.lansanex.education.bean;

import java.util.List;

public class SpellingInvite {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public int pin_count;
        public int join_count;
        /**
         * A string beside the int join_count; nothing here keeps the two in step.
         */
        public String join_user_count;
        public String start_time_format;
        public String end_time;
        public ProductInfoBean productInfo;
        public ScholarshipInfoBean scholarship_info;
        public ShareInfoBean shareInfo;
        public List<TeacherInfoBean> teacherInfo;
        public List<JoinUserBean> join_user;

        public static class ProductInfoBean {
            public String title;
            public String thumb;
            public String introductio;
            public String product_oldprice;
            public String product_price;
            public String course_time;
        }

        /**
         * total_scholarship is a single string, while scholarship_explain lists entries each with
         * a join_count, a scholarship and an int is_complete.
         */
        public static class ScholarshipInfoBean {
            public String total_scholarship;
            public List<ScholarshipExplainBean> scholarship_explain;

            public static class ScholarshipExplainBean {
                public String join_count;
                public String scholarship;
                public int is_complete;
            }
        }

        public static class ShareInfoBean {
            public String title;
            public String desc;
            public String share_thumb;
            public String share_url;
        }

        public static class TeacherInfoBean {
            public String name;
        }

        /**
         * Each joined user repeats join_count, scholarship and is_complete in the same types as a
         * scholarship entry.
         */
        public static class JoinUserBean {
            public String headurl;
            public String name;
            public String join_count;
            public String scholarship;
            public int is_complete;
        }
    }
}
