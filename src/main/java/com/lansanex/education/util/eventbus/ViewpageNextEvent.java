package com.lansanex.education.util.eventbus;

/**
 * 切换试题页：code 为 1 且 type 为 "" 表示下一题，type 为 "select" 时跳到 code 指定的页，
 * "selectMany" 跳到该 id 的试题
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
