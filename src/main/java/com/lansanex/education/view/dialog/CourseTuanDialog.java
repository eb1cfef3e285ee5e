/*
 * A centered confirmation dialog that shows a given message with OK and cancel buttons. Views are
 * bound with ButterKnife in onCreate, so the message text is set only when the dialog is first
 * shown. Cancel dismisses the dialog, while OK only forwards to the registered listener and leaves
 * dismissing to it.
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

import com.lansanex.education.R;

public class CourseTuanDialog extends Dialog {
    Context context;
    private String message;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_bt_ok)
    TextView tvBtOk;
    @BindView(R.id.tv_bt_no)
    TextView tvBtNo;

    public CourseTuanDialog(Context context, String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_general_notice);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps are ignored, so the dialog closes through its buttons.
        setCanceledOnTouchOutside(false);
        tvMessage.setText(message);
        tvBtOk.setOnClickListener(v -> {
            onBtOkClickLitener.onBtOkClick();
        });
    }

    /**
     * Must be set through setOnBtOkClickLitener before the user taps OK, because the click handler
     * calls it directly.
     */
    private OnBtOkClickListener onBtOkClickLitener = null;

    public void setOnBtOkClickLitener(OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }

    @OnClick({R.id.tv_bt_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_no:
                dismiss();
                break;
        }
    }

    public interface OnBtOkClickListener {
        void onBtOkClick();
    }
}
