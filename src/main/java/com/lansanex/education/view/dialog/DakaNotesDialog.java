/*
 * Shows a centred, full-width notice dialog with a close icon, an add button and a cancel button.
 * The constructor only stores the context. onCreate inflates the layout, binds the annotated
 * fields through ButterKnife and then sets up the window, so the views exist only from onCreate
 * on. The add button calls the listener given to setOnBtOkClickLitener, and the close icon and the
 * cancel button both just dismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;

public class DakaNotesDialog extends Dialog {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_bt_add)
    TextView tvBtAdd;
    @BindView(R.id.tv_bt_quxiao)
    TextView tvBtQuxiao;
    Context context;

    /**
     * The add lambda reads this field at click time, so a listener set after show still takes
     * effect.
     */
    private OnBtOkClickListener onBtOkClickLitener = null;



    public DakaNotesDialog(Context context) {
        // MainsttingDialogStyle is the theme that most dialogs in this package share; initview
        // then adjusts the window further.
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka_notice);
        // Binding must follow setContentView, because the lookups search the inflated layout. It
        // must also come before initview, which uses tvBtAdd.
        ButterKnife.bind(this);
        initview();

    }


    private void initview() {
        Window win=getWindow();
        WindowManager.LayoutParams lp=win.getAttributes();
        lp.gravity = Gravity.CENTER;

        //注意要在Window中设置背景色为透明
        lp.width = LayoutParams.MATCH_PARENT;
        // The changed attributes reach the window only when they are written back here.
        win.setAttributes(lp);
        // A transparent window background means only the layout itself is drawn across the full
        // width.
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // A tap outside does not close the dialog; it closes only through the close icon, the
        // cancel button or the back key.
        setCanceledOnTouchOutside(false);

        // Set directly rather than through @OnClick, so the binding's debouncing does not apply to
        // this button.
        tvBtAdd.setOnClickListener(v -> {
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

    public void setOnBtOkClickLitener(OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }

    @OnClick({R.id.img_close, R.id.tv_bt_quxiao})
    public void onViewClicked(View view) {
        // Both bound ids lead to the same dismiss; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_bt_quxiao:
                this.dismiss();
                break;
        }
    }
}
