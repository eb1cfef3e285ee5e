/*
 * Collects a feedback category, free text, an optional contact and up to three images, then
 * submits them as one report. A submit click checks the text first. With no images it goes
 * straight to sendData. With images, getOssSts loads cached temporary credentials from saveSP, or
 * fetches new ones when fewer than 600 remain. senImgToOss then renames, compresses and uploads
 * each image on a background thread, and sendData fires once the count of finished uploads reaches
 * the list size. selImageList, image_list, successNum, error_type and the credential fields are
 * shared across these steps and callbacks.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CharacterUtils;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.imagepicker.ImageGridActivity;
import com.lansanex.education.util.uplodoss.OssService;
import com.lansanex.education.view.ImagePickerAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyQuestionActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.add_content)
    EditText addContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.forget_bt_forget)
    Button forgetBtForget;
    /**
     * Category labels shown as tags; the index of the selected label becomes error_type and is
     * sent as "type".
     */
    private List<String> strings;
    private TagAdapter tagAdapter;
    /**
     * Position value that onItemClick treats as the add tile; any other position is treated as an
     * existing image to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 选择图片
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 预览
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Used as the adapter's cap and to compute how many more images the picker may return, e.g. 3
     * - 1 selected = 2.
     */
    private int maxImgCount = 3;  //允许选择图片最大数
    /**
     * Number of uploads whose progress reached 100 in the current batch; reset at the start of
     * every senImgToOss.
     */
    private int successNum = 0;
    /**
     * Uploaded object names, each followed by "#BDZ#", e.g. "a.jpg#BDZ#b.png#BDZ#"; stays empty
     * when the report has no images.
     */
    String image_list = "";
    String id = "";
    /**
     * Index of the selected category tag; starts at 0 to match the tag preselected in initFlist.
     */
    private int error_type = 0;
    private String endpoint;
    private String bucketName;
    private String uploadtype;
    private String content;
    private String accessKeyId;
    private String accessKeySecret;
    private String SecurityToken;
    /**
     * Credential expiry, compared against FunctionUtil.getStandardTimestamp() in the same units.
     */
    private long Expiration;
    private String UploadWay;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_question;
    }



    @Override
    protected void initData() {
        // Sent as the parameter of the credential request and used as the folder prefix of every
        // uploaded object key.
        uploadtype = "answer";
        selImageList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        topTitle.setText("反馈与建议");
        initFlist();
        initList();



    }

    private void initList() {
        // Replaces the list made in initData; the adapter gets this same instance, and
        // onActivityResult mutates it before calling setImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(MyQuestionActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(MyQuestionActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MyQuestionActivity.this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initFlist() {
        strings = new ArrayList<>();
        strings.add("系统问题");
        strings.add("功能建议");
        strings.add("课程题库");
        strings.add("其他问题");
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // A limit of one makes the tags act like radio buttons.
        idFlowlayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter(strings) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_textview_yj, idFlowlayout, false);
                tv.setText(strings.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Styling goes through the tv_course child of the view that getView inflated, so
                // item_textview_yj must contain that id.
                TextView tv = view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg);
                // Only selection writes error_type; unSelected leaves the last selected index in
                // place.
                error_type = position;


            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_course);
                tv.setTextColor(Color.parseColor("#26292D"));
                tv.setBackgroundResource(R.drawable.shape_order_selectbg_no);


            }


        };
        // Preselects index 0 before setAdapter so the first tag shows as chosen, in line with the
        // initial error_type of 0.
        tagAdapter.setSelectedList(0);
        idFlowlayout.setAdapter(tagAdapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    ArrayList<ImageItem> images = null;


    @Override
    public void onItemClick(View view, int position) {
        //根据position判断是添加还是预览

        ImagePicker.getInstance().setMultiMode(true);

        // Preview path: the full current image list and the tapped position go to the preview
        // screen, which answers with RESULT_CODE_BACK.
        if (position != IMAGE_ITEM_ADD) {  //预览
            Intent intent = new Intent(MyQuestionActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages()); //点击预览，将当前所有选择的图片集合传过去
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            //最多还能选择的张数
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(MyQuestionActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("====paizhao", "" + resultCode);
        // Picker results are appended to the selection, while preview results replace it, because
        // images may have been removed in preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Clear then addAll keeps the same list instance that the adapter and the
                    // upload code share.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @OnClick({R.id.top_img_back, R.id.forget_bt_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.forget_bt_forget:
                content = addContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请填写反馈内容");
                } else {
                    // With images, the report is sent only after all uploads finish; without them
                    // it is sent at once with an empty image_list.
                    if(selImageList.size()>0){
                        getOssSts();
                    }else {
                        sendData();
                    }
                }

                break;
        }
    }

    private void getOssSts() {
        // The loading dialog opened here is closed by uploadFailed, by a compression error or by
        // sendData's callbacks.
        initLoding("加载中...");
        // The defaults ("0" strings, expiry 0) make a missing cache look expired, since 0 minus
        // the current time is below 600.
        accessKeySecret = saveSP.getString("accessKeySecret", "0");
        accessKeyId = saveSP.getString("accessKeyId", "0");
        SecurityToken = saveSP.getString("SecurityToken", "0");
        UploadWay = saveSP.getString("UploadWay", "answer");
        Expiration = saveSP.getlong("Expiration", 0);
        long nowtime = FunctionUtil.getStandardTimestamp();
        // 凭证剩余有效期不足 600 秒时重新获取
        if (Expiration - nowtime < 600) {
            Map<String, String> params = new HashMap<>();
            params.put("uploadtype", uploadtype);
            NetClient.getNetClient().callNetGetLogin("http://app.example/api/upload/getAliyunSts", params, this, new MyCallBack() {
                @Override
                public void onFailure(int what, String error) {
                    uploadFailed();
                }

                @Override
                public void onResponse(String json) {
                    Log.i("net====", "sts response received");
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // The credentials sit inside the "data" field, which is parsed again as
                        // its own JSON object.
                        jsonObj = new JSONObject(jsonObj.optString("data"));
                        accessKeySecret = jsonObj.optString("AccessKeySecret");
                        accessKeyId = jsonObj.optString("AccessKeyId");
                        SecurityToken = jsonObj.optString("SecurityToken");
                        UploadWay = jsonObj.optString("UploadWay");
                        Expiration = jsonObj.optLong("Expiration");
                        // Caches the new credentials so later submissions can skip the request
                        // until they near expiry.
                        saveSP.put("accessKeySecret", accessKeySecret);
                        saveSP.put("accessKeyId", accessKeyId);
                        saveSP.put("SecurityToken", SecurityToken);
                        saveSP.put("Expiration", Expiration);
                        saveSP.put("UploadWay", UploadWay);
                        // Uploads run off the calling thread; the cached-credential branch below
                        // does the same.
                        new Thread(() -> {
                            senImgToOss();
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadFailed();
                    }
                }
            });
        }else {
            new Thread(() -> {
                senImgToOss();
            }).start();
        }

    }

    /** 上传失败：关闭加载框并提示 */
    private void uploadFailed() {
        // Runs its UI work on the main thread, so it can be called from network or upload
        // callbacks on any thread.
        runOnUiThread(() -> {
            lodingDismiss();
            ToastUtil.showToast("上传失败，请重试");
        });
    }

    private void senImgToOss() {
        // Resets the completion count for this batch, so a retry starts again from zero.
        successNum = 0;
        bucketName = "example-bucket";
        endpoint = "http://oss-cn-beijing.aliyuncs.com";
        // Uses the credential fields that getOssSts has just loaded or refreshed.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, SecurityToken);
        OssService ossService = new OssService(this, endpoint, bucketName, credentialProvider); //获取到oss实例
        ossService.initOSSClient();
        image_list = "";
        for (int i = 0; i < selImageList.size(); i++) {
            // A missing name falls back to the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives
            // "a.jpg".
            if (TextUtils.isEmpty(selImageList.get(i).name)) {
                selImageList.get(i).name = selImageList.get(i).path.substring(selImageList.get(i).path.lastIndexOf('/') + 1);
            }
            // The extension is the text after the last dot, e.g. "a.jpg" gives "jpg"; a name with
            // no dot yields the whole name.
            String oos_name_hou = selImageList.get(i).name.substring(selImageList.get(i).name.lastIndexOf(".") + 1);
            // Names without "android" are replaced by mid + "android" + 5 random characters +
            // timestamp + "." + extension; a name renamed on an earlier attempt keeps its name on
            // retry.
            if (selImageList.get(i).name.indexOf("android") == -1) {
                selImageList.get(i).name = BaseApplication.mid + "android" + CharacterUtils.getRandomString(5) + FunctionUtil.getStandardTimestamp() + "." + oos_name_hou;
            }

            Log.i("oss====", "name = " + selImageList.get(i).name);
            Log.i("oss====", "path = " + selImageList.get(i).path);
            // The name is added before compression starts, so image_list follows list order
            // whatever order the uploads finish in.
            image_list = image_list + selImageList.get(i).name + "#BDZ#";

            int finalI = i;
            // Luban skips files under 300 KB, and the filter keeps GIFs and empty paths from being
            // compressed; in those cases the original file is handed to onSuccess.
            Luban.with(this).load(selImageList.get(i).path).ignoreBy(300).filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The object key is uploadtype + "/" + name, e.g. "answer/<name>", matching
                    // the name recorded in image_list.
                    ossService.beginupload(MyQuestionActivity.this, uploadtype + "/" + selImageList.get(finalI).name, file.getPath());
                    ossService.setProgressCallback(new OssService.ProgressCallback() {
                        @Override
                        public void onProgressCallback(double progress) {
                            Log.i("上传进度======", "上传进度：" + progress);
                            // Only a progress of exactly 100 gives 1.0 and counts as a completed
                            // upload.
                            double x = progress / 100d;
                            if (x == 1.0) {
                                Log.i("上传进度======", "上传完成：");
                                successNum++;
                                // The report is sent once every image in the list has counted as
                                // complete.
                                if (successNum == selImageList.size()) {
                                    sendData();
                                }

                            }
                        }

                        @Override
                        public void onUploadFailed() {
                            uploadFailed();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure only closes the loader; no upload is counted, so the
                    // report is not sent for that batch.
                    lodingDismiss();
                }
            }).launch();
        }
    }


    private void sendData() {
        Map<String, String> params = new HashMap<>();
        // The category index is sent as a string, e.g. "1" for the second tag.
        params.put("type", "" + error_type);
        params.put("content", content);
        params.put("image", image_list);
        // The contact field is added only when the user filled it in.
        if (!TextUtils.isEmpty(etTel.getText().toString())) {
            params.put("connect", etTel.getText().toString());
        }
        NetClient.getNetClient().PostJson("http://app.example/api/error_report/sendsysReport", params, this, new MyCallBack() {
            @Override
            public void onFailure(int what, String error) {
                lodingDismiss();
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    // Only code 1 is handled: the loader is closed, the screen finishes and the
                    // thank-you toast is posted to the main looper.
                    if (code == 1) {
                        lodingDismiss();
                        finish();
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast("您的问题我们已经收集处理中，感谢反馈"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
