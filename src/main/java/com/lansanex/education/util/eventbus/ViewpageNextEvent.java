package com.lansanex.education.util.eventbus;

/**
 * Moves the question pager: code 1 with type "" is "next", a code with "select" goes to that page, and
 * "selectMany" goes to the question with this id.
 */
public class ViewpageNextEvent<T> {
    private int code;
    private String type;
    public String id;

    public ViewpageNextEvent(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public ViewpageNextEvent(String type, T id) {
        this.type = type;
        this.id = id == null ? null : id.toString();
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
