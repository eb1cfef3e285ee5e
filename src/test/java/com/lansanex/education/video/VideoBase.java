package com.lansanex.education.video;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.fragment.LiveClassFragment;
import com.lansanex.education.ui.fragment.LiveClassLBFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.CourseApi;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in user who bought a course, as the lesson screens need. */
abstract class VideoBase extends TestBase {
    /**
     * Null until boughtCourse assigns it; course and studyRecords read its token, so boughtCourse
     * must run first.
     */
    protected User user;

    /** Agrees, logs in, grants storage and buys the course's purchase option. */
    protected Cource.DataBean boughtCourse(String courseId, String formatId) throws Exception {
        agree();
        user = login();
        // Robolectric denies permissions that were not granted, so storage permission checks would
        // fail without this.
        shadowOf((Application) BaseApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant comes before course() reads the course, so the returned copy reflects the
        // purchase.
        server.area(CourseApi.class).grant(user.mid, courseId, formatId);
        return course(courseId);
    }

    /** The course page as the course lists open it. */
    protected LiveDetailPolyvActivity coursePage(Cource.DataBean course) {
        Intent intent = new Intent(BaseApplication.getContext(), LiveDetailPolyvActivity.class);
        intent.putExtra("course_id", course.id);
        intent.putExtra("course", course);
        intent.putExtra("type", course.type);
        return start(LiveDetailPolyvActivity.class, intent);
    }

    /** The lesson list of the course page. */
    protected static RecyclerView lessons(LiveDetailPolyvActivity page) {
        // The first LiveClassLBFragment or LiveClassFragment found supplies the list.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveClassLBFragment || f instanceof LiveClassFragment) {
                return f.getView().findViewById(R.id.recly_todaylive);
            }
        }
        throw new AssertionError("no lesson list");
    }

    /** The course as the course lists hand it to the course page. */
    protected Cource.DataBean course(String id) {
        CourseApi api = server.area(CourseApi.class);
        Gson gson = new Gson();
        // The JSON round trip turns the server's object into the app's bean, as if parsed from a
        // response.
        return gson.fromJson(gson.toJson(api.courseInfo(api.course(id), server.users.byToken(user.token))), Cource.DataBean.class);
    }

    /** The user's study records as the server keeps them (course/getUserStudyRecord). */
    protected JSONArray studyRecords() throws Exception {
        // Synchronous call with an empty form body; the token goes in a header.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/api/course/getUserStudyRecord").header("token", user.token)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
        // Throws JSONException when data is missing or not an array.
        return new JSONObject(body).getJSONArray("data");
    }

    /** A row of the list as the list binds it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        // Binds a fresh holder rather than reading a laid-out child, so any position works, even
        // one off screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
