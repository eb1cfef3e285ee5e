/*
 * Holds one question's answer with a Long id, the question, category and record ids, answer text,
 * image, use time and selection as strings, plus two fields that are not stored. Getters and
 * setters cover the nine stored fields; selImageList has only a setter and zhuanxiag_record_id has
 * neither.
 */
package com.lansanex.education.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 一道题的作答，保存在 greenDAO（MyAnswerDao）中，也以 JSON 存在 "subject_my_answer" 列表里；
 * Answer/batchAnswer 接收的就是这个列表
 */
public class MyAnswer {
    /**
     * Boxed Long so a new answer can have no id until its row is written.
     */
    public Long id;
    public String subject_id;
    public String answer;
    public String image;
    /**
     * Kept as a string, so any time value is carried as text and must be parsed by whoever needs a
     * number.
     */
    public String use_time;
    public String select;
    public String other_id;
    public String subject_category_id;
    public String practiseTaoti_record_id;
    /** 不存入数据库 */
    public String zhuanxiag_record_id;
    /** 写作题答案的图片，不存入数据库 */
    public List<ImageItem> selImageList;

    /**
     * Takes exactly the nine stored fields in column order and leaves zhuanxiag_record_id and
     * selImageList null; set those separately when they are needed.
     */
    public MyAnswer(Long id, String subject_id, String answer, String image, String use_time, String select,
                    String other_id, String subject_category_id, String practiseTaoti_record_id) {
        this.id = id;
        this.subject_id = subject_id;
        this.answer = answer;
        this.image = image;
        this.use_time = use_time;
        this.select = select;
        this.other_id = other_id;
        this.subject_category_id = subject_category_id;
        this.practiseTaoti_record_id = practiseTaoti_record_id;
    }

    public MyAnswer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getSubject_category_id() {
        return subject_category_id;
    }

    public void setSubject_category_id(String subject_category_id) {
        this.subject_category_id = subject_category_id;
    }

    public String getPractiseTaoti_record_id() {
        return practiseTaoti_record_id;
    }

    public void setPractiseTaoti_record_id(String practiseTaoti_record_id) {
        this.practiseTaoti_record_id = practiseTaoti_record_id;
    }

    /**
     * The only accessor for selImageList; reads go through the public field.
     */
    public void setSelImageList(List<ImageItem> selImageList) {
        this.selImageList = selImageList;
    }
}
