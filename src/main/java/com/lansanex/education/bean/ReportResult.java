/*
 * Holds a numeric code, a desc text and one report: totals and rates as strings, an int group,
 * record ids, score gathering data, a four-level category tree and two answer lists. Every type
 * here implements Serializable, so the whole report serializes as one graph; any new nested type
 * referenced from these fields must implement it too.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

public class ReportResult implements Serializable {
    public int code;
    public String desc;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String total_subject;
        public String do_right;
        public String difficulty;
        public String right_rate;
        public String total_score;
        public String score;
        public String use_time;
        public int group;
        public String zhuanxiag_record_id;
        public String practiseTaoti_record_id;
        public String history_fractionline;
        public GatherInfoBean gatherInfo;
        public List<UserExamCateInfo> userExamCateInfo;
        public List<AnswerDataBean> answerData;
        public List<AnswerDataTaotiBean> answerDataTaoti;

        public static class GatherInfoBean implements Serializable {
            public String maxScore;
            public String averageScore;
            public String beatRate;
            /**
             * x and y are separate lists of Float; nothing here ties their lengths together.
             */
            public ScoredistributeBean scoredistribute;

            public static class ScoredistributeBean implements Serializable {
                public List<Float> x;
                public List<Float> y;
            }
        }

        /**
         * Used both in the flat answerData list and inside each answerDataTaoti group.
         */
        public static class AnswerDataBean implements Serializable {
            public String subject_id;
            public int is_right;
        }

        /**
         * Groups AnswerDataBean entries under one typename, the same shape in which MyTrueAnswer
         * groups MyAnswer entries.
         */
        public static class AnswerDataTaotiBean implements Serializable {
            public String typename;
            public List<AnswerDataBean> data;
        }

        /**
         * Shared by all four category levels.
         */
        public static class RecommendCourseBean implements Serializable {
            public String course_id;
            public String course_lesson_group_id;
        }

        /**
         * Top of the category tree: UserExamCateInfo, then ChildrenBeanXX, ChildrenBeanX and the
         * leaf ChildrenBean. Each level has a name, int total_subject and rightCount, sum_usetime
         * and a recommended course; only this level adds practiseTaoti_record_id.
         */
        public static class UserExamCateInfo implements Serializable {
            public String name;
            public int total_subject;
            public int rightCount;
            public String sum_usetime;
            public String practiseTaoti_record_id;
            public RecommendCourseBean recommend_course;
            public List<ChildrenBeanXX> children;

            public static class ChildrenBeanXX implements Serializable {
                public String name;
                public int total_subject;
                public int rightCount;
                public String sum_usetime;
                public RecommendCourseBean recommend_course;
                public List<ChildrenBeanX> children;

                public static class ChildrenBeanX implements Serializable {
                    public String name;
                    public int total_subject;
                    public int rightCount;
                    public String sum_usetime;
                    public RecommendCourseBean recommend_course;
                    public List<ChildrenBean> children;

                    public static class ChildrenBean implements Serializable {
                        public String name;
                        public int total_subject;
                        public int rightCount;
                        public String sum_usetime;
                        public RecommendCourseBean recommend_course;
                    }
                }
            }
        }
    }
}
