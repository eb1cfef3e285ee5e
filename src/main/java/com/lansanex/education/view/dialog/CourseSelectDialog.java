/*
 * Shows a bottom sheet where the user picks one purchase option of a course and then opens the
 * order screen. On creation it shows a loading dialog and posts the course id to the server. The
 * network callback passes the raw reply, or a failure code, to a Handler. The Handler parses the
 * reply with Gson, fills buyListBeans, sets the price summary and builds a single-choice tag list.
 * Selecting a tag records postion and updates the price and the button, and the confirm button
 * passes the course and that option to OrderCreatActivity; setCourseSelect can preselect an option
 * by id.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.ui.activity.OrderCreatActivity;
import com.lansanex.education.ui.adapter.CourseKindAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseSelectDialog extends Dialog {
    @BindView(R.id.img_dialog_close)
    ImageView imgDialogClose;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.tv_select_money)
    TextView tvSelectMoney;
    @BindView(R.id.setting_bt_ok)
    Button settingBtOk;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    CourseKindAdapter adapter;
    private List<String> strings;
    @BindView(R.id.tv_cource_name)
    TextView tvCourceName;
    private TagAdapter tagAdapter;
    public TextView tv;
    LoadingDialog dialog;
    /**
     * Purchase options from the reply, in server order; tag positions and postion index into this
     * list, so it must keep that order once initFlist has run.
     */
    List<CourceLesson.DataBeanXX.BuyListBean.DataBean>  buyListBeans;
    Cource.DataBean  cource;
    Context  context;
    /**
     * Index of the chosen option, written only by onSelected and read by the confirm button; it
     * starts at 0 to match the option preselected in initFlist.
     */
    int postion=0;
    /**
     * Id of an option to preselect, set through setCourseSelect; when it is null or empty, the
     * first option stays selected.
     */
    String course_lesson_group_id;
    /**
     * Only stores the course and context; the views don't exist until onCreate binds them.
     */
    public CourseSelectDialog (Context context,Cource.DataBean  cource){
        super(context, R.style.MainsttingDialogStyle);
        this.cource=cource;
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_buy);
        // Binding has to come before initview, which writes to the bound views.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Pins the window to the bottom edge at full width, so the dialog sits as a sheet under
        // the content.
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // A transparent window background lets the layout's own background show through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        // The loading dialog must exist before getData shows it and the Handler dismisses it.
        dialog=new LoadingDialog(context,"加载中...");
        tvCourceName.setText(cource.title);
        // Created before the request so the Handler always has a list to append to.
        buyListBeans=new ArrayList<>();
        getData();
    }

    // 1001: request failed, 1002: course lesson list received
    private Handler  handler=new Handler(message -> {
        // The Handler is built while the dialog is constructed, so it runs on that thread's
        // looper, and the network callbacks reach the views only through it.
        try {
            Gson gson=new Gson();
            // The loading dialog is dismissed before any parsing, so it closes on every message.
            // If parsing throws, the exception is printed and this dialog stays open with whatever
            // was already set.
            dialog.dismiss();
            switch (message.what){
                case 1002:
                    CourceLesson courceLesson = gson.fromJson((String) message.obj, CourceLesson.class);
                    // code 1 means success; any other code shows the server's desc in a toast and
                    // closes the dialog.
                    if(courceLesson.code==1){
                        // A null or empty option list closes the dialog, because there is nothing
                        // to choose.
                        if(courceLesson.data.buy_list.data!=null&&courceLesson.data.buy_list.data.size()>0){
                            for (int i = 0; i <courceLesson.data.buy_list.data.size() ; i++) {
                                buyListBeans.add(courceLesson.data.buy_list.data.get(i));
                            }
                            // max_price decides between free and paid. For example, min_price "99"
                            // and max_price "199" show "99-199"; two equal strings show one value;
                            // a max of "0" shows "免费". The prices are compared as text, not as
                            // numbers.
                            if(Double.parseDouble(courceLesson.data.buy_list.max_price)>0){
                                settingBtOk.setText("立即报名");
                                if(courceLesson.data.buy_list.min_price.equals(courceLesson.data.buy_list.max_price)){
                                    tvMoney.setText(courceLesson.data.buy_list.max_price);
                                }else {
                                    tvMoney.setText(courceLesson.data.buy_list.min_price+"-"+courceLesson.data.buy_list.max_price);
                                }
                            }else {
                                settingBtOk.setText("立即报名");
                                tvMoney.setText("免费");
                            }
                            initFlist();
                        }else {
                            dismiss();
                        }
                    }else {
                        ToastUtil.showToast(courceLesson.desc);
                        dismiss();
                    }
                    break;
                // A failed request closes the dialog without a message.
                case 1001:
                    dismiss();
                    break;

                    default:
                        break;
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run too, and that method does
        // nothing here.
        return false;
    });

    /**
     * Runs once, from the Handler, after buyListBeans has been filled; the tag labels are the
     * option names in the same order.
     */
    private void initFlist() {
        strings = new ArrayList<>();
        for (int i = 0; i < buyListBeans.size(); i++) {
            strings.add(buyListBeans.get(i).name);
        }
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Single choice: selecting a tag unselects the previous one, and the unSelected and
        // onSelected callbacks restyle both tags.
        idFlowlayout.setMaxSelectCount(1);
        tagAdapter=new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_course,
                        idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }
            // Highlights the tag and shows its format_price. An option whose already_purchased is
            // 0 enables the button with the label "立即报名". Any other value greys out and disables
            // the button and labels it "已报名", which onViewClicked ignores. A price of 0 also sets
            // the header to "免费".
            public void onSelected(int postions, View view){
                super.onSelected(postions, view);
                TextView tv = (TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg);
                // The confirm button reads postion, so it has to follow the highlighted tag.
                postion=postions;
                tvSelectMoney.setText(buyListBeans.get(postions).format_price);
                // price must be numeric text, or Double.parseDouble throws.
                double price = Double.parseDouble(buyListBeans.get(postions).price);
                if(buyListBeans.get(postions).already_purchased==0){
                    settingBtOk.setBackgroundResource(R.color.top_bar);
                    settingBtOk.setEnabled(true);
                    if(price>0){
                        settingBtOk.setText("立即报名");
                    }else {
                        settingBtOk.setText("立即报名");
                        tvMoney.setText("免费");
                    }
                }else {
                    settingBtOk.setBackgroundResource(R.color.colorTextGrey);
                    settingBtOk.setEnabled(false);
                    if(price>0){
                        settingBtOk.setText("已报名");
                    }else {
                        settingBtOk.setText("已报名");
                        tvMoney.setText("免费");
                    }
                }
            }

            // Gives a tag that loses selection its default text colour and background again.
            public  void  unSelected(int position, View view){
                super.unSelected(position, view);
                TextView tv = (TextView) view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#26292D"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg_no);
            }
        };
        // Index 0 is preset before the adapter is attached, so the first option shows as selected,
        // matching postion's starting value of 0.
        if(buyListBeans.size()>0){
            tagAdapter.setSelectedList(0);
            tvSelectMoney.setText(buyListBeans.get(0).format_price);
        }
        idFlowlayout.setAdapter(tagAdapter);
        // An id from setCourseSelect that equals an option's id replaces the default selection; if
        // no id matches, the first option stays selected.
        if(!TextUtils.isEmpty(course_lesson_group_id)){
            for (int i = 0; i < buyListBeans.size(); i++) {
                if(buyListBeans.get(i).id.equals(course_lesson_group_id)){
                    tagAdapter.setSelectedList(i);
                    tvSelectMoney.setText(buyListBeans.get(i).format_price);
                    break;
                }
            }
        }
    }

    /**
     * Only has an effect if called before the option list arrives, because initFlist reads
     * course_lesson_group_id once.
     */
    public  void  setCourseSelect(String  course){
        this.course_lesson_group_id=course;
    }
    private void initList() {
        GridLayoutManager mgr=new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL,false);
        mgr.setOrientation (LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(mgr);
        adapter = new CourseKindAdapter(context);
        reclyTodaylive.setAdapter(adapter);
        adapter.setOnItemClickLitener((view, view1, position) -> {
        });


    }








    @OnClick({R.id.img_dialog_close, R.id.setting_bt_ok})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.img_dialog_close:
                dismiss();
                break;
            case R.id.setting_bt_ok:
                // The button label doubles as state: only "立即报名" goes on, so an option marked
                // "已报名" never opens an order.
                if("立即报名".equals(settingBtOk.getText().toString())){
                    if(buyListBeans!=null&&buyListBeans.size()>0){
                        intent.putExtra("course",cource);
                        // Sends the option at postion, which is the tag selected last.
                        intent.putExtra("buyListBean",buyListBeans.get(postion));
                        intent.setClass(context,OrderCreatActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    }
                }
                break;
        }
    }

    private void getData() {
        // Shown here and dismissed by the Handler for every reply or failure.
        dialog.show();
        HashMap<String,String> params=new HashMap<>();
        params.put("course_id", cource.id);
        NetClient.getNetClient().Post("https://app.example/api/course/getCourseLesson",params,context, new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // A failure carries no payload; the Handler only closes the dialog.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                // The raw JSON is handed to the Handler, so parsing and view updates happen on its
                // looper.
                Message message=new Message();
                message.obj=response;
                message.what=1002;
                handler.sendMessage(message);

            }
        });


    }
}
