/*
 * Holds a numeric code, a desc text and a list of entries with a category id, names for kind and
 * region, and order info with an int status, trade number, price and pay time.
 */
package com.lansanex.education.bean;

import java.util.List;

public class ZhuanXiangOrder {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public String subject_category_id;
        public String name;
        public String examKindFullName;
        public String regionFullName;
        public OrderInfoBean orderInfo;

        public static class OrderInfoBean {
            public int status;
            public String out_trade_no;
            public String price_format;
            public String pay_time;
        }
    }
}
