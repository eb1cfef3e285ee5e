/*
 * Shows a centred, full-width confirm dialog: a message from the constructor argument, an ok
 * button and a no button. The constructor only stores the message and the context. onCreate
 * inflates the layout, binds the fields through ButterKnife, then fills in the message and
 * installs the ok handler. Ok calls the listener registered with setOnBtOkClickLitener and does
 * not close the dialog, while no dismisses it.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;

public class GeneralNoticeDialog extends Dialog {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_bt_no)
    TextView tvBtNo;
    @BindView(R.id.tv_bt_ok)
    TextView tvBtOk;
    Context context;

    private String message;
    /**
     * Read when ok is clicked, so it can be set or replaced after show.
     */
    private GeneralNoticeDialog.OnBtOkClickListener onBtOkClickLitener = null;



    /**
     * The message is held until onCreate, because the text view does not exist before the layout
     * is inflated.
     */
    public GeneralNoticeDialog(Context context, String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.message = message;
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_general_notice);
        // Must come after setContentView, since the bound views come from the inflated layout, and
        // before initview, which uses them.
        ButterKnife.bind(this);
        initview();

    }


    private void initview() {
        Window win=getWindow();
        WindowManager.LayoutParams lp=win.getAttributes();
        lp.gravity = Gravity.CENTER;

        //注意要在Window中设置背景色为透明
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // Outside taps do not dismiss; the user must answer with a button or the back key.
        setCanceledOnTouchOutside(false);
        tvMessage.setText(message);

        // Wired directly, so unlike the no button this click skips the binding's debouncing.
        tvBtOk.setOnClickListener(v -> {
            onBtOkClickLitener.onBtOkClick();
        });

    }

    /**
     * 确定取消监听
     *
     */
    public interface OnBtOkClickListener {
        void onBtOkClick();
    }

    public void setOnBtOkClickLitener(GeneralNoticeDialog.OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }

    @OnClick(R.id.tv_bt_no)
    public void onViewClicked(View view) {
        // Only tv_bt_no is routed here, and its only action is dismiss.
        switch (view.getId()) {
            case R.id.tv_bt_no:
                this.dismiss();
                break;

        }
    }
}
