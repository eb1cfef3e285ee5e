/*
 * Shows the picked images as square cells in a RecyclerView. While fewer than maxImgCount images
 * are picked, it also appends one placeholder ImageItem that renders as an add button. setImages
 * copies the caller's list, decides whether the placeholder is needed and refreshes the whole
 * grid. getImages returns a copy with the placeholder removed, so callers never see it.
 * onBindViewHolder treats the last position as the add cell only when isAdded is set, and each
 * click reports either the cell's index or IMAGE_ITEM_ADD.
 */
package com.lansanex.education.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格；未选满时，最后跟一个“添加”格子。
 * 点击回调图片的位置，添加格子为 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {
    /**
     * Click value for the add cell; real indexes start at 0, so it can never clash with one.
     */
    private static final int IMAGE_ITEM_ADD = -1;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final int maxImgCount;
    private List<ImageItem> data = new ArrayList<>();
    /**
     * True when the last element of data is the placeholder rather than a picked image; getImages
     * and onBindViewHolder both depend on it.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> images) {
        // Copying keeps later edits to the caller's list out of the adapter. Example: maxImgCount
        // 9 with 3 images gives 4 items, the fourth being the add cell; 9 images give 9 items and
        // no add cell.
        data = new ArrayList<>(images);
        isAdded = data.size() < maxImgCount;
        if (isAdded) data.add(new ImageItem());
        notifyDataSetChanged();
    }

    /** 已选的图片，不含添加格子 */
    public List<ImageItem> getImages() {
        // subList drops the trailing placeholder, and the new ArrayList keeps callers from editing
        // data directly.
        return isAdded ? new ArrayList<>(data.subList(0, data.size() - 1)) : new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as both dimensions makes each cell as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // 4 dp converted to pixels, e.g. 8 px at density 2.
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        final int clickPosition;
        if (isAdded && position == getItemCount() - 1) {
            // Cancels any Glide load still bound to this recycled view, so a late image cannot
            // land over the add icon.
            Glide.with(context).clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = IMAGE_ITEM_ADD;
        } else {
            // Resets the scale type, because a recycled view may last have shown the add cell with
            // CENTER_INSIDE.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(data.get(position).path).apply(new RequestOptions().centerCrop()).into(imageView);
            clickPosition = position;
        }
        // The listener is read at click time, so one set after binding still gets clicks.
        imageView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, clickPosition);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
