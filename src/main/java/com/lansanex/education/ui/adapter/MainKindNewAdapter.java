/*
 * Drives the exam category list: each Examination entry becomes a collapsible row with its name,
 * progress count, five medal stars and a nested, non-scrolling list of its children, and one extra
 * header row sits after the last entry. setData(List) replaces the entries and redraws everything,
 * while setData(String) only stores the exam title that nested adapters and launched answer
 * screens receive. Tapping a child starts AnswerActivity for that child, and tapping a row is
 * forwarded to the listener set through setOnItemClickLitener.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.Examination;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.BaseActivity;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.raphets.roundimageview.RoundImageView;

public class MainKindNewAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private List<Examination> list; //自定义的类
    /**
     * One false flag per entry of list, rebuilt on every setData(List).
     */
    private List<Boolean> isClicks;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_NORMAL = 1;
    private static final String[] CHANNELS = {"one", "two"};
    private String examTitle;
    ArrayList<BaseFragment> fragments;
    MagicIndicator magicIndicator;
    AnswerTabAdapter tabAdapter;

    private List<ExamKind> listTab;

    public MainKindNewAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
        list = new ArrayList<>();
        listTab = new ArrayList<>();
        // Read once at construction from BaseActivity.saveSP under the key MY_EXAM.
        listTab = BaseActivity.saveSP.getExamList("MY_EXAM");
    }

    /**
     * Expects a non-null list, which is kept by reference; its size sets how many false flags
     * isClicks gets before every row is redrawn.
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
     * Only stores the title and redraws nothing, so rows already bound keep the title they gave
     * their child adapters until they are bound again.
     */
    public void setData(String examTitle) {
        this.examTitle = examTitle;
    }

    /**
     * With three entries, positions 0 to 2 are normal rows and position 3 is the header; with an
     * empty list the single position 0 is the header.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个位置为头部，其余为普通项
        if (position == list.size())
            return TYPE_HEAD;
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = LayoutInflater.from(context).inflate(R.layout.layout_main_tophead, viewGroup, false);
                viewHolder = new ViewHolderHead(view);
                break;
            case TYPE_NORMAL:
                view = LayoutInflater.from(context).inflate(R.layout.item_main_kind, viewGroup, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Normal rows are filled only while list has entries; since the header takes the position
        // equal to list.size(), list.get(position) stays in range here.
        if (holder instanceof ViewHolderHead) {
            initTopHeader((ViewHolderHead) holder, position);
        } else if (holder instanceof ViewHolder && list != null && list.size() != 0) {
            ((ViewHolder) holder).tvKind.setText(list.get(position).name);
            ((ViewHolder) holder).tvKindNum.setText(list.get(position).user_do_count + "/" + list.get(position).subject_count);
            // Stars fill from the left: with medal 3, stars one to three get main_bqclick and four
            // and five get main_bq; medal 0 leaves all plain, and 5 or more fills all.
            List<ImageView> listImgs = new ArrayList<>();
            listImgs.add(((ViewHolder) holder).imgXin1);
            listImgs.add(((ViewHolder) holder).imgXin2);
            listImgs.add(((ViewHolder) holder).imgXin3);
            listImgs.add(((ViewHolder) holder).imgXin4);
            listImgs.add(((ViewHolder) holder).imgXin5);
            for (int i = 0; i < listImgs.size(); i++) {
                if (i < list.get(position).medal) {
                    listImgs.get(i).setImageResource(R.mipmap.main_bqclick);
                } else {
                    listImgs.get(i).setImageResource(R.mipmap.main_bq);
                }
            }

            if (list.get(position).is_continue > 0) {
                ((ViewHolder) holder).tvKindContunt.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).tvKindContunt.setVisibility(View.GONE);
            }
            // Entries without children get a null adapter, so a recycled holder does not keep
            // showing the previous entry's children; otherwise a fresh adapter and layout manager
            // are built on every bind.
            if (list.get(position).children != null && list.get(position).children.size() > 0) {
                MainKindOneAdapter adapter = new MainKindOneAdapter(context);
                // With vertical scrolling off and auto-measure on, the nested list takes the full
                // height of its children and the outer list does all the scrolling.
                RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                layoutManager.setAutoMeasureEnabled(true);
                ((ViewHolder) holder).reclyKindOne.setLayoutManager(layoutManager);
                // Holders are recycled and decorations would pile up, so the 10dp white divider is
                // added only the first time this nested list is bound.
                if (((ViewHolder) holder).reclyKindOne.getItemDecorationCount() == 0) {
                    ((ViewHolder) holder).reclyKindOne.addItemDecoration(new RecycleViewDivider(
                            context, 0, DensityUtil.dp2px(10), context.getResources().getColor(R.color.white)));
                }
                ((ViewHolder) holder).reclyKindOne.setAdapter(adapter);
                ((ViewHolder) holder).reclyKindOne.setNestedScrollingEnabled(false);
                ((ViewHolder) holder).reclyKindOne.setFocusableInTouchMode(false);
                ((ViewHolder) holder).reclyKindOne.requestFocus();
                adapter.setData(examTitle);
                adapter.setData(list.get(position).children);
                adapter.setOnItemClickLitener(new MainKindOneAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // The child is found through the bind-time position, while examTitle is
                        // read at tap time; the shared testType is set to 1 before AnswerActivity
                        // starts, and result_type is the string "0".
                        Intent intent = new Intent();
                        intent.putExtra("subject_category_id", list.get(position).children.get(pos).id);
                        intent.putExtra("titleKind", list.get(position).children.get(pos).name);
                        intent.putExtra("examTitle", examTitle);
                        intent.putExtra("result_type", "0");
                        intent.setClass(context, AnswerActivity.class);
                        BaseApplication.testType = 1;
                        context.startActivity(intent);
                    }
                });
            } else {
                ((ViewHolder) holder).reclyKindOne.setAdapter(null);
            }
            ((ViewHolder) holder).imgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the nested list between visible and gone and swaps the arrow
                    // icon to match, reading the current state from the list's own visibility.
                    if (((ViewHolder) holder).reclyKindOne.getVisibility() == View.VISIBLE) {
                        ((ViewHolder) holder).reclyKindOne.setVisibility(View.GONE);
                        ((ViewHolder) holder).imgMainClick.setImageResource(R.mipmap.main_click_down);
                    } else {
                        ((ViewHolder) holder).reclyKindOne.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).imgMainClick.setImageResource(R.mipmap.main_click_upblue);
                    }
                }
            });
            // The row click is wired only when a listener exists at bind time, and it reports the
            // bind-time position with the whole item view.
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(((ViewHolder) holder).itemView, position);
                    }
                });
            }
            ((ViewHolder) holder).tvMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.itemView.setTag(position);

        }


    }


    @Override
    public int getItemCount() {
        // One is added for the trailing header: three entries give 4, and a null or empty list
        // gives 1, so the header alone still shows.
        if (list == null || list.size() == 0)
            return 1;
        return list.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_main_click)
        ImageView imgMainClick;
        @BindView(R.id.img_layout)
        LinearLayout imgLayout;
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

        ViewHolder(View itemView) {
            super(itemView);
            // Binding throws if any annotated id is missing from the inflated row layout.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 定义接口回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row's item view and the position the row had when it was bound.
         */
        void onItemClick(View v, int pos);
    }

    /**
     * 设置item的点击监听
     */
    public void setOnItemClickLitener(OnItemClickListener listener) {
        // Affects only rows bound after this call, because rows on screen got their click handling
        // when they were bound.
        this.mOnItemClickListener = listener;
    }


    private void initTopHeader(final ViewHolderHead holder, int position) {
    }


    /**
     * Holder for the trailing header row inflated from layout_main_tophead; ButterKnife binds its
     * nine views in the constructor.
     */
    static class ViewHolderHead extends RecyclerView.ViewHolder {

        @BindView(R.id.img_tab_add)
        ImageView imgTabAdd;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.img_ad)
        RoundImageView imgAd;
        @BindView(R.id.img_ad_close)
        ImageView imgAdClose;
        @BindView(R.id.flayout_ad)
        FrameLayout flayoutAd;
        @BindView(R.id.magic_indicator)
        MagicIndicator magicIndicator;
        @BindView(R.id.menu_viewpager)
        ViewPager menuViewpager;
        @BindView(R.id.recly_answer_tab)
        RecyclerView reclyAnswerTab;
        @BindView(R.id.img_tab_setting)
        ImageView imgTabSetting;

        ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
