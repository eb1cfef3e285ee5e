/*
 * Holds one question with its texts, answers, options, int is_collect and status, its record and
 * category ids, and answer data, plus fields the client fills in. Every nested type is
 * Serializable like Subject, so a question with all its parts serializes as one object graph.
 */
package com.lansanex.education.bean;

import java.io.Serializable;
import java.util.List;

/** 试题，type："1" 单选，"2" 多选，"3"/"4" ...，"5" 写作，"100" 本地生成的题型说明（分组标题） */
public class Subject implements Serializable {
    public String id;
    public String type;
    public String title;
    public String article;
    public String source;
    public String analysis;
    public String exam_point;
    public String answer;
    /**
     * A list of answers, kept next to the single answer string.
     */
    public List<String> true_answer;
    public List<OptionBean> option;
    public int is_collect;
    public String select;
    public String other_id;
    public String subject_category_id;
    public String daticate_id;
    public String practiseTaoti_record_id;
    public String zhuanxiag_record_id;
    public int status;
    public String date_format;
    public AnswerDataBean answerData;
    public AnswerGatherDataBean answerGatherData;
    public AnswerRecordDataBean answerRecordData;
    public SubjectCategoryInfoBean SubjectCategoryInfo;

    // 以下由客户端填写，不是服务端返回的
    public int postion;
    /**
     * allNum and postion start at 0, isAnalysis at false, and titleKind, resultType and
     * practise_id at null until set.
     */
    public int allNum;
    public String titleKind;
    public boolean isAnalysis;
    public String resultType;
    public String practise_id;
    public int instertKind;

    public static class OptionBean implements Serializable {
        public String option;
        public String content;
    }

    /**
     * answerData holds is_true as a string, while answerRecordData keeps only answer and use_time.
     */
    public static class AnswerDataBean implements Serializable {
        public String id;
        public String answer;
        public String use_time;
        public String is_true;
    }

    public static class AnswerGatherDataBean implements Serializable {
        public String all_right_rate;
        public String easy_wrong_option;
    }

    public static class AnswerRecordDataBean implements Serializable {
        public String answer;
        public String use_time;
    }

    public static class SubjectCategoryInfoBean implements Serializable {
        public String name;
        public String desc;
    }
}
