/*
 * Holds one exam node and a tree under it three levels deep: ChildrenBeanXX, then ChildrenBeanX,
 * then the leaf ChildrenBean, which has no children list. Every level repeats id, name, the do and
 * subject counts, a price string and int medal, is_continue, already_purchased and is_charge
 * flags.
 */
package com.lansanex.education.bean;

import java.util.List;

public class Examination {
    public String id;
    public String name;
    public String user_do_count;
    public String subject_count;
    public int medal;
    public int is_continue;
    public String price;
    public int already_purchased;
    /**
     * collect_fees appears only at this top level, while product_id and error_count appear only on
     * the three child levels.
     */
    public int is_charge;
    public String collect_fees;
    public List<ChildrenBeanXX> children;

    public static class ChildrenBeanXX {
        public String id;
        public String name;
        public String user_do_count;
        public String subject_count;
        public int medal;
        public int is_continue;
        public String price;
        public int already_purchased;
        public int is_charge;
        public String product_id;
        public String error_count;
        public List<ChildrenBeanX> children;

        public static class ChildrenBeanX {
            public String id;
            public String name;
            public String user_do_count;
            public String subject_count;
            public int medal;
            public int is_continue;
            public String price;
            public int already_purchased;
            public int is_charge;
            public String product_id;
            public String error_count;
            public List<ChildrenBean> children;

            /**
             * Leaf level: code walking the tree stops here because there is no children field.
             */
            public static class ChildrenBean {
                public String id;
                public String name;
                public String user_do_count;
                public String subject_count;
                public int medal;
                public int is_continue;
                public String price;
                public int already_purchased;
                public int is_charge;
                public String product_id;
                public String error_count;
            }
        }
    }
}
