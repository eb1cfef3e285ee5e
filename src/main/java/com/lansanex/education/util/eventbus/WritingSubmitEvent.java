/*
 * Generic over the id type. id and type are public, with a getter only for type.
 */
package com.lansanex.education.util.eventbus;

/** 提交试题 id 的写作答案 */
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
