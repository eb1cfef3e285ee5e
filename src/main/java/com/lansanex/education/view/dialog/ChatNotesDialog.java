/*
 * Shows a centred dialog with a QQ group number or a teacher's WeChat ID, plus an optional name
 * and QR image. The type string picks the wording: exactly "qq" gives the QQ texts, and any other
 * value, null included, gives the WeChat texts. The copy button puts the number on the clipboard
 * as a plain-text clip labelled with type, shows a toast and closes the dialog.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ToastUtil;

/**
 * 直播间“加QQ群 / 加老师微信”提示：显示号码（可复制）、名称和二维码图片。
 */
public class ChatNotesDialog extends Dialog {

    private Context context;
    private String type;
    private String number;
    private String name;
    private String imgUrl;

    public ChatNotesDialog(Context context, String type, String number, String name, String imgUrl) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.type = type;
        this.number = number;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_notes);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvName = findViewById(R.id.tv_name);
        ImageView imgCode = findViewById(R.id.img_code);
        TextView tvBtCopy = findViewById(R.id.tv_bt_copy);

        // Calling equals on the literal keeps a null type from throwing and sends it to the WeChat
        // branch.
        boolean qq = "qq".equals(type);
        tvTitle.setText(qq ? "加入QQ群" : "添加老师微信");
        // String concatenation shows a null number as the text "null".
        tvNumber.setText((qq ? "QQ群号：" : "微信号：") + number);
        // A null or empty name, or image URL, hides its view instead of leaving a blank.
        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(name);
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imgCode.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImageView(context, imgUrl, imgCode);
        }
        tvBtCopy.setText(qq ? "复制群号" : "复制微信号");
        imgClose.setOnClickListener(v -> dismiss());
        tvBtCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is the type value and the copied text is number exactly as given.
            cm.setPrimaryClip(ClipData.newPlainText(type, number));
            ToastUtil.showToast(context, "已复制到剪贴板");
            dismiss();
        });
    }
}
