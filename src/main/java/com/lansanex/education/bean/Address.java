/*
 * Holds a numeric code, a desc text and a list of receiver entries with id, name, phone and
 * address strings; each entry is Serializable on its own.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

public class Address {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String id;
        public String receiver_uname;
        public String receiver_tel;
        public String receiver_address;
    }
}
