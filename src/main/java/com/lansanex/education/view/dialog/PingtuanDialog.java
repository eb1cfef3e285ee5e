/*
 * Shows a centered group-buy invitation card with the inviter's avatar and name from a
 * PingTuanInfo, plus fixed invite text. ButterKnife binds the views in onCreate, so initview runs
 * only once the fields exist. The confirm button forwards to the listener registered through
 * setOnBtOkClickLitener, and the decline button clears the clipboard text before dismissing.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vondear.rxtool.RxClipboardTool;
import com.lansanex.education.R;
import com.lansanex.education.bean.PingTuanInfo;
import com.lansanex.education.util.general.GlideUtil;

import org.raphets.roundimageview.RoundImageView;

public class PingtuanDialog extends Dialog {


    @BindView(R.id.img_header2)
    RoundImageView imgHeader2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_bt_no)
    TextView tvBtNo;
    @BindView(R.id.tv_bt_ok)
    TextView tvBtOk;

    PingTuanInfo tuanInfo;

    Context context;
    private String message;

    private OnBtOkClickListener onBtOkClickLitener = null;

    /**
     * Only stores the data; the layout, binding and view filling wait for onCreate, which runs
     * when the dialog is first shown.
     */
    public PingtuanDialog(Context context, PingTuanInfo tuanInfo) {
        super(context, R.style.MainsttingDialogStyle);
        this.tuanInfo=tuanInfo;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pintuan);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);//去除边框
        // Taps outside the card do not close it, so the user has to use one of the buttons.
        this.setCanceledOnTouchOutside(false);

        tvBtOk.setOnClickListener(view -> {
            // The listener is called without a null check, so it must be registered before the
            // dialog can be tapped.
            onBtOkClickLitener.onBtOkClick();
        });

        GlideUtil.GlideHeade(context,tuanInfo.inv_headurl,imgHeader2);
        tvName.setText(tuanInfo.inv_username);
        tvMessage.setText("邀请你去参与拼课，团购价格购买课程，快去参加吧！点击去拼课快速参加！");

    }

    public interface OnBtOkClickListener {
        void onBtOkClick();
    }

    public void setOnBtOkClickLitener(OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }

    @OnClick(R.id.tv_bt_no)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_no:
                // Copies an empty string to the clipboard, replacing whatever text was there, then
                // closes.
                RxClipboardTool.copyText(context,"");
                dismiss();
                break;

        }
    }
}
