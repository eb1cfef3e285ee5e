/*
 * Holds a numeric code, a desc text and one shipment's company and number with a list of entries,
 * each a remark and two dateline strings.
 */
package com.lansanex.education.bean;

import java.util.List;

public class ExpressInfo {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public String company;
        public String no;
        public List<ListBean> list;

        public static class ListBean {
            public String remark;
            public String dateline_hs;
            public String dateline_md;
        }
    }
}
