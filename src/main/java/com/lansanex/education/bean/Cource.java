/*
 * Holds a numeric code, a desc text and a list of DataBean course entries, each with prices, times
 * and counts as strings, plus teacher, order and pin details. Every nested type implements
 * Serializable, so one entry with all its children can be serialized as a unit.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

public class Cource {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        /**
         * type and is_collect are int flags, unlike most fields here, which stay strings.
         */
        public int type;
        public String title;
        public String introductio;
        public String thumb;
        public String line_price;
        public String actual_price;
        public String start_time;
        public String end_time;
        /**
         * Kept beside start_time and end_time as separate fields; nothing here derives one from
         * the other.
         */
        public String start_time_format;
        public String end_time_format;
        public String course_num;
        public String buy_count;
        public String create_count;
        public String group_id;
        public String region_id;
        public String pin_id;
        public int is_collect;
        public List<TeacherInfoBean> teacherInfo;
        public OrderInfoBean orderInfo;
        public PinInfoBean pinInfo;

        public static class TeacherInfoBean implements Serializable {
            public String name;
            public String header_url;
        }

        public static class OrderInfoBean implements Serializable {
            public int status;
            public String out_trade_no;
            public String price_format;
            public String total_fee;
            public String product_id;
            public String format_id;
            public String address_id;
            public String mark;
            public String pay_time;
            public String express_number;
            /**
             * Reuses Address.DataBean, which must stay Serializable for an order with a non-null
             * addressInfo to serialize.
             */
            public Address.DataBean addressInfo;
        }

        public static class PinInfoBean implements Serializable {
            /**
             * status is an int, while pin_count and join_count stay strings.
             */
            public int status;
            public String pincreate_id;
            public String course_id;
            public String pin_count;
            public String join_count;
        }
    }
}
