/*
 * Shows a centred tip about answering by voice through the keyboard's microphone. It displays the
 * given message, or a built-in explanation when that message is null or empty. The button or a tap
 * outside closes it.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansanex.education.R;

/**
 * 语音作答提示：用输入法键盘上的麦克风把语音转成文字
 */
public class VoicePromptsDialog extends Dialog {
    private String message;

    public VoicePromptsDialog(Context context, String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_prompts);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);

        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvBtOk = findViewById(R.id.tv_bt_ok);
        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the default text.
        tvContent.setText(TextUtils.isEmpty(message)
                ? "语音作答：点击输入框，再点输入法键盘上的麦克风按钮，说出答案即可转成文字。" : message);
        tvBtOk.setText("我知道了");
        tvBtOk.setOnClickListener(v -> dismiss());
    }
}
