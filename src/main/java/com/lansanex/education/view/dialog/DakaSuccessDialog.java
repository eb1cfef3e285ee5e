/*
 * Shows a centred, full-width dialog whose text view shows the message passed to the constructor.
 * It inflates and sets up its content in the constructor with plain findViewById lookups, so the
 * view is ready as soon as the object exists. A tap on the root layout or outside the dialog
 * dismisses it.
 */
package com.lansanex.education.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lansanex.education.R;

public class DakaSuccessDialog extends Dialog {

    @BindView(R.id.LinearLayout)
    LinearLayout LinearLayout;

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.tv_jiangli)
    TextView tvJiangli;
    Context context;

    private String message;



    public DakaSuccessDialog(Context context, String message) {
        super(context, R.style.MainsttingDialogStyle);
        this.context = context;
        this.message = message;
        // The content is set in the constructor rather than in onCreate, so initview can look up
        // views right away.
        setContentView(R.layout.dialog_daka_success);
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

       // Any tap outside closes the dialog, and so does a tap on the root layout below.
       this.setCanceledOnTouchOutside(true);
        // The layout must contain layout_root and tv_jiangli; otherwise these lookups return null
        // and the calls below throw.
        LinearLayout layout_root  = (LinearLayout) findViewById(R.id.layout_root);
        TextView tv            = (TextView) findViewById(R.id.tv_jiangli);
        layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DakaSuccessDialog.this.dismiss();
            }
        });
        // A null message leaves the text view empty.
        tv.setText(message);
    }






}
