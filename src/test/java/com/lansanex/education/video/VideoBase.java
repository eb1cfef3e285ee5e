package com.lansanex.education.video;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.User;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.CourseApi;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in user who bought a course, as the lesson screens need. */
abstract class VideoBase extends TestBase {
    protected User user;

    /** Agrees, logs in, grants storage and buys the recorded course 3 (lessons 301-304, videos v301-v304). */
    protected Cource.DataBean boughtCourse() throws Exception {
        agree();
        user = login();
        shadowOf((Application) BaseApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.area(CourseApi.class).grant(user.mid, "3", "31");
        return course("3");
    }

    /** The course as the course lists hand it to the course page. */
    protected Cource.DataBean course(String id) {
        CourseApi api = server.area(CourseApi.class);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(api.courseInfo(api.course(id), server.users.byToken(user.token))), Cource.DataBean.class);
    }

    /** The user's study records as the server keeps them (course/getUserStudyRecord). */
    protected JSONArray studyRecords() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/api/course/getUserStudyRecord").header("token", user.token)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
        return new JSONObject(body).getJSONArray("data");
    }

    protected static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) != null) {
            return list.findViewHolderForAdapterPosition(position).itemView;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
