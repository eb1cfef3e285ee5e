/*
 * Generic over the element type of images. All four public fields are filled by the one
 * constructor and read directly.
 */
package com.lansanex.education.util.eventbus;

import java.util.List;

/** 试题 id 的写作答案：文字内容、已上传的图片名和已选的图片 */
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
