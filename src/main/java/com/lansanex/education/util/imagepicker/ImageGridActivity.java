/*
 * Builds a picker screen in code, without a layout file, that lists the images in the app's
 * external Pictures folder and returns the chosen ones to the caller. onCreate reads the shared
 * ImagePicker settings and loads the file list once into images. It then sets up a top bar and a
 * ListView backed by ImageAdapter. Taps go to pick: in single mode it returns at once, cropping
 * first if the picker asks for it. In multi mode it toggles the image in selected and refreshes
 * the done button and checkboxes. returnSelected sends selected back and finishes.
 */
package com.lansanex.education.util.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * 列出应用 Pictures 目录（getExternalFilesDir(DIRECTORY_PICTURES)）中的图片，最新的在前，选中的图片以
 * ImagePicker.RESULT_CODE_ITEMS 和 EXTRA_RESULT_ITEMS 返回。多选模式：点击选中或取消（不超过选择器的
 * 选择上限），点 "完成" 返回；单选模式：点击即返回该图片，设置了裁剪时先裁剪
 */
public class ImageGridActivity extends Activity {
    /**
     * Filled once in onCreate, newest first; list positions index directly into it.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Selected images in tap order; pick keeps the count at or below the picker's limit.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private TextView done;
    private BaseAdapter adapter;
    /**
     * Screen density truncated to an int and used as a pixels-per-dp factor, so a density of 2.75
     * becomes 2.
     */
    private int dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        dp = (int) getResources().getDisplayMetrics().density;
        // Images are loaded before the adapter is created, so the first layout already shows the
        // full list.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = barText("选择图片");
        title.setGravity(Gravity.CENTER);
        done = barText("");
        done.setOnClickListener(v -> returnSelected());
        // The done button is shown only in multi mode, because single mode returns on the first
        // tap.
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        ListView list = new ListView(this);
        adapter = new ImageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        TextView empty = barText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The empty text has the same weight as the list; ListView shows it only while the adapter
        // has no rows.
        list.setEmptyView(empty);
        setContentView(root);
        // Sets the counter to zero selected out of the limit and disables the button until
        // something is picked.
        updateDone();
    }

    private TextView barText(String text) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        return t;
    }

    private void loadImages() {
        // getExternalFilesDir returns null when external storage is unavailable, and then the list
        // stays empty.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Files are filtered by extension only, ignoring case. matches must cover the whole name,
        // so photo.JPG passes and photo.jpg.tmp does not.
        File[] files = dir == null ? null : dir.listFiles((d, name) ->
                name.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (File f : files) {
            images.add(toItem(f));
        }
    }

    private static ImageItem toItem(File f) {
        // inJustDecodeBounds reads only the header to get width and height, without allocating
        // pixels; for an unreadable file both come back as -1.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), opts);
        String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        ImageItem item = new ImageItem();
        item.name = f.getName();
        item.path = f.getPath();
        item.size = f.length();
        item.width = opts.outWidth;
        item.height = opts.outHeight;
        // The MIME type comes from the extension, with jpg mapped to jpeg: a.JPG gives image/jpeg
        // and b.webp gives image/webp.
        item.mimeType = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        item.addTime = f.lastModified();
        return item;
    }

    private void pick(ImageItem item) {
        // Single mode replaces any earlier selection with the tapped image, or its cropped copy,
        // and returns immediately.
        if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(picker.isCrop() ? crop(item) : item);
            returnSelected();
            return;
        }
        // The ImageItem passed in is the same object from images on each tap, so a second tap on a
        // row finds it and removes it.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        updateDone();
        // Redraws every row so the checkboxes match the new selection.
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        // Disabled while nothing is selected, so this button never returns an empty result.
        done.setEnabled(!selected.isEmpty());
    }

    /** 居中裁剪为选择器的输出尺寸，以 JPEG 保存到其裁剪目录；失败时返回原图 */
    private ImageItem crop(ImageItem item) {
        int outX = picker.getOutPutX();
        int outY = picker.getOutPutY();
        Bitmap src = BitmapFactory.decodeFile(item.path);
        if (src == null || outX <= 0 || outY <= 0 || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return item;
        }
        // The larger ratio makes the source cover the whole output, and the crop window is the
        // output size mapped back to source pixels. For example, a 4000x3000 source with a
        // 1000x1000 output gives scale = max(0.25, 0.333) = 0.333. Then w = h = 3000, the crop
        // starts at x 500, y 0, and it is scaled to 1000x1000.
        float scale = Math.max((float) outX / src.getWidth(), (float) outY / src.getHeight());
        // Math.min keeps the window inside the source when rounding overshoots by a pixel.
        int w = Math.min(src.getWidth(), Math.round(outX / scale));
        int h = Math.min(src.getHeight(), Math.round(outY / scale));
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, outX, outY, true);
        File folder = picker.getCropCacheFolder(this);
        folder.mkdirs();
        // Named after the current time in milliseconds, so each crop normally gets a new file.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            // If the write fails, the uncropped image is returned instead.
            return item;
        }
        // Rebuilt from the written file so that name, path, size, type and time describe the JPEG;
        // width and height are then set to the target size.
        ImageItem cropped = toItem(file);
        cropped.width = outX;
        cropped.height = outY;
        return cropped;
    }

    private void returnSelected() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is built anew and convertView is ignored, so no reused row carries an
            // earlier thumbnail or checkbox state.
            LinearLayout row = new LinearLayout(ImageGridActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(8 * dp, 8 * dp, 8 * dp, 8 * dp);
            ImageItem item = images.get(position);
            ImageView thumb = new ImageView(ImageGridActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader loader = picker.getImageLoader();
            if (loader != null) {
                // Thumbnails are requested at the 64 dp row size; if the picker has no loader, the
                // row shows only the name.
                loader.displayImage(ImageGridActivity.this, item.path, thumb, 64 * dp, 64 * dp);
            }
            TextView name = new TextView(ImageGridActivity.this);
            name.setText(item.name);
            name.setPadding(8 * dp, 0, 8 * dp, 0);
            row.addView(thumb, new LinearLayout.LayoutParams(64 * dp, 64 * dp));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (picker.isMultiMode()) {
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setChecked(selected.contains(item));
                // The checkbox is display-only: it is neither clickable nor focusable, so taps
                // reach the list's item click handler and go through pick.
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            return row;
        }
    }
}
