/*
 * Shows a bottom-anchored, full-width dialog for writing a course review with a 1 to 5 star rating
 * and some text. On confirm it checks that the trimmed text is not empty and the rating is at
 * least 1. It then passes both to the listener and resets the form to empty text and 5 stars
 * without closing. The cancel button dismisses it.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.util.general.ToastUtil;

/**
 * 写课程评价：星级 + 内容，内容为空不提交
 */
public class AddEvaluationDialog extends Dialog {
    Context context;
    private RatingBar ratingStar;
    private EditText etContent;
    /**
     * Optional; when unset, a valid submit only resets the form.
     */
    private OnBtOkClickListener onBtOkClickLitener = null;

    public AddEvaluationDialog(Context context) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_evaluation);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);

        ratingStar = findViewById(R.id.rating_star);
        etContent = findViewById(R.id.et_content);
        TextView tvBtOk = findViewById(R.id.tv_bt_ok);
        TextView tvBtNo = findViewById(R.id.tv_bt_no);
        ratingStar.setNumStars(5);
        // Whole-star steps make the int cast below lossless, e.g. 4.0 becomes 4.
        ratingStar.setStepSize(1);
        ratingStar.setRating(5);

        tvBtNo.setOnClickListener(v -> dismiss());
        tvBtOk.setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.showToast("请输入评价内容");
                return;
            }
            // Rejects a rating that was dragged down to 0.
            if (ratingStar.getRating() < 1) {
                ToastUtil.showToast("请选择评分");
                return;
            }
            if (onBtOkClickLitener != null) {
                onBtOkClickLitener.onBtOkClick((int) ratingStar.getRating(), content);
            }
            // The dialog stays open after submitting, and the form is cleared for the next entry.
            etContent.setText("");
            ratingStar.setRating(5);
        });
    }

    public interface OnBtOkClickListener {
        void onBtOkClick(int xingji, String yijian);
    }

    public void setOnBtOkClickLitener(OnBtOkClickListener onBtOkClickLitener) {
        this.onBtOkClickLitener = onBtOkClickLitener;
    }
}
