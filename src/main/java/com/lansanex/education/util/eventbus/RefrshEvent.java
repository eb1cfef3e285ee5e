package com.lansanex.education.util.eventbus;

/** Something the screens show changed ("login", a course filter ...): they reload. */
public class RefrshEvent {
    public String type;

    public RefrshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
