package com.lansanex.education.ui.fragment;

/**
 * 录播课程列表：CourseTwoFragment 的录播页，与 CourseNewFragment 录播页的 ZBAllFragment 是同一个列表
 */
public class MessageFragment extends ZBAllFragment {
}
