/*
 * Shows a centred, full-width image dialog. Picasso loads the picture from the string passed as
 * message, used here as an image path or URI. The constructor stores the arguments, and onCreate
 * inflates the layout, binds through ButterKnife, starts the load and wires the image click.
 * Tapping the image calls the listener registered through setOnBtOkClickLitener without closing
 * the dialog; the close icon dismisses it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lansanex.education.R;

public class MainAdDialog extends Dialog {

    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.img_close)
    ImageView imgClose;
    Context context;

    private String message;
    /**
     * Read when the image is clicked, so it may be registered after show.
     */
    private OnBtOkClickListener onBtOkClickLitener = null;

    public MainAdDialog(Context context, String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.message = message;
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_ad);
        // Binding must follow setContentView and come before initview, which uses imgAd.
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

        // A tap outside does not close the dialog, so only the close icon or the back key does.
        setCanceledOnTouchOutside(false);

        // Picasso loads in the background and fills imgAd when the image arrives, so the dialog
        // can appear before the picture does.
        Picasso.with(context).load(message).into(imgAd);

        // Wired directly, so this click skips the binding's debouncing and leaves the dialog open.
        imgAd.setOnClickListener(v -> {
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

    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        // Only img_close is routed here; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;

        }
    }
}
