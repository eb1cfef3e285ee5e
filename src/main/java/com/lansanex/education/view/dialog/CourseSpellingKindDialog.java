/*
 * Shows a top-anchored, transparent, non-dimming dialog that lets the user pick one course type
 * from a fixed three-tag list. The choice is remembered in the "User_info" preferences under
 * "course_type_spelling". The constructor sets the layout and window attributes, then initview
 * finds the views and wires the close and background taps. initFlist builds the tag adapter,
 * preselects the tag matching the stored value, and attaches it. The choice is only saved when
 * message is "kind". Closing through tvClose posts a RefrshEvent tagged "cource_refrsh_spelling",
 * while a background tap just dismisses.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.bean.CourceGroup;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseSpellingKindDialog extends Dialog {
    LoadingDialog dialog;
    private String message;
    Context context;
    private List<String> strings;
    View view_bg;
    View view;
    public static final int NET_ERROR = 1001;
    public static final int NET_ADDRESS = 1002;
    public static final int NET_TEST = 1003;
    DataSaveSP saveSP;
    TextView tvNotestType;
    TextView tvClose;
    TagFlowLayout idFlowlayout;
    private TagAdapter tagAdapter;
    private List<CourceGroup> groupList;
    private List<ExamKind> kindList;
    /**
     * message decides whether selections are saved; any value other than "kind" still shows and
     * colours the tags but stores nothing.
     */
    public CourseSpellingKindDialog(Context context,String message) {
        super(context, R.style.ShareDialogStyle);
        this.message = message;
        this.context = context;
        setContentView(R.layout.dialog_course_test);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of zero leaves the screen behind the dialog undimmed, and the transparent
        // background lets the layout's own view_bg show through.
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // initview runs after setContentView because its findViewById calls need the inflated
        // layout.
        initview();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initview() {
        saveSP = new DataSaveSP(context,"User_info");
        // The order of these three labels is the mapping used in onSelected and in initFlist:
        // position 0 stores "", position 1 stores "0", and position 2 stores "1".
        strings = new ArrayList<>();
        strings.add("全部");
        strings.add("直播");
        strings.add("录播");
        tvNotestType = (TextView) findViewById(R.id.tv_notest_type);
        tvClose = (TextView) findViewById(R.id.tv_close);
        idFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        view = (View) findViewById(R.id.view);
        view_bg = (View) findViewById(R.id.view_bg);
        // Only this path posts the refresh event, before dismissing; tapping view_bg or touching
        // outside closes without posting.
        tvClose.setOnClickListener((v)->{
            EventBus.getDefault().post(new RefrshEvent("cource_refrsh_spelling"));
            dismiss();
        });
        view_bg.setOnClickListener((v)->{
            dismiss();
        });

        tvNotestType.setText("选择分类，筛选对应课程");
        initFlist();
    }
    private void initFlist() {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // A maximum of one makes the tags behave as a single choice, so selecting a new tag
        // unselects the old one and fires unSelected for it.
        idFlowlayout.setMaxSelectCount(1);
        //适配器
        tagAdapter = new TagAdapter<String>(strings)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The view passed in is the TextView returned by getView, so the item layout must
                // itself carry the id tv_course or contain a view with that id, or tvCourse is
                // null.
                TextView tvCourse = (TextView) view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#FFFFFF"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg);
                // The labels are compared as text. For example, tapping the second tag (position
                // 1, "直播") writes "0".
                if ("kind".equals(message)) {
                    if (strings.get(position).equals("全部")) {
                        saveSP.put("course_type_spelling","");
                    } else if (strings.get(position).equals("直播")) {
                        saveSP.put("course_type_spelling","0");
                    } else if (strings.get(position).equals("录播")) {
                        saveSP.put("course_type_spelling","1");
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tvCourse = (TextView) view.findViewById(R.id.tv_course);
                tvCourse.setTextColor(Color.parseColor("#26292D"));
                tvCourse.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        // Restores the last choice: a missing or empty value selects position 0, "0" selects 1,
        // and "1" selects 2. Any other stored value leaves no tag preselected.
        if ( ObjectisEmpty.isEmpty( saveSP.getString("course_type_spelling","")) ){
            tagAdapter.setSelectedList(0);
        }else {
            if ("0".equals(saveSP.getString("course_type_spelling",""))){
                tagAdapter.setSelectedList(1);
                
            }else if ("1".equals(saveSP.getString("course_type_spelling",""))){
                tagAdapter.setSelectedList(2);
            }
        }
        // Preselection is put on the adapter before it is attached, so the layout applies it when
        // it builds the tags.
        idFlowlayout.setAdapter(tagAdapter);

    }
}
