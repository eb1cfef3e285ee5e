package com.lansanex.education.util.eventbus;

/** A home kind item was tapped ("isprice": it must be bought; id is its product id). */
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
