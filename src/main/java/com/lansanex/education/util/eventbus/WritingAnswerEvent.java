package com.lansanex.education.util.eventbus;

import java.util.List;

/** The essay answer written for question id: its text, the uploaded image names and the picked images. */
public class WritingAnswerEvent<T> {
    public String id;
    public String content;
    public String image_list;
    public List<T> images;

    public WritingAnswerEvent(String id, String content, String image_list, List<T> images) {
        this.id = id;
        this.content = content;
        this.image_list = image_list;
        this.images = images;
    }
}
