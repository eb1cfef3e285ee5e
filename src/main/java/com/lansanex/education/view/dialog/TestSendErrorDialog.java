/*
 * Shows a centred dialog for reporting an error in a question. On confirm it trims the entered
 * text, shows a toast and stops if the text is empty, and otherwise hands it to the listener. The
 * dialog does not close itself on confirm, so the caller must dismiss it after a send; the cancel
 * button also closes it.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.util.general.ToastUtil;

/**
 * 试题纠错：输入错误描述，确定后把内容交给调用方发送
 */
public class TestSendErrorDialog extends Dialog {

    Context context;
    private OnBtOkClickListener onBtOkClickLitener = null;

    public TestSendErrorDialog(Context context) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_send_error);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // Taps outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);

        EditText etContent = findViewById(R.id.et_content);
        TextView tvBtOk = findViewById(R.id.tv_bt_ok);
        TextView tvBtNo = findViewById(R.id.tv_bt_no);
        tvBtNo.setOnClickListener(v -> dismiss());
        tvBtOk.setOnClickListener(v -> {
            // Because of trimming, input made only of spaces counts as empty.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.showToast("请输入纠错内容");
                return;
            }
            // With no listener set, a non-empty submit has no visible effect.
            if (onBtOkClickLitener != null) {
                onBtOkClickLitener.btOkClick(content);
            }
        });
    }

    /**
     * 确定监听，参数为纠错内容
     */
    public interface OnBtOkClickListener {
        void btOkClick(String content);
    }

    public void setOnBtOkClickLitener(OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }
}
