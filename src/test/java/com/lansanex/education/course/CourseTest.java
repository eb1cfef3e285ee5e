/*
 * Robolectric tests cover course browsing, course pages, reviews, favourites, signed-up courses
 * and lesson records, all against the stub server. The first group walks whole user flows, and the
 * second checks refusals for unpaid lessons, guests and empty searches. The helpers find fragments
 * by class in an activity's support FragmentManager and take the list with id recly_todaylive from
 * a fragment's view. They read rows by creating and binding view holders straight through the
 * adapter instead of using laid-out children, so rows that are off screen can be read too.
 */
package com.lansanex.education.course;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.LiveDetailActivity;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.MyLessonRecordActivity;
import com.lansanex.education.ui.activity.MySignCourseActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.lansanex.education.ui.activity.SearchCourseActivity;
import com.lansanex.education.ui.fragment.CourseCollectFragment;
import com.lansanex.education.ui.fragment.LiveClassCourseFragment;
import com.lansanex.education.ui.fragment.LiveClassFragment;
import com.lansanex.education.ui.fragment.LiveClassLBFragment;
import com.lansanex.education.ui.fragment.LiveEvaluationFragment;
import com.lansanex.education.ui.fragment.LiveTeacherFragment;
import com.lansanex.education.ui.fragment.RecentLiveFragment;
import com.lansanex.education.ui.fragment.SingupFragment;
import com.lansanex.education.ui.fragment.ZBAllFragment;
import com.lansanex.education.ui.fragment.ZBYbmFragment;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.lansanex.education.view.dialog.TeacherDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.CourseApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends TestBase {

    // ---- the jobs ----

    @Test
    public void browseByKindLiveOrRecordedPageUpAndSearch() throws Exception {
        MainActivity main = coursesTab();
        // layout_lb switches to the recorded list; frame() lets the ViewPager create that page
        // before it is looked up.
        main.findViewById(R.id.layout_lb).performClick();
        frame();
        ZBAllFragment recorded = fragment(main, ZBAllFragment.class);
        // The first page holds 10 rows. After autoLoadMore the list must hold 11 and include both
        // named courses, so the next page is added to the first and does not replace it.
        assertEquals(10, list(recorded).getAdapter().getItemCount());
        refresh(recorded).autoLoadMore();
        settle();
        List<String> all = rows(list(recorded), R.id.tv_course_name);
        assertEquals(11, all.size());
        assertTrue(all.containsAll(Arrays.asList("行测高分技巧精讲（录播）", "公文写作基础（录播）")));

        main.findViewById(R.id.tv_kaoshi).performClick();
        settle();
        // The kind picker lists four tags in this order, so child 2 is "事业单位"; closing the dialog
        // applies the choice.
        Dialog kinds = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = kinds.findViewById(R.id.id_flowlayout);
        assertEquals(Arrays.asList("全部", "公务员", "事业单位", "教师招聘"), texts(tags));
        tags.getChildAt(2).performClick();
        kinds.findViewById(R.id.tv_close).performClick();
        settle();
        assertEquals("事业单位", ((TextView) main.findViewById(R.id.tv_kaoshi)).getText().toString());
        // Both the recorded list and the recent-live fragment follow the chosen kind, one course
        // each.
        assertEquals(Collections.singletonList("公共基础知识精讲（录播）"), rows(list(recorded), R.id.tv_course_name));
        assertEquals(Collections.singletonList("事业单位公基直播冲刺班"),
                rows(list(fragment(main, RecentLiveFragment.class)), R.id.tv_course_name));

        // On the main screen this view starts SearchCourseActivity.
        main.findViewById(R.id.top_img_back).performClick();
        SearchCourseActivity search = start(SearchCourseActivity.class, shadowOf(main).getNextStartedActivity());
        EditText word = search.findViewById(R.id.ed_search);
        word.setText("精讲");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // the chosen kind still applies: of the three "精讲" courses only the 事业单位 one
        assertEquals(Collections.singletonList("公共基础知识精讲（录播）"),
                rows(search.findViewById(R.id.recly_todaylive), R.id.tv_course_name));
    }

    @Test
    public void openCourseShowsDetailLessonsTeachersAndReviews() throws Exception {
        agree();
        // Opens course 1 with type 0, the extras that course() builds.
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, course("1", 0));
        assertEquals(Arrays.asList("【已结束】言语理解：逻辑填空技巧", "【直播中】言语理解：片段阅读", "【未开播】数量关系：行程问题",
                "【未开播】判断推理：图形推理"),
                rows(list(fragment(page, LiveClassFragment.class)), R.id.tv_class_name));
        for (int row : new int[]{0, 1}) {   // 已结束 and 直播中: the teacher is written in grey or red on an outline, not a fill
            View teacher = holder(list(fragment(page, LiveClassFragment.class)), row).itemView.findViewById(R.id.tv_teacher_name);
            // A null getColor() means no solid fill was set, so the background is outline only.
            assertNull(((GradientDrawable) teacher.getBackground()).getColor());
        }
        View detail = fragment(page, LiveClassCourseFragment.class).getView();
        assertEquals("2025国考行测系统直播班", text(detail, R.id.tv_couse_title));
        assertEquals("398.00-980.00", text(detail, R.id.tv_couse_price));
        assertEquals("已有326人报名", text(detail, R.id.tv_couse_buynum));

        RecyclerView teachers = list(fragment(page, LiveTeacherFragment.class));
        assertEquals(Arrays.asList("王老师", "李老师"), rows(teachers, R.id.tv_teacher_name));
        // Clicking the second teacher row must open a TeacherDetailDialog filled in for that
        // teacher.
        click(teachers, 1);
        Dialog teacher = ShadowDialog.getLatestDialog();
        assertTrue(teacher instanceof TeacherDetailDialog && teacher.isShowing());
        assertEquals("李老师", text(teacher.getWindow().getDecorView(), R.id.tv_teacher_name));
        assertTrue(text(teacher.getWindow().getDecorView(), R.id.tv_teacher_notes).contains("言语理解与表达"));

        View reviews = fragment(page, LiveEvaluationFragment.class).getView();
        assertEquals("共3条评论", text(reviews, R.id.tv_num));
        assertEquals(3, rows(reviews.findViewById(R.id.recly_todaylive), R.id.tv_teacher_notes).size());

        // the older course page, given the course as the lists give it, shows the same parts
        Intent withCourse = course("1", 0).putExtra("course", page.getIntent().getSerializableExtra("course"));
        // The same course opened on LiveDetailActivity must show the same title, four lessons and
        // three reviews.
        LiveDetailActivity old = start(LiveDetailActivity.class, withCourse);
        assertEquals("2025国考行测系统直播班", text(fragment(old, LiveClassCourseFragment.class).getView(), R.id.tv_couse_title));
        assertEquals(4, list(fragment(old, LiveClassFragment.class)).getAdapter().getItemCount());
        // Clicks the indicator tab titled "课程评价"; frame() then lets the ViewPager create the
        // review page.
        clickText(old.findViewById(R.id.magic_indicator), "课程评价");
        frame();
        assertEquals(3, list(fragment(old, LiveEvaluationFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void writeReviewEmptyIsRefusedThenItShows() throws Exception {
        agree();
        User me = login();
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, course("3", 1));
        LiveEvaluationFragment reviews = fragment(page, LiveEvaluationFragment.class);
        // Submitting with no text must show a toast and leave the dialog open.
        reviews.getView().findViewById(R.id.tv_bt_add).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.tv_bt_ok).performClick();
        settle();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isShowing());

        ((EditText) write.findViewById(R.id.et_content)).setText("例题讲得很清楚");
        ((RatingBar) write.findViewById(R.id.rating_star)).setRating(4);
        write.findViewById(R.id.tv_bt_ok).performClick();
        settle();
        assertFalse(write.isShowing());
        assertEquals("评论添加成功，审核通过后将展示", ShadowToast.getTextOfLatestToast());
        // After a refresh the count text is expected to stay "共3条评论", while the top row is the new
        // review under the user's name.
        refresh(reviews).autoRefresh();
        settle();
        assertEquals("共3条评论", text(reviews.getView(), R.id.tv_num));
        RecyclerView list = list(reviews);
        assertEquals("例题讲得很清楚", rows(list, R.id.tv_teacher_notes).get(0));
        assertEquals(me.name, rows(list, R.id.tv_teacher_name).get(0));
    }

    @Test
    public void favouriteUnfavouriteAndListFavourites() throws Exception {
        agree();
        login();
        LiveDetailPolyvActivity live = start(LiveDetailPolyvActivity.class, course("3", 1));
        // The favourite button toggles: the first press favourites course 3, and the press at the
        // later step removes it again.
        live.findViewById(R.id.tv_shoucang).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Intent pin = new Intent(BaseApplication.getContext(), SCourseDetailActivity.class);
        // SCourseDetailActivity is opened with both a course id and a pin_id.
        pin.putExtra("course_id", "6");
        pin.putExtra("pin_id", "3");
        SCourseDetailActivity spelling = start(SCourseDetailActivity.class, pin);
        spelling.findViewById(R.id.tv_shoucang).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The favourites list, hosted in a bare activity, must show the two favourites in this
        // order. After the unfavourite and a refresh, only course 6 remains.
        CourseCollectFragment favourites = host(new CourseCollectFragment());
        assertEquals(Arrays.asList("公共基础知识精讲（录播）", "行测高分技巧精讲（录播）"),
                rows(list(favourites), R.id.tv_course_name));
        live.findViewById(R.id.tv_shoucang).performClick();
        settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        refresh(favourites).autoRefresh();
        settle();
        assertEquals(Collections.singletonList("公共基础知识精讲（录播）"), rows(list(favourites), R.id.tv_course_name));
    }

    @Test
    public void signedUpCoursesByLiveOrRecordedAndKind() throws Exception {
        agree();
        User me = newUser();
        CourseApi courses = server.area(CourseApi.class);
        // Grants three courses to the fresh user, so the lists hold only these and not the demo
        // user's seeded orders.
        courses.grant(me.mid, "2", "21");
        courses.grant(me.mid, "5", "51");
        courses.grant(me.mid, "4", "41");
        MySignCourseActivity mine = start(MySignCourseActivity.class);
        // Two of the grants appear under the live tab and one under the recorded tab.
        assertEquals(Arrays.asList("申论热点直播公开课", "事业单位公基直播冲刺班"),
                rows(list(fragment(mine, SingupFragment.class)), R.id.tv_course_name));
        ZBYbmFragment recorded = fragment(mine, ZBYbmFragment.class);
        assertEquals(Collections.singletonList("申论入门（录播）"), rows(list(recorded), R.id.tv_course_name));

        mine.findViewById(R.id.tv_kaoshi).performClick();
        settle();
        Dialog kinds = ShadowDialog.getLatestDialog();
        ((TagFlowLayout) kinds.findViewById(R.id.id_flowlayout)).getChildAt(2).performClick();
        kinds.findViewById(R.id.tv_close).performClick();
        settle();
        assertEquals("事业单位", ((TextView) mine.findViewById(R.id.tv_kaoshi)).getText().toString());
        assertEquals(Collections.singletonList("事业单位公基直播冲刺班"),
                rows(list(fragment(mine, SingupFragment.class)), R.id.tv_course_name));
        // Only a live course fits "事业单位", so the recorded tab shows its no-data layout.
        assertEquals(View.VISIBLE, recorded.getView().findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void studyingALessonRecordsItWithItsProgress() throws Exception {
        agree();
        User me = newUser();
        server.area(CourseApi.class).grant(me.mid, "4", "41");
        // Storage permission is granted before the course page starts, and the lesson click must
        // then start the player.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, course("4", 1));
        click(list(fragment(page, LiveClassLBFragment.class)), 0);
        settle();
        PolyvVideoView video = page.findViewById(R.id.polyv_video_view);
        assertTrue(video.isPlaying());

        MyLessonRecordActivity records = start(MyLessonRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recly_todaylive);
        assertEquals(Collections.singletonList("申论入门（录播）"), rows(list, R.id.tv_course_name));
        // The single record is the granted recorded course, with its progress shown as "观看至50%".
        assertEquals("观看至50%", rows(list, R.id.tv_jd).get(0));
    }

    // ---- the rules they rest on ----

    @Test
    public void aLessonNotBoughtIsNotRecordedAndOffersToBuy() throws Exception {
        agree();
        newUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Course 3 was not granted to this user, so clicking a lesson must show a
        // CourseSelectDialog with the price. The video does not play and no record is kept.
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, course("3", 1));
        click(list(fragment(page, LiveClassLBFragment.class)), 0);
        settle();
        // get() throws NoSuchElementException if no such dialog is showing, which fails the test.
        Dialog buy = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CourseSelectDialog && d.isShowing()).findFirst().get();
        assertTrue(texts(buy.getWindow().getDecorView()).containsAll(Arrays.asList("全部课时", "299.00")));
        assertFalse(((PolyvVideoView) page.findViewById(R.id.polyv_video_view)).isPlaying());
        MyLessonRecordActivity records = start(MyLessonRecordActivity.class);
        assertEquals(View.VISIBLE, records.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void guestsAreSentToLoginAndAnEmptySearchIsRefused() throws Exception {
        agree();
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, course("3", 1));
        page.findViewById(R.id.tv_shoucang).performClick();
        // No one is logged in. getNextStartedActivity takes started intents in order, so each
        // assert checks the intent its own click started.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        fragment(page, LiveEvaluationFragment.class).getView().findViewById(R.id.tv_bt_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        SearchCourseActivity search = start(SearchCourseActivity.class);
        ((EditText) search.findViewById(R.id.ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A user of its own, so the demo user's seeded orders don't count. */
    private User newUser() throws Exception {
        server.users.create("13900000001", "123456", "小林");
        return login("13900000001", "123456");
    }

    /** Lets a frame pass, so views just made visible are laid out (a ViewPager makes its pages then). */
    private void frame() {
        // Advances the main looper by 100 ms before settling.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
    }

    private MainActivity coursesTab() throws Exception {
        // Saves one followed exam ("公务员") under MY_EXAM before MainActivity starts, then switches
        // to the course tab.
        agree();
        ExamKind exam = new ExamKind();
        exam.id = "1";
        exam.name = "公务员";
        prefs().setExamList("MY_EXAM", Collections.singletonList(exam));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_course).performClick();
        settle();
        return main;
    }

    /** The extras the course lists put when they open a course page. */
    private static Intent course(String id, int type) {
        // Course id and type are the only extras set here; type 0 and 1 are used as the tests pass
        // them.
        Intent intent = new Intent();
        intent.putExtra("course_id", id);
        intent.putExtra("type", type);
        return intent;
    }

    private <T extends Fragment> T host(T fragment) {
        // A plain FragmentActivity hosts the fragment in android.R.id.content. commitNow runs the
        // transaction at once, so getView() works on the returned fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments, not child fragments, and returns the
        // first one whose class is type or a subclass of it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Throws AssertionError naming the class, so a missing page fails with a clear message.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recly_todaylive);
    }

    private static SmartRefreshLayout refresh(Fragment fragment) {
        return fragment.getView().findViewById(R.id.refreshLayout);
    }

    private static void clickText(View view, String text) {
        // Walks the whole subtree and clicks every TextView whose text matches, not only the
        // first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text each row of the list shows in the given view, binding every row as the list does. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is read from a new holder bound at that position, so rows off screen are
            // read too.
            out.add(text(holder(list, i).itemView, id));
        }
        return out;
    }

    private static void click(RecyclerView list, int position) {
        // Clicks the item view of a freshly created and bound holder, so it reaches only listeners
        // attached while creating or binding.
        holder(list, position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Every call makes a new holder for the row's view type and binds it, so two calls for one
        // position give two separate views.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
