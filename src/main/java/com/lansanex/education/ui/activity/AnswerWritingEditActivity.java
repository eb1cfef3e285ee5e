/*
 * Lets the user write an answer and attach up to nine images, then hands it back through an
 * EventBus WritingAnswerEvent and closes. initData takes the starting text, an id and earlier
 * images from the launching intent; picker and preview results then grow or replace selImageList,
 * which the grid adapter also shows. Saving without images posts the event at once. With images,
 * getOssSts first makes sure upload credentials are current, then senImgToOss, on a new thread,
 * compresses and uploads each image and posts the event once all uploads reach 100 percent.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.WritingAnswerEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CharacterUtils;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.imagepicker.ImageGridActivity;
import com.lansanex.education.util.uplodoss.OssService;
import com.lansanex.education.view.ImagePickerAdapter;
import com.lansanex.education.view.dialog.VoicePromptsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AnswerWritingEditActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.add_content)
    EditText addContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private ImagePickerAdapter adapter;


    /**
     * onItemClick treats this position value as a tap on the add tile rather than on an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * onActivityResult pairs these request codes with result codes 1004 and 1005 to tell a picker
     * result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    //允许最大的选择图片数量
    private int maxImgCount = 9;

    //已经选择的图片列表
    private ArrayList<ImageItem> selImageList;

    /**
     * Starts as the intent's text and is overwritten with the edit box text on save; it is the
     * text the posted event carries.
     */
    private String content;
    String id = "";
    /**
     * initData sets "error_report", but getOssSts switches it to "answer" before any upload, so
     * "answer" is what the credential request and the object key prefix use.
     */
    private String uploadtype;
    private DataSaveSP dataSaveSP;

    /**
     * initView reads content and selImageList set here, so this has to run first. A missing images
     * extra or an empty list leaves selImageList empty.
     */
    @Override
    protected void initData() {
        uploadtype = "error_report";
        selImageList = new ArrayList<>();
        dataSaveSP = new DataSaveSP(this, "User_info");
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
        List<ImageItem> oldimgs = (List<ImageItem>) getIntent().getSerializableExtra("images");
        if (oldimgs!=null){
            if (oldimgs.size()>0){
                selImageList.addAll(oldimgs);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_answer_writing_edit;
    }

    @Override
    protected void initView() {
        topRight.setText("保存");
        topTitle.setText("答题纸");
        if (!TextUtils.isEmpty(content)){
            addContent.setText(content);
        }
        // Shows the count against a fixed limit of 9, e.g. three carried-over images give "3/9".
        tvNum.setText(selImageList.size()+"/9");
        initList();
    }
    private void initList() {

        // The adapter is given selImageList itself, and later setImages calls pass the same list
        // back after it has changed.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler for this activity's views.
        ButterKnife.bind(this);


    }


    /**
     * A tap on the add tile opens the picker limited to the free slots, e.g. 9 - 3 = 6 with three
     * images chosen; a tap on an image opens the preview at that position with the full list,
     * where images can be deleted.
     */
    @Override
    public void onItemClick(View view, int position) {
        //打开选择,本次允许选择的数量
        ImagePicker.getInstance().setMultiMode(true);
        if (position == IMAGE_ITEM_ADD) {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            //打开大图预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }
    ArrayList<ImageItem> images = null;

    /**
     * Result code 1004 on the select request appends the picked images; 1005 on the preview
     * request replaces the whole list with the returned one, since the preview may have deleted
     * some. Any other pairing, or a missing list, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("====paizhao",""+resultCode);
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    tvNum.setText(selImageList.size()+"/9");
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    tvNum.setText(selImageList.size()+"/9");
                }
            }
        }


    }

    /**
     * Filled from the saveSP cache or from the credential response in getOssSts, then read by
     * senImgToOss to build the credential provider.
     */
    private long Expiration;
    private String accessKeyId;
    private String accessKeySecret;
    private String SecurityToken;
    private String UploadWay;

    @OnClick({R.id.top_img_back, R.id.top_right, R.id.img_camera, R.id.img_voice})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.top_right://保存
                // Empty text only shows a toast and keeps the screen open. Without images the
                // event goes out now with image_list, which is still the empty string unless an
                // earlier upload attempt filled it.
                content = addContent.getText().toString();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToast(this,"请填写你的回答");
                }else {
                    if (selImageList.size()>0){
                        getOssSts();
                    }else {
                        EventBus.getDefault().post(new WritingAnswerEvent<>(id,content,image_list,selImageList));
                        finish();
                    }

                }
                break;

            case R.id.img_camera:
                ImagePicker.getInstance().setSelectLimit(maxImgCount-selImageList.size());
                Intent intents = new Intent(AnswerWritingEditActivity.this, ImageGridActivity.class);
                startActivityForResult(intents, REQUEST_CODE_SELECT);
                break;
                case R.id.img_voice:
                    VoicePromptsDialog voice_dialog=new VoicePromptsDialog(this,"");
                    voice_dialog.show();
                break;
            default:
                break;
        }
    }
    private void getOssSts() {
        // The loading box opened here is closed by uploadFailed, by a compression error or after
        // the last upload; cached values default to "0" and an Expiration of 0 when nothing was
        // stored.
        initLoding("答案保存中...");
        //初始化sts签名
        accessKeySecret = saveSP.getString("accessKeySecret", "0");
        accessKeyId = saveSP.getString("accessKeyId", "0");
        SecurityToken = saveSP.getString("SecurityToken", "0");
        uploadtype = "answer";
        Expiration = saveSP.getlong("Expiration", 0);
        long currentTime = FunctionUtil.getStandardTimestamp();
        // Fresh credentials are fetched when fewer than 10 * 60 units remain before Expiration;
        // with nothing cached, Expiration is 0, so l is negative and a fetch happens. With, say,
        // 900 left, the cached values are reused.
        long l = Expiration - currentTime;
        if (l < 10 * 60) {//没有获取过阿里云key或key已经过期
            HashMap<String, String> params = new HashMap<>();
            params.put("uploadtype", uploadtype);
            NetClient.getNetClient().callNetGetLogin("https://edu-service.example/api/upload/getAliyunSts", params, this, new MyCallBack() {
                @Override
                public void onFailure(int code, String message) {
                    uploadFailed();
                }

                @Override
                public void onResponse(String json) {
                    Log.i("net====", "sts response received");
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The data field is parsed as a second JSON object; if it is missing,
                        // optString gives an empty string, the parse throws, and the catch reports
                        // the failure.
                        JSONObject jsonObject2 = new JSONObject(jsonObject.optString("data"));
                        accessKeySecret = jsonObject2.optString("AccessKeySecret");
                        accessKeyId = jsonObject2.optString("AccessKeyId");
                        SecurityToken = jsonObject2.optString("SecurityToken");
                        UploadWay = jsonObject2.optString("UploadWay");
                        Expiration = jsonObject2.optLong("Expiration");
                        // Caching the new values lets a later save within the expiry window skip
                        // this request.
                        saveSP.put("accessKeySecret", accessKeySecret);
                        saveSP.put("accessKeyId", accessKeyId);
                        saveSP.put("SecurityToken", SecurityToken);
                        saveSP.put("Expiration", Expiration);
                        saveSP.put("UploadWay", UploadWay);
                        //根据配置初始化OSS配置//上传图片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                senImgToOss();
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadFailed();
                    }
                }
            });
        } else {
            //根据配置初始化OSS配置//上传图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    senImgToOss();
                }
            }).start();
        }
    }
    /**
     * Image names each followed by "#BDZ#", e.g. two images give "a.jpg#BDZ#b.png#BDZ#".
     */
    String image_list="";
    private String bucketName;
    private String endpoint;

    /**
     * Counts images whose upload progress reached 100; reset at the start of each run and compared
     * with selImageList's size.
     */
    private int successNum=0;

    /** 上传失败：关闭加载框并提示 */
    private void uploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lodingDismiss();
                ToastUtil.showToast("上传失败，请重试");
            }
        });
    }

    /**
     * Each image gets a final name, is appended to image_list and is handed to Luban; each
     * resulting file is uploaded through the one OssService built here.
     */
    private void senImgToOss() {
        successNum = 0;
        bucketName = "example-bucket";
        endpoint = "https://oss-cn-beijing.aliyuncs.com";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, SecurityToken);
        OssService ossService=new OssService(this, endpoint, bucketName, credentialProvider);
        ossService.initOSSClient();
        // Reset so a retried save does not list names twice.
        image_list="";
        for (int i=0;i<selImageList.size();i++){
            // An image with no name takes the last path segment, e.g. "/sdcard/DCIM/img_01.jpg"
            // gives "img_01.jpg".
            if (TextUtils.isEmpty(selImageList.get(i).name)){
                selImageList.get(i).name = selImageList.get(i).path.substring(selImageList.get(i).path.lastIndexOf('/')+1);
            }
            // Text after the last dot, so "img_01.jpg" gives "jpg"; a name with no dot yields the
            // whole name, since lastIndexOf returns -1 and -1 + 1 is 0.
            String filename_Suffix = selImageList.get(i).name.substring(selImageList.get(i).name.lastIndexOf(".") + 1);
            // Names without "android" are replaced with BaseApplication.mid, "android", five
            // random characters, a timestamp and the suffix; because the item itself is changed,
            // an image renamed on an earlier attempt keeps its name on a retry.
            if (selImageList.get(i).name.indexOf("android")==-1){
                selImageList.get(i).name = BaseApplication.mid+"android"+ CharacterUtils.getRandomString(5)+FunctionUtil.getStandardTimestamp()+"."+filename_Suffix;
            }
            Log.i("oss====","name = "+selImageList.get(i).name);
            Log.i("oss====","path = "+selImageList.get(i).path);
            image_list+=selImageList.get(i).name+"#BDZ#";
            int finalI = i;
            //压缩图片
            Luban.with(this)
                    .load(selImageList.get(i).path)                     //传入要压缩的图片
                    .ignoreBy(300)                                  //忽略不压缩图片的大小
                    .filter(new CompressionPredicate() {
                        // Empty paths and GIFs skip compression and reach onSuccess as the
                        // original file; ignoreBy(300) likewise leaves small files unchanged.
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The object key is the upload type, a slash and the image name, e.g.
                            // "answer/" plus the generated name, matching the entry in image_list.
                            ossService.beginupload(AnswerWritingEditActivity.this, uploadtype + "/" + selImageList.get(finalI).name, file.getPath());
                            ossService.setProgressCallback(new OssService.ProgressCallback() {
                                @Override
                                public void onProgressCallback(double v) {
                                    Log.i("上传进度======", "上传进度：" + v);
                                    // Progress arrives as a percentage: v = 100 gives 100 / 100d
                                    // == 1.0 and counts one finished image, while 99.5 does not.
                                    if ((v / 100d )==1.0){
                                        Log.i("上传进度======", "上传完成：");
                                        successNum++;
                                        // Only the completion that brings the count to the list
                                        // size, e.g. the third of three, closes the loader, posts
                                        // the event and finishes.
                                        if (successNum==selImageList.size()) {
                                            lodingDismiss();
                                            EventBus.getDefault().post(new WritingAnswerEvent<>(id,content,image_list,selImageList));
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onUploadFailed() {
                                    uploadFailed();
                                }
                            });
                        }

                        // A compression error only closes the loader: no toast is shown, no event
                        // is posted, and the screen stays open.
                        @Override
                        public void onError(Throwable e) {
                            lodingDismiss();
                        }
                    }).launch();    //启动压缩
        }

    }


}
