/*
 * Holds a numeric code, a desc text and a list of records, each with an int type, course id, name,
 * desc, an int watch_progress, teacher info and a full Cource.DataBean.
 */
package com.lansanex.education.bean;

import java.util.List;

public class StudyRecord {
    public int code;
    public String desc;
    public List<DataBean> data;

    public static class DataBean {
        public int type;
        public String course_id;
        public String course_name;
        public String course_desc;
        public int watch_progress;
        public TeacherInfoBean teacherInfo;
        public Cource.DataBean courseInfo;

        public static class TeacherInfoBean {
            public String name;
            public String header_url;
        }
    }
}
