/*
 * Shows the result card of one check-in, identified by the daka_id intent extra, and can save it
 * as an image. initView calls getDakaResult, which posts the id; the reply reaches handler as
 * message 1005, and its data and user objects fill the text views and the avatar. Tapping the
 * download icon asks for storage permission; once granted, a posted runnable hides the icon,
 * captures the window with activityShot and hands the bitmap to saveBitmap, which writes the file,
 * adds it to the gallery and shows the icon again.
 */
package com.lansanex.education.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxBarTool;
import com.lansanex.education.R;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class DakaRiqianActivity extends BaseActivity {
	@BindView(R.id.img_ewm)
	ImageView imgEwm;
	@BindView(R.id.img_xiazai)
	ImageView imgXiazai;
	@BindView(R.id.tv_tian)
	TextView tvTian;
	@BindView(R.id.tv_jifen)
	TextView tvJifen;
	@BindView(R.id.tv_timu)
	TextView tvTimu;
	@BindView(R.id.tv_haoshi)
	TextView tvHaoshi;
	@BindView(R.id.tv_defen)
	TextView tvDefen;
	@BindView(R.id.tv_jianli)
	TextView tvJianli;
	@BindView(R.id.tv_bt_saoma)
	TextView tvBtSaoma;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.img_header)
	RoundImageView imgHeader;

	/**
	 * Read from the intent in initData and sent as the request's id parameter.
	 */
	private String daka_id;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_daka_riqian;
	}

	@Override
	protected void initData() {
		daka_id = getIntent().getStringExtra("daka_id");
	}

	@Override
	protected void initView() {
		getDakaResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RxBarTool.FLAG_FULLSCREEN(this);//设置全屏

		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.img_xiazai, R.id.tv_bt_saoma})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Only the download icon has a case; tv_bt_saoma clicks do nothing here.
			case R.id.img_xiazai:

				final RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
				// The consumer receives true only if the permission is granted; on false nothing
				// happens.
				rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) throws Exception {

						if (aBoolean) {
							Runnable runnable = new Runnable() {
								public void run() {
									initLoding("");

									// Hidden so it is left out of the capture; saveBitmap makes it
									// visible again on both success and failure.
									imgXiazai.setVisibility(View.GONE);

									Bitmap bitmap = activityShot(DakaRiqianActivity.this);
									saveBitmap(bitmap);

								}
							};
							// Posting defers the capture to a later turn of this thread's looper
							// instead of running it inside the permission callback.
							new Handler().post(runnable);
						}
					}
				});
				break;
		}
	}

	/**
	 * 打卡签到数据
	 */
	private void getDakaResult() {
		initLoding("");
		HashMap<String, String> map = new HashMap<>();

		map.put("id", daka_id);

		NetClient.getNetClient().Post("https://app.learning-center.example/api/daka/getRiqianData", map, this, new MyCallBack() {
			@Override
			public void onResponse(String obj) {
				Message message = new Message();
				message.obj = obj;
				// 1005 carries the JSON reply; failure sends 1004, which has no case and only
				// closes the loading dialog.
				message.what = 1005;
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(int code, String msg) {
				handler.sendEmptyMessage(1004);
			}
		});

	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Gson gson = new Gson();

			try {
				lodingDismiss();

				switch (msg.what) {
					case 1005:
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						if (jsonObject.optInt("code") == 1) {

							if (jsonObject.optString("data") != null) {
								JSONObject data = new JSONObject(jsonObject.optString("data"));

								tvTime.setText(data.optString("dateline"));
								tvTian.setText(data.optString("daka_count"));
								tvJifen.setText(data.optString("history_integral"));
								tvTimu.setText(data.optString("subject_num"));
								// cost_time is shown with an S suffix, so "35" reads "35S".
								tvHaoshi.setText(data.optString("cost_time") + "S");
								tvDefen.setText(data.optString("socre"));
								tvJianli.setText(data.optString("integral"));

								// user sits at the top level of the reply, beside data, not inside
								// it.
								JSONObject userdata = new JSONObject(jsonObject.optString("user"));
								tvName.setText(userdata.optString("name"));
								GlideUtil.GlideHeade(DakaRiqianActivity.this, userdata.optString("headurl"), imgHeader);

							}

						} else {
							ToastUtil.showToast(jsonObject.optString("desc"));
						}
						break;
				}
			} catch (Exception e) {
				// A malformed reply or a missing object throws and is only printed, leaving the
				// card unfilled.
				e.printStackTrace();
			}

			return false;
		}

	});

	// 获取指定Activity的截屏
	public static Bitmap activityShot(Activity activity) {
		// 获取windows中最顶层的view
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();

		// 获取状态栏高度
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame equals the status bar's height; it is 0 when no status bar
		// takes space.
		int statusBarHeight = rect.top;

		WindowManager windowManager = activity.getWindowManager();
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// 去掉状态栏
		Bitmap b = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, width, height - statusBarHeight);

		// The cache is released after the copy and disabled so later draws stop building it.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(false);
		return b;
	}


	public void saveBitmap(Bitmap mBitmap) {
		// mkdir creates only this one level, which is enough because the parent is the storage
		// root.
		File dir = new File(Environment.getExternalStorageDirectory(), "image");
		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = new File(dir, "riqian.png");
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
			// Both the success and the failure path close the loading dialog and restore the
			// download icon.
			lodingDismiss();
			imgXiazai.setVisibility(View.VISIBLE);

			ToastUtil.showToast("保存成功");

		} catch (Exception e) {
			lodingDismiss();
			imgXiazai.setVisibility(View.VISIBLE);

			e.printStackTrace();
		}

		try {
			// Copies the written file into the MediaStore image collection; a missing file throws
			// FileNotFoundException, which is printed.
			MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "riqian.png", null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}    // 最后通知图库更新
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/lansanex/")));
	}
}
