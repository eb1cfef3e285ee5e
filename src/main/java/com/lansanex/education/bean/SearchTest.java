/*
 * Holds a data list of entries, each with an id, a title and a source.
 */
package com.lansanex.education.bean;

import java.util.List;

public class SearchTest {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String source;
    }
}
