/*
 * Shows the top level of an exam's category tree as a RecyclerView list. Each row shows a name, a
 * done/total count, five medal icons and an optional continue label, plus a collapsible nested
 * list of child categories. The caller passes the exam title and the children through the two
 * setData methods. Binding a row gives it a fresh MainKindTwoAdapter for its children. A child
 * click then opens LoginActivity, posts a MainNotesEvent for paid content, or opens
 * AnswerActivity. A header tap toggles the nested list.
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

public class MainKindOneAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Boolean> isClicks;
    private List<Examination.ChildrenBeanXX> list;

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Copied into each nested adapter at bind time. It is also read when a child is clicked, to
     * fill the examTitle extra, so a later setData(String) affects clicks on rows that are already
     * bound.
     */
    private String examTitle;

    public MainKindOneAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object instead of copying it and redraws all rows. A null list
     * throws at list.size().
     */
    public void setData(List<Examination.ChildrenBeanXX> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the title. It causes no redraw, so call it before setData(List) if already-bound
     * rows should pass the new title to their nested adapters.
     */
    public void setData(String exam_title) {
        this.examTitle = exam_title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the adapter was built with a null context, the parent's context is used. Binding
        // needs it for the nested adapter, its layout manager, and startActivity.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_kindone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder baseHolder, final int i) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        if (list == null)
            return;

        holder.tvKind.setText(list.get(i).name);
        // Shows progress as done count over total count. For example, user_do_count 12 and
        // subject_count 40 display "12/40".
        holder.tvKindNum.setText(list.get(i).user_do_count + "/" + list.get(i).subject_count);

        List<ImageView> imgList = new ArrayList<>();
        imgList.add(holder.imgXin1);
        imgList.add(holder.imgXin2);
        imgList.add(holder.imgXin3);
        imgList.add(holder.imgXin4);
        imgList.add(holder.imgXin5);
        for (int j = 0; j < imgList.size(); j++) {
            // The first medal icons are filled and the rest are empty. For example, medal 3 fills
            // icons 0, 1 and 2 and leaves icons 3 and 4 empty. A medal of 0 or less leaves all
            // five empty, and 5 or more fills all five.
            if (j < list.get(i).medal) {
                imgList.get(j).setImageResource(R.mipmap.main_bqclick);
            } else {
                imgList.get(j).setImageResource(R.mipmap.main_bq);
            }
        }
        if (list.get(i).is_continue > 0) {
            holder.tvKindContunt.setVisibility(View.VISIBLE);
        } else {
            holder.tvKindContunt.setVisibility(View.GONE);
        }
        // A new nested adapter and layout manager are created on every bind. When a row has no
        // children, the else branch removes the nested adapter so a recycled view does not keep
        // another row's list.
        if (list.get(i).children != null && list.get(i).children.size() > 0) {
            MainKindTwoAdapter adapter = new MainKindTwoAdapter(context);
            // Vertical scrolling is turned off, auto-measure is on, and nested scrolling is
            // disabled. Together these make the inner list size itself to its content and let the
            // outer list handle all scrolling.
            RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            holder.reclyKindOne.setLayoutManager(manager);
            holder.reclyKindOne.setAdapter(adapter);
            holder.reclyKindOne.setNestedScrollingEnabled(false);
            holder.reclyKindOne.setFocusableInTouchMode(false);
            holder.reclyKindOne.requestFocus();
            // Children are handed over after setAdapter, and the title goes in through the second
            // setData.
            adapter.setData(list.get(i).children);
            adapter.setData(examTitle);
            // position indexes the children of the row captured as i when this row was bound.
            adapter.setOnItemClickLitener((view, position) -> {
                Intent intent = new Intent();
                // A mid of 0 sends the user to LoginActivity instead of handling the child.
                if (BaseApplication.mid != 0) {
                    // Content is treated as paid only when all three conditions hold: price above
                    // 0, already_purchased equal to 0, and is_charge equal to 1. In that case only
                    // an event carrying product_id is posted. price must parse as a double, or
                    // parseDouble throws.
                    if (Double.parseDouble(list.get(i).children.get(position).price) > 0 && list.get(i).children.get(position).already_purchased == 0 && list.get(i).children.get(position).is_charge == 1) {
                        EventBus.getDefault().post(new MainNotesEvent("isprice", list.get(i).children.get(position).product_id));
                    } else {
                        intent.putExtra("subject_category_id", list.get(i).children.get(position).id);
                        intent.putExtra("titleKind", list.get(i).children.get(position).name);
                        intent.putExtra("examTitle", examTitle);
                        intent.putExtra("result_type", "0");
                        intent.setClass(context, AnswerActivity.class);
                        // Sets the shared testType before AnswerActivity starts, so the activity
                        // can read it when it opens.
                        BaseApplication.testType = 1;
                        context.startActivity(intent);
                    }
                } else {
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.reclyKindOne.setAdapter(null);
        }
        // Tapping the header flips the nested list between VISIBLE and GONE and swaps the arrow
        // icon to match. The state lives only in the views, not in the data list.
        holder.imgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.reclyKindOne.getVisibility() == View.VISIBLE) {
                    holder.reclyKindOne.setVisibility(View.GONE);
                    holder.imgMainClick.setImageResource(R.mipmap.main_click_up);
                } else {
                    holder.reclyKindOne.setVisibility(View.VISIBLE);
                    holder.imgMainClick.setImageResource(R.mipmap.main_click_upwhite);
                }
            }
        });

        // A row gets a click listener only if a listener was set before the row was bound.
        if (mOnItemClickListener != null) {

            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickListener.onItemClick(holder.itemView, i);
                }
            });
        }
        // Records the bound position on the row view. This line is skipped when the list is null.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes effect for rows bound after the call, because onBindViewHolder attaches the click
     * listener.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row views come from the item_main_kindone layout and are filled by ButterKnife in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main_click)
        ImageView imgMainClick;
        @BindView(R.id.img_layout)
        LinearLayout imgLayout;
        @BindView(R.id.tv_kind)
        TextView tvKind;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
