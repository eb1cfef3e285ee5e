/*
 * Holds one course that has offline-cached lessons as a row with a Long id, course text fields,
 * download counts and size, with getters and setters for each field.
 */
package com.lansanex.education.bean;

/**
 * 有离线缓存课时的课程（CourseCachDao），每门课程一行
 */
public class CourseCach {
    /**
     * Boxed Long so it can be null for a row that has no id yet.
     */
    public Long id;
    public String course_id;
    public String title;
    public String introductio;
    public String course_group_id;
    public String course_region_id;
    /** 已下载的课时数 */
    public int lessonNum;
    /** 课程的总课时数 */
    public int allLesson;
    /** 已下载课时的大小，单位 MB */
    public int courseSize;
    /**
     * Stored as a string; no format is set here.
     */
    public String dateline;
    /** 第一个下载的课时 id */
    public String cachfile_id;

    /**
     * Argument order is id, the course text fields, then lessonNum, allLesson, courseSize,
     * dateline and cachfile_id; callers passing by position must keep this order.
     */
    public CourseCach(Long id, String course_id, String title, String introductio, String course_group_id,
                      String course_region_id, int lessonNum, int allLesson, int courseSize, String dateline,
                      String cachfile_id) {
        this.id = id;
        this.course_id = course_id;
        this.title = title;
        this.introductio = introductio;
        this.course_group_id = course_group_id;
        this.course_region_id = course_region_id;
        this.lessonNum = lessonNum;
        this.allLesson = allLesson;
        this.courseSize = courseSize;
        this.dateline = dateline;
        this.cachfile_id = cachfile_id;
    }

    /**
     * Leaves every field at its default: null ids and strings, zero counts and size.
     */
    public CourseCach() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroductio() {
        return introductio;
    }

    public void setIntroductio(String introductio) {
        this.introductio = introductio;
    }

    public String getCourse_group_id() {
        return course_group_id;
    }

    public void setCourse_group_id(String course_group_id) {
        this.course_group_id = course_group_id;
    }

    public String getCourse_region_id() {
        return course_region_id;
    }

    public void setCourse_region_id(String course_region_id) {
        this.course_region_id = course_region_id;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getAllLesson() {
        return allLesson;
    }

    public void setAllLesson(int allLesson) {
        this.allLesson = allLesson;
    }

    public int getCourseSize() {
        return courseSize;
    }

    public void setCourseSize(int courseSize) {
        this.courseSize = courseSize;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getCachfile_id() {
        return cachfile_id;
    }

    public void setCachfile_id(String cachfile_id) {
        this.cachfile_id = cachfile_id;
    }
}
