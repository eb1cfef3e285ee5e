/*
 * Holds one offline-cached lesson video as a CachFileVideoDao row, with public fields plus getters
 * and setters that the DAO uses to bind and read each column.
 */
package com.lansanex.education.bean;

/**
 * 离线缓存的课时视频（CachFileVideoDao）
 */
public class CachFileVideo {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back through setId.
     */
    public Long id;
    public String lesson_id;
    /** 保利威视频 id */
    public String vid;
    public String course_id;
    public String name;
    /** 大小，单位 MB */
    public String file_size;

    /**
     * Argument order matches the column order the DAO reads, id first and file_size last, so the
     * two must change together.
     */
    public CachFileVideo(Long id, String lesson_id, String vid, String course_id, String name, String file_size) {
        this.id = id;
        this.lesson_id = lesson_id;
        this.vid = vid;
        this.course_id = course_id;
        this.name = name;
        this.file_size = file_size;
    }

    public CachFileVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }
}
