/*
 * Holds one exam kind with ids, name, title and region, plus child entries of id and name; both
 * types are Serializable.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

public class ExamKind implements Serializable {
    public String id;
    public String name;
    public String title;
    public String exam_kind_id;
    public String region_id;
    public List<ChildrenBean> children;

    public static class ChildrenBean implements Serializable {
        public String id;
        public String name;
    }
}
