/*
 * Shows a centred, full-width dialog with a teacher's name and description given at construction;
 * it closes on the close icon or a tap outside.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanex.education.R;

/**
 * 老师介绍详情
 */
public class TeacherDetailDialog extends Dialog {
    Context context;
    private String desc;
    private String name;

    public TeacherDetailDialog(Context context, String desc, String name) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.desc = desc;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_detail);
        initview();
    }

    private void initview() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        // A transparent background lets the layout's own card shape show instead of the default
        // dialog frame.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);

        TextView tvTeacherName = findViewById(R.id.tv_teacher_name);
        TextView tvTeacherNotes = findViewById(R.id.tv_teacher_notes);
        ImageView imgClose = findViewById(R.id.img_close);
        // initview runs from onCreate, which Dialog calls only on the first show, so the texts are
        // fixed from then on.
        tvTeacherName.setText(name);
        tvTeacherNotes.setText(desc);
        imgClose.setOnClickListener(v -> dismiss());
    }
}
