/*
 * Fills a RecyclerView of exam categories. Each row shows the name, a done/total count, five medal
 * stars, a continue label, a price and a nested, non-scrolling list of subcategories run by a
 * MainKindOneAdapter. setData(list) replaces the rows and redraws. setData(String) only stores the
 * title handed to each nested adapter and to AnswerActivity, so it should come before the list is
 * set. Tapping a subcategory either opens login, posts a purchase event, or starts AnswerActivity.
 * Tapping a row's header toggles its nested list.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Examination;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.util.eventbus.MainNotesEvent;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainKindAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setData stores the caller's
     * list itself rather than a copy.
     */
    private List<Examination> list;
    //    判断是否已经点击
    private List<Boolean> isClicks;
    /**
     * Null until setData(String) is called. It is forwarded to every nested adapter and sent as
     * the "examTitle" extra.
     */
    private String examTitle;


    public MainKindAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * The list must be non-null, since size() is called on it. isClicks is rebuilt with one false
     * entry per item, so both lists have equal length.
     */
    public void setData(List<Examination> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();

    }

    /**
     * No redraw is requested, so only rows bound after this call pick up the new title.
     */
    public void setData(String examTitle) {
        this.examTitle = examTitle;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor may receive null, so the parent's context is used for later nested
        // adapters and intents.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_kind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        if (list == null || list.size() == 0) {
            return;
        }
        holder.tvKind.setText(list.get(position).name);
        // For example, user_do_count 3 and subject_count 10 shows "3/10".
        holder.tvKindNum.setText(list.get(position).user_do_count + "/" + list.get(position).subject_count);

        // One highlighted star per earned medal
        List<ImageView> imgs = new ArrayList<>();
        imgs.add(holder.imgXin1);
        imgs.add(holder.imgXin2);
        imgs.add(holder.imgXin3);
        imgs.add(holder.imgXin4);
        imgs.add(holder.imgXin5);
        // With medal 2, stars 0 and 1 are highlighted and stars 2 to 4 are plain. A medal of 5 or
        // more highlights all five, and 0 or less highlights none.
        for (int i = 0; i < imgs.size(); i++) {
            if (i < list.get(position).medal) {
                imgs.get(i).setImageResource(R.mipmap.main_bqclick);
            } else {
                imgs.get(i).setImageResource(R.mipmap.main_bq);
            }
        }
        if (list.get(position).is_continue > 0) {
            holder.tvKindContunt.setVisibility(View.VISIBLE);
        } else {
            holder.tvKindContunt.setVisibility(View.GONE);
        }
        // price is parsed on every bind, so a null or non-numeric price throws here. A price of
        // "0" or "0.00" hides the label.
        if (Double.parseDouble(list.get(position).price) > 0) {
            holder.tvMoney.setText("￥" + list.get(position).price);
            // If already_purchased is neither 0 nor 1, the label keeps whatever visibility this
            // reused view last had.
            if (list.get(position).already_purchased == 0) {
                holder.tvMoney.setVisibility(View.VISIBLE);
            } else if (list.get(position).already_purchased == 1) {
                holder.tvMoney.setVisibility(View.GONE);
            }
        } else {
            holder.tvMoney.setVisibility(View.GONE);
        }
        if (list.get(position).children != null && list.get(position).children.size() > 0) {
            // A fresh nested adapter and layout manager are created on each bind.
            final MainKindOneAdapter adapter = new MainKindOneAdapter(context);
            // Vertical scrolling is disabled so that only the outer list scrolls, and the nested
            // list shows all its children.
            RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Auto-measure lets the nested list size its height to its content inside the row.
            layoutManager.setAutoMeasureEnabled(true);
            holder.reclyKindOne.setLayoutManager(layoutManager);
            holder.reclyKindOne.setAdapter(adapter);
            holder.reclyKindOne.setNestedScrollingEnabled(false);
            holder.reclyKindOne.setFocusableInTouchMode(false);
            holder.reclyKindOne.requestFocus();
            adapter.setData(examTitle);
            adapter.setData(list.get(position).children);
            // The lambda captures this bind's position, and position1 indexes into that row's
            // children.
            adapter.setOnItemClickLitener((view, position1) -> {
                Intent intent = new Intent();
                // A mid of 0 sends the user to login, and nothing else happens.
                if (BaseApplication.mid == 0) {
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Only when all three conditions hold (price above 0, not purchased, is_charge 1)
                // is a purchase event with the product_id posted. Any other combination opens
                // AnswerActivity.
                if (Double.parseDouble(list.get(position).children.get(position1).price) > 0 && list.get(position).children.get(position1).already_purchased == 0 && list.get(position).children.get(position1).is_charge == 1) {
                    EventBus.getDefault().post(new MainNotesEvent("isprice", list.get(position).children.get(position1).product_id));
                } else {
                    intent.putExtra("subject_category_id", list.get(position).children.get(position1).id);
                    intent.putExtra("titleKind", list.get(position).children.get(position1).name);
                    intent.putExtra("examTitle", examTitle);
                    intent.putExtra("result_type", "0");
                    intent.setClass(context, AnswerActivity.class);
                    // testType is set before the activity starts.
                    BaseApplication.testType = 1;
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a reused holder from showing the previous row's children.
            holder.reclyKindOne.setAdapter(null);
        }
        // The expanded or collapsed state lives only on the view, not in the data. Bind never
        // resets it, so a reused holder keeps its last state.
        holder.imgLayout.setOnClickListener(view -> {
            if (holder.reclyKindOne.getVisibility() == View.VISIBLE) {
                holder.reclyKindOne.setVisibility(View.GONE);
                holder.imgMainClick.setImageResource(R.mipmap.main_click_down);
            } else {
                holder.reclyKindOne.setVisibility(View.VISIBLE);
                holder.imgMainClick.setImageResource(R.mipmap.main_click_upblue);
            }
        });
        // A listener is attached only if one was registered before this row was bound.
        if (mOnItemClickListener != null) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // The tag stores the position for code that reads it from the view.
        holder1.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // With an empty list this returns 0, so onBindViewHolder's empty guard is normally not
        // reached.
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind, which uses the ViewBinding class for this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_kind)
        TextView tvKind;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.img_xin1)
        ImageView imgXin1;
        @BindView(R.id.img_xin2)
        ImageView imgXin2;
        @BindView(R.id.img_xin3)
        ImageView imgXin3;
        @BindView(R.id.img_xin4)
        ImageView imgXin4;
        @BindView(R.id.img_xin5)
        ImageView imgXin5;
        @BindView(R.id.tv_kind_num)
        TextView tvKindNum;
        @BindView(R.id.img_main_back)
        ImageView imgMainBack;
        @BindView(R.id.tv_kind_contunt)
        TextView tvKindContunt;
        @BindView(R.id.recly_kind_one)
        RecyclerView reclyKindOne;
        @BindView(R.id.img_main_click)
        ImageView imgMainClick;
        @BindView(R.id.img_layout)
        LinearLayout imgLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private boolean isclear = false;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Registering a listener does not redraw the list, so rows that are already bound stay without
     * an item click listener.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
