/*
 * Holds a numeric code, a desc text and a teacher list; each teacher has a name, header URL,
 * resume, desc and an int star.
 */
package com.lansanex.education.bean;

import java.util.List;

public class TeacherInfo {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public List<TeacherListBean> teacher_list;

        public static class TeacherListBean {
            public String name;
            public String header_url;
            public String resume;
            public String desc;
            public int star;
        }
    }
}
