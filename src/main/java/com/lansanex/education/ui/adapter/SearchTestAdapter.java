/*
 * Lists search results as rows of two HTML text views, the question title and its source, each
 * rendered with images resolved from app resources. Tapping either view opens
 * AnswerAnalyzeActivity for that question. The Intent carries the question id, a search marker, a
 * fixed result type of "1" and the source text as the screen title. setData swaps in a new list
 * and redraws every row.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.SearchTest;
import com.lansanex.education.ui.activity.AnswerAnalyzeActivity;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchTestAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchTest.DataBean> list;
    private OnItemClickListener mOnItemClickListener = null;
    private int type = 0;


    public SearchTestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<SearchTest.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with null, so the image
        // getters and activity launches in onBindViewHolder have a context.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_test, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderItem = (ViewHolder) holder;
        // 设置子条目布局和数据数据
        SearchTest.DataBean bean = list.get(position);
        // HtmlResImageGetter resolves img tags in the HTML against the app's drawable resources
        // through context. A new getter is made for each of the two views.
        holderItem.htmlText.setHtml(bean.title, new HtmlResImageGetter(context));
        holderItem.htmlTextSource.setHtml(bean.source, new HtmlResImageGetter(context));
        // The title and source handlers build identical Intents, so a tap on either line lands on
        // the same analysis screen with the same extras. A change to one should be mirrored in the
        // other.
        holderItem.htmlText.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("subject_category_id", bean.id);//这个id就是表tiku表的主id
            intent.putExtra("source_type", "search");//必须这句话，用于区分。
            intent.putExtra("result_type", "1");//1代表正确, 2代表错误, 3代表做错掌握了
            intent.putExtra("titleKind", bean.source);//用于显示顶部标题
            intent.setClass(context, AnswerAnalyzeActivity.class);
            context.startActivity(intent);
        });
        holderItem.htmlTextSource.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("subject_category_id", bean.id);//这个id就是表tiku表的主id
            intent.putExtra("source_type", "search");//必须这句话，用于区分。
            intent.putExtra("result_type", "1");//1代表正确, 2代表错误, 3代表做错掌握了
            intent.putExtra("titleKind", bean.source);//用于显示顶部标题
            intent.setClass(context, AnswerAnalyzeActivity.class);
            context.startActivity(intent);
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The fields are filled by ButterKnife.bind from the ids in item_search_test. A missing id
     * makes the holder's constructor fail.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        @BindView(R.id.html_text)
        HtmlTextView htmlText;
        @BindView(R.id.html_text_source)
        HtmlTextView htmlTextSource;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
