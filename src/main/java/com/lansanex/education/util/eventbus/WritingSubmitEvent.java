package com.lansanex.education.util.eventbus;

/** Submit the essay answer of question id. */
public class WritingSubmitEvent<T> {
    public T id;
    public String type;

    public WritingSubmitEvent(T id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
