/*
 * Hosts five bottom tabs, each backed by the fragment at the same index in fragments as its view
 * in tabs. initData registers with EventBus, builds the fragments, and swaps in any that the
 * FragmentManager restored under tags "0" to "4". initView shows a privacy dialog until it is
 * accepted. start then either sends the user to exam selection or selects tab 0. select is the
 * single tab switch, used by tab clicks, start and FragmentSelectEvent, and onDestroy unregisters
 * from EventBus.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.ui.fragment.CourseNewFragment;
import com.lansanex.education.ui.fragment.FindFragment;
import com.lansanex.education.ui.fragment.MainFragment;
import com.lansanex.education.ui.fragment.MineFragment;
import com.lansanex.education.ui.fragment.SpellingCourseFragment;
import com.lansanex.education.util.eventbus.FragmentSelectEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.dialog.PrivacyDialog;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_main)
    TextView tabMain;
    @BindView(R.id.tab_course)
    TextView tabCourse;
    @BindView(R.id.tab_spelling)
    TextView tabSpelling;
    @BindView(R.id.tab_find)
    TextView tabFind;
    @BindView(R.id.tab_mine)
    TextView tabMine;
    /**
     * Order is fixed and must match tabs: main, course, spelling, find, mine.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tabs;
    /**
     * Starts at -1 so the first select(0) is never skipped as "already shown".
     */
    private int current = -1;
    private PrivacyDialog privacyDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        fragments.add(MainFragment.newInstance());
        fragments.add(CourseNewFragment.newInstance());
        fragments.add(SpellingCourseFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        fragments.add(new MineFragment());
        //转屏后沿用系统恢复的页面
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are the indexes select used when adding, e.g. the course fragment comes back
            // under "1". Reusing it keeps select from adding a second copy.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
    }

    @Override
    protected void initView() {
        // onViewClicked maps a view to its index with indexOf, so this order must match fragments.
        tabs = Arrays.asList(tabMain, tabCourse, tabSpelling, tabFind, tabMine);
        // Only the exact value "Y" counts as accepted. Anything else, including no stored value,
        // shows the dialog.
        if ("Y".equals(saveSP.getString("ispRrivacy", ""))) {
            start();
        } else {
            privacyDialog = new PrivacyDialog(this, view -> {
                privacyDialog.dismiss();
                if (view.getId() == R.id.tv_bt_ok) {
                    // The flag is saved before the application setup calls, then start runs.
                    saveSP.put("ispRrivacy", "Y");
                    BaseApplication app = BaseApplication.instance();
                    app.initData();
                    app.initChatIM();
                    BaseApplication.initOkData();
                    start();
                } else {
                    // Any other button in the dialog closes the activity without starting the
                    // tabs.
                    finish();
                }
            });
            privacyDialog.show();
        }
    }

    @OnClick({R.id.tab_main, R.id.tab_course, R.id.tab_spelling, R.id.tab_find, R.id.tab_mine})
    public void onViewClicked(View view) {
        // e.g. tapping tabFind gives index 3 and shows the find fragment.
        select(tabs.indexOf(view));
    }

    // 首次进入先选择考试，之后显示题库
    private void start() {
        if (ObjectisEmpty.isEmpty(saveSP.getExamList("MY_EXAM"))) {
            Intent intent = new Intent(this, SelectExamActivity.class);
            intent.putExtra("source", "new");
            startActivity(intent);
            // Finishing here means back from exam selection does not return to an empty tab
            // screen.
            finish();
            return;
        }
        select(0);
    }

    private void select(int index) {
        // Out-of-range indexes and the tab already shown are ignored, so repeated taps do nothing.
        if (index >= fragments.size() || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        // Hides every other added fragment, not just current, which also covers fragments left
        // visible after a restore.
        for (Fragment other : fragments) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // A first visit adds the fragment tagged with its index, the tag initData looks up
            // after recreation.
            transaction.add(R.id.main_content, fragment, String.valueOf(index));
        }
        // Allows committing after state has been saved, e.g. when an event arrives in the
        // background. The cost is that the change can be lost on restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        current = index;
    }

    @Subscribe
    public void onEvent(FragmentSelectEvent event) {
        // EventBus delivers on the posting thread by default, so the switch is moved to the UI
        // thread.
        runOnUiThread(() -> select(event.getIndex()));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
