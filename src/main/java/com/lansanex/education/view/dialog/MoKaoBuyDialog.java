/*
 * Bottom-anchored purchase dialog for one ExamMoKao.DataBean. onCreate inflates the layout, binds
 * the views, then sizes the window and fills the text from the bean. The close image only
 * dismisses. The OK button sets a static pay type on BaseApplication, opens OrderPayActivity with
 * the item's price, id and title, then dismisses. The bean is read during onCreate, so it must be
 * non-null by the time the dialog is shown.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamMoKao;
import com.lansanex.education.ui.activity.OrderPayActivity;

public class MoKaoBuyDialog extends Dialog {
    @BindView(R.id.img_dialog_close)
    ImageView imgDialogClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sname)
    TextView tvSname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_select_money)
    TextView tvSelectMoney;
    @BindView(R.id.setting_bt_ok)
    Button settingBtOk;

    private ExamMoKao.DataBean dataBean;
    Context context;


    public MoKaoBuyDialog(Context context, ExamMoKao.DataBean dataBean) {
        // Context is kept because the OK handler starts the payment activity from it.
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mokao_buy);
        // Must follow setContentView, because the views are looked up in the window's decor view
        // and the required lookups would throw before content exists.
        ButterKnife.bind(this);
        initview();

    }

    private void initview() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;// 底部
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度持平
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A tap outside does not dismiss, but the back key still can, since cancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        initFlist();
    }

    private void initFlist() {
        // The bean is dereferenced with no null check, so a null bean throws here.
        tvName.setText(dataBean.title);
        tvSname.setText(dataBean.desc);
        tvTime.setText(dataBean.time_format);
        tvNotes.setText(dataBean.desc);
        tvSelectMoney.setText(dataBean.price_format);
    }

    @OnClick({R.id.img_dialog_close, R.id.setting_bt_ok})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_dialog_close:
                dismiss();
                break;
            case R.id.setting_bt_ok:
                // Set before startActivity; being static, it stays set for the process after this
                // dialog closes.
                BaseApplication.pay_type = 5;
                intent.setClass(context, OrderPayActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("total_fee", dataBean.price_format);
                intent.putExtra("product_id", dataBean.id);
                intent.putExtra("format_id", "");
                intent.putExtra("address_id", "");
                intent.putExtra("mark", "");
                intent.putExtra("title", dataBean.title);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }

}
