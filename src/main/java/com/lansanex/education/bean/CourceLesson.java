/*
 * Holds a numeric code, a desc text and a DataBeanXX with purchase options in buy_list and the
 * lessons in data. buy_list carries min and max prices for plain and pin purchases plus each
 * option. Only the option DataBean implements Serializable; the other types here do not.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

public class CourceLesson {
    public int code;
    public String desc;
    public DataBeanXX data;

    public static class DataBeanXX {
        /**
         * A string here, while each option and each lesson marks already_purchased as an int.
         */
        public String already_purchased_all;
        public BuyListBean buy_list;
        public List<DataBeanX> data;

        public static class BuyListBean {
            public String min_price;
            public String max_price;
            public String min_pinprice;
            public String max_pinprice;
            public List<DataBean> data;

            public static class DataBean implements Serializable {
                public String id;
                public String name;
                public String price;
                public String format_price;
                public String format_pinprice;
                public int already_purchased;
            }
        }

        public static class DataBeanX {
            public String id;
            public String name;
            public int status;
            public String time_format;
            public String price;
            public int already_purchased;
            public String video_id;
            public String live_channel;
            public TeacherInfoBean teacherInfo;

            public static class TeacherInfoBean {
                public String name;
            }
        }
    }
}
