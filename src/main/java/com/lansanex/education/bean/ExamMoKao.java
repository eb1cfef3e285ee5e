/*
 * Holds a numeric code, a desc text and a list of mock exam entries with ids, titles, times, a
 * file, price and signup display strings, two int status flags and an optional ad.
 */
package com.lansanex.education.bean;

import java.util.List;

public class ExamMoKao {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String other_id;
        public String practiseTaoti_record_id;
        public String title;
        public String desc;
        public String time_format;
        public String start_time;
        public String end_time;
        public String mock_file;
        public String price_format;
        public String signup_members_show;
        public int is_signup;
        public int mokao_status;
        public AdInfoBean adInfo;

        /**
         * The ad carries both course_id and coursepin_id next to its kind and link.
         */
        public static class AdInfoBean {
            public String img_url;
            public String link_url;
            public String kind;
            public String course_id;
            public String coursepin_id;
        }
    }
}
