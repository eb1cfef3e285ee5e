/*
 * Shows a profile menu with nine entries, each opening another screen. All nine ids go to
 * onViewClicked, which starts from a new Intent, adds extras for three of the entries and calls
 * the inherited open with the target class and a boolean. The course-collection entry goes through
 * FragmentHostActivity with a fragment class name. The error and collect entries both open
 * MyErrorActivity and differ only in their title and an is_collect extra.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.FragmentHostActivity;
import com.lansanex.education.ui.activity.MyCachActivity;
import com.lansanex.education.ui.activity.MyErrorActivity;
import com.lansanex.education.ui.activity.MyInfoActivity;
import com.lansanex.education.ui.activity.MyLessonRecordActivity;
import com.lansanex.education.ui.activity.MyNotesActivity;
import com.lansanex.education.ui.activity.MyQuestionActivity;
import com.lansanex.education.ui.activity.MySignCourseActivity;

/**
 * 我的：个人信息、课程、学习记录、缓存、消息、反馈、课程收藏、错题本、题目收藏
 */
public class MineFragment extends BaseFragment {
    Unbinder unbinder;

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_mine_info, R.id.tv_mine_course, R.id.tv_mine_record, R.id.tv_mine_cach, R.id.tv_mine_notes,
            R.id.tv_mine_question, R.id.tv_mine_course_collect, R.id.tv_mine_error, R.id.tv_mine_collect})
    public void onViewClicked(View view) {
        // A new Intent for each click, so the is_collect extra from the collect entry cannot leak
        // into the error entry.
        Intent intent = new Intent();
        // The third argument to open is true for six entries and false for the info, cach and
        // question entries.
        switch (view.getId()) {
            case R.id.tv_mine_info:
                open(intent, MyInfoActivity.class, false);
                break;
            case R.id.tv_mine_course:
                open(intent, MySignCourseActivity.class, true);
                break;
            case R.id.tv_mine_record:
                open(intent, MyLessonRecordActivity.class, true);
                break;
            case R.id.tv_mine_cach:
                open(intent, MyCachActivity.class, false);
                break;
            case R.id.tv_mine_notes:
                open(intent, MyNotesActivity.class, true);
                break;
            case R.id.tv_mine_question:
                open(intent, MyQuestionActivity.class, false);
                break;
            case R.id.tv_mine_course_collect:
                // FragmentHostActivity gets the title and the fully qualified
                // CourseCollectFragment class name as string extras.
                intent.putExtra("title", "课程收藏");
                intent.putExtra("fragment", CourseCollectFragment.class.getName());
                open(intent, FragmentHostActivity.class, true);
                break;
            case R.id.tv_mine_error:
                intent.putExtra("title", "错题本");
                open(intent, MyErrorActivity.class, true);
                break;
            // is_collect is put as the int 1; the error entry above sets no is_collect, so there
            // the extra is absent.
            case R.id.tv_mine_collect:
                intent.putExtra("title", "题目收藏");
                intent.putExtra("is_collect", 1);
                open(intent, MyErrorActivity.class, true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which removes the nine click listeners.
        unbinder.unbind();
    }
}
