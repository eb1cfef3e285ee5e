package com.lansanex.education.util.eventbus;

/** The user's exam list or the home kinds changed ("add", "newExam" with the new exam's id, "refrshKind"). */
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
