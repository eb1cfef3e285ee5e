/*
 * Holds a numeric code, a desc text and a ranklist whose entries each carry a headurl, a name and
 * an integral string.
 */
package com.lansanex.education.bean;

import java.util.List;

public class DakaPaiHang {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public List<RanklistBean> ranklist;

        public static class RanklistBean {
            public String headurl;
            public String name;
            public String integral;
        }
    }
}
