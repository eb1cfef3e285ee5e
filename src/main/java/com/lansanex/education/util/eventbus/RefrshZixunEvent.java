/*
 * Message with a change kind plus an optional filter id and keyword. The one-argument constructor
 * leaves type_id and keyword null.
 */
package com.lansanex.education.util.eventbus;

/** 资讯筛选或搜索有变化，资讯列表重新加载 */
public class RefrshZixunEvent {
    public String type;
    public String type_id;
    public String keyword;

    public RefrshZixunEvent(String type) {
        this.type = type;
    }

    public RefrshZixunEvent(String type, String type_id, String keyword) {
        this.type = type;
        this.type_id = type_id;
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }
}
