/*
 * Plain message with a change kind and an optional id. id stays null when the one-argument
 * constructor is used.
 */
package com.lansanex.education.util.eventbus;

/** 用户的考试列表或首页类别有变化（"add"，"newExam" 带新考试的 id，"refrshKind"） */
public class AddExamRefrshEvent {
    public String type;
    public String id;

    public AddExamRefrshEvent(String type) {
        this.type = type;
    }

    public AddExamRefrshEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
