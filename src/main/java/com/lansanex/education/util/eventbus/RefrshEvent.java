/*
 * Message with one public, mutable type string and a getter for it.
 */
package com.lansanex.education.util.eventbus;

/** 页面显示的内容有变化（"login"、课程筛选 ...），页面重新加载 */
public class RefrshEvent {
    public String type;

    public RefrshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
