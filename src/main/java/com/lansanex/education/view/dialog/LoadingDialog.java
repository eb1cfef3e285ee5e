/*
 * Shows a centred, full-width loading overlay with a message that updateMessage can change later.
 * The layout is inflated and set up in the constructor, so tv is ready as soon as the object is
 * built. A tap on the root layout dismisses the overlay.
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

import com.lansanex.education.R;

public class LoadingDialog extends Dialog {
	public TextView tv;
	Context context;
	private String message;
	public LoadingDialog(Context context, String message) {
		// Uses loadingDialogStyle instead of the MainsttingDialogStyle theme that the other
		// dialogs here use.
		super(context,R.style.loadingDialogStyle);
		this.message = message;
		this.context = context;
		setContentView(R.layout.dialog_loading);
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

		// Kept in a public field so updateMessage and callers can change the text after
		// construction.
		tv = (TextView)this.findViewById(R.id.tv);
		tv.setText(message);
		LinearLayout LinearLayout = (LinearLayout)findViewById(R.id.LinearLayout);
		LinearLayout layout_root = (LinearLayout)findViewById(R.id.layout_root);
		// An alpha of 210 out of 255 makes the inner panel's background about 82% opaque.
		LinearLayout.getBackground().setAlpha(210);
		layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LoadingDialog.this.dismiss();
			}
		});
	}

	/**
	 * Works from construction on, since tv is assigned in the constructor. Like any view update,
	 * it must run on the UI thread.
	 */
	public void updateMessage(String message){
		tv.setText(message);
	}
}
