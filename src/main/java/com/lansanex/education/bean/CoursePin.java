/*
 * Holds a numeric code, a desc text and one pin-course detail with three price strings,
 * create_count, a faq link, an int is_collect, an image list and share info holding a title, desc,
 * thumbnail and URL.
 */
package com.lansanex.education.bean;

import java.util.List;

public class CoursePin {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean {
        public String course_id;
        public String title;
        public String introductio;
        public String line_price;
        public String original_price;
        public String pinprice;
        public String create_count;
        public String faq_link;
        public int is_collect;
        public List<String> img_list;
        public ShareInfoBean shareInfo;

        public static class ShareInfoBean {
            public String title;
            public String desc;
            public String share_thumb;
            public String share_url;
        }
    }
}
