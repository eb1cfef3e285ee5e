/*
 * Shows a centred dialog while answering is paused, stating how many questions there are and how
 * many are left. Back presses and outside taps are disabled, so the continue button is the only
 * way out. It dismisses first and then calls the listener, which is where the caller resumes.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansanex.education.R;

/**
 * 计时暂停：显示共几题、还剩几题未做，点“继续做题”恢复计时
 */
public class TimeStopDialog extends Dialog {

    Context context;
    /**
     * Counts are strings inserted as given, e.g. "20" and "5" give 共20道题，还剩5道题未做.
     */
    private String allnum;
    private String stopnum;
    private OnDimssClickListener onDimssClickLitener = null;

    public TimeStopDialog(Context context, String allnum, String stopnum) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.allnum = allnum;
        this.stopnum = stopnum;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_stop);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        //只能点继续做题关闭，计时才会恢复
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView tvStopNotes = findViewById(R.id.tv_stop_notes);
        TextView tvBtContinue = findViewById(R.id.tv_bt_continue);
        tvStopNotes.setText("共" + allnum + "道题，还剩" + stopnum + "道题未做");
        tvBtContinue.setOnClickListener(v -> {
            // The dismiss comes before the callback, so the listener runs with the dialog already
            // closing.
            dismiss();
            if (onDimssClickLitener != null) {
                onDimssClickLitener.onDimssClick();
            }
        });
    }

    /**
     * 继续做题监听
     */
    public interface OnDimssClickListener {
        void onDimssClick();
    }

    public void setOnDimssClickLitener(OnDimssClickListener onDimssClickLitener) {
        this.onDimssClickLitener = onDimssClickLitener;
    }
}
