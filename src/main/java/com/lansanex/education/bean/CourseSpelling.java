/*
 * Holds a numeric code, a desc text and a list of group entries with format, price, int pin and
 * join counts, a dateline and the starter's headurl and name.
 */
package com.lansanex.education.bean;

import java.util.List;

public class CourseSpelling {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String pincreate_id;
        public String product_format;
        public String product_format_id;
        public String product_price;
        public int pin_count;
        public int join_count;
        public String dateline;
        public UserInfoBean userInfo;
        /**
         * useTime and timeFlag are the only fields with accessors; nothing in this class sets them
         * except those setters.
         */
        public long useTime;
        public boolean timeFlag;

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public boolean isTimeFlag() {
            return timeFlag;
        }

        public void setTimeFlag(boolean timeFlag) {
            this.timeFlag = timeFlag;
        }

        public static class UserInfoBean {
            public String headurl;
            public String name;
        }
    }
}
