/*
 * Shows a settings dialog anchored to the bottom of the screen, where the user picks a question
 * count (10, 15, 20 or 25), a day or night display mode and a large, medium or small text size. On
 * creation it binds the views, styles the window and reads the saved values from the "User_info"
 * store. It replays those values through the same click handler that taps use, so the pending
 * fields start from what was stored. Taps only change in-memory fields and the tick states; OK
 * writes all three values and dismisses, while the close icon dismisses without saving.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.util.dataBase.DataSaveSP;

import java.util.ArrayList;
import java.util.List;

public class MainSettingDialog extends Dialog {

    @BindView(R.id.tv_mum10)
    TextView tvMum10;
    @BindView(R.id.tv_mum15)
    TextView tvMum15;
    @BindView(R.id.tv_mum20)
    TextView tvMum20;
    @BindView(R.id.tv_mum25)
    TextView tvMum25;
    @BindView(R.id.tv_mum30)
    TextView tvMum30;
    @BindView(R.id.tv_mum35)
    TextView tvMum35;
    @BindView(R.id.ck_show_day)
    CheckBox ckShowDay;
    @BindView(R.id.ck_show_night)
    CheckBox ckShowNight;
    @BindView(R.id.ck_show_large)
    CheckBox ckShowLarge;
    @BindView(R.id.ck_show_medium)
    CheckBox ckShowMedium;
    @BindView(R.id.ck_show_small)
    CheckBox ckShowSmall;
    @BindView(R.id.setting_bt_ok)
    Button settingBtOk;
    @BindView(R.id.img_dialog_close)
    ImageView imgDialogClose;
    Context context;
    public TextView tv;
    /**
     * Pending question count; seleteText overwrites it from the stored value before the user sees
     * the dialog.
     */
    private int testNum  =10;
    private String showType = "day";
    private String wordSize = "M";
    private String message;
    List<TextView> textViewList;
    DataSaveSP saveSP;

    public MainSettingDialog(Context context,String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.message = message;
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_setting);
        // Binding must follow setContentView so the annotated IDs resolve; initview and initData
        // rely on the bound fields.
        ButterKnife.bind(this);
        initview();

    }


    private void initview() {
        Window win=getWindow();
        WindowManager.LayoutParams lp=win.getAttributes();
        // Sits the dialog at the bottom edge, stretched to full screen width by the next line.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {
        saveSP = new DataSaveSP(context,"User_info");
        // The list must be filled before seleteText runs, because seleteText walks it to set the
        // tick icons.
        textViewList = new ArrayList<>();
        textViewList.add(tvMum10);
        textViewList.add(tvMum15);
        textViewList.add(tvMum20);
        textViewList.add(tvMum25);
        // A stored 20 maps to index 2, ticking the third item and keeping testNum at 20. A missing
        // key yields 0, which is treated as index 0, so the count becomes 10.
        seleteText(saveSP.getInt("main_test_num",0));
        // 显示已保存的模式和字号，确定时不被默认值覆盖
        onViewClicked("night".equals(saveSP.getString("SettingTestlight", "day")) ? ckShowNight : ckShowDay);
        String size = saveSP.getString("SettingTestSize", "M");
        onViewClicked("L".equals(size) ? ckShowLarge : "S".equals(size) ? ckShowSmall : ckShowMedium);
    }

    // Accepts either a stored question count (10/15/20/25) or a list index (0-3)
    private void seleteText(int i) {
        // Any other value passes through unchanged as an index. An index outside 0–3 leaves every
        // item showing the unselected icon and testNum unchanged.
        if(i==10){
            i=0;
        }else  if(i==15){
            i=1;
        }else  if(i==20){
            i=2;
        }else  if(i==25){
            i=3;
        }
        Drawable drawable_yes    = context.getResources().getDrawable(R.mipmap.dialog_sok);
        Drawable drawable_no     =  context.getResources().getDrawable(R.mipmap.dialog_sno);
        // For an index in 0–3, exactly one item gets the selected icon and the rest get the
        // unselected one.
        for(int l=0;l<textViewList.size();l++){
            if(i==l){
                textViewList.get(l).setCompoundDrawablesWithIntrinsicBounds(drawable_yes,null, null, null);
            }else {
                textViewList.get(l).setCompoundDrawablesWithIntrinsicBounds(drawable_no,null, null, null);
            }
        }

        switch (i){
            case 0:
                testNum = 10;
                break;
            case 1:
                testNum = 15;
                break;
            case 2:
                testNum = 20;
                break;
            case 3:
                testNum = 25;
                break;
        }
    }

    @OnClick({R.id.img_dialog_close, R.id.setting_bt_ok, R.id.tv_mum10, R.id.tv_mum15, R.id.tv_mum20, R.id.tv_mum25,R.id.ck_show_day, R.id.ck_show_night, R.id.ck_show_large, R.id.ck_show_medium, R.id.ck_show_small})
    public void onViewClicked(View view) {
        // Runs both for real taps and for the programmatic replay from initData, so each case must
        // only update state and never save.
        switch (view.getId()) {
            case R.id.img_dialog_close:
                MainSettingDialog.this.dismiss();
                break;
            case R.id.tv_mum10:
                seleteText(0);
                break;
            case R.id.tv_mum15:
                seleteText(1);
                break;
            case R.id.tv_mum20:
                seleteText(2);
                break;
            case R.id.tv_mum25:
                seleteText(3);
                break;

            case R.id.ck_show_day:
                showType = "day";
                // The checkbox has already toggled itself when this runs, so both boxes are set
                // explicitly. That keeps exactly one mode checked, even when the user taps the box
                // that is already checked.
                ckShowNight.setChecked(false);
                ckShowDay.setChecked(true);
                break;
            case R.id.ck_show_night:
                showType = "night";
                ckShowNight.setChecked(true);
                ckShowDay.setChecked(false);
                break;

            case R.id.ck_show_large:
                wordSize = "L";
                // The same explicit setting keeps exactly one of the three size boxes checked.
                ckShowLarge.setChecked(true);
                ckShowMedium.setChecked(false);
                ckShowSmall.setChecked(false);
                break;

            case R.id.ck_show_medium:
                wordSize = "M";
                ckShowLarge.setChecked(false);
                ckShowMedium.setChecked(true);
                ckShowSmall.setChecked(false);

                break;
            case R.id.ck_show_small:
                wordSize = "S";
                ckShowLarge.setChecked(false);
                ckShowMedium.setChecked(false);
                ckShowSmall.setChecked(true);
                break;
            case R.id.setting_bt_ok:
                settingTest();
                break;
        }
    }

    /**
     * Writes all three keys on every OK, whether or not they changed. initData reads these keys
     * back the next time the dialog opens.
     */
    private void settingTest() {
        saveSP.put("main_test_num",testNum);
        saveSP.put("SettingTestSize",wordSize);
        saveSP.put("SettingTestlight",showType);
        dismiss();
    }
}
