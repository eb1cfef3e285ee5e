/*
 * Message of two public, mutable strings. Only type has a getter; id is read as a field.
 */
package com.lansanex.education.util.eventbus;

/** 点击了首页类别项（"isprice"：需购买，id 为商品 id） */
public class MainNotesEvent {
    public String type;
    public String id;

    public MainNotesEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }
}
