/*
 * Shows one row per second-level exam category, with a name, a done/total count, five medal stars,
 * an optional continue label and an expandable nested list of its children. setData(list) replaces
 * the rows and redraws them. setData(String) stores the title handed to nested adapters and to the
 * answer screen. The optional row listener must be set before rows bind, because it is attached
 * only during binding. Tapping a nested child opens login, posts a purchase event on the default
 * EventBus or opens the answer screen, depending on login state and the child's price fields.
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

public class MainKindTwoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * One flag per row, rebuilt as all false by setData(list).
     */
    private List<Boolean> isClicks;
    private String examTitle;
    private List<Examination.ChildrenBeanXX.ChildrenBeanX> list;

    public MainKindTwoAdapter(Context context) {
        this.context=context;
        isClicks=new ArrayList<>();
        list=new ArrayList<>();
    }


    /**
     * The list is stored as given, not copied, and must be non-null because its size is read at
     * once. Each call resets isClicks to one false per row before notifying the view.
     */
    public void setData(List<Examination.ChildrenBeanXX.ChildrenBeanX> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view. The title is read when a row binds, for its nested adapter, and
     * again when a nested child is tapped. Rows bound before this call keep the old title in their
     * nested adapters.
     */
    public void setData(String examTitle) {
        this.examTitle = examTitle;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one, because
        // nested adapters and startActivity need a context.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_kindone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (list == null) {
            return;
        }

        // Resets the expand icon on every bind because holders are recycled.
        viewHolder.imgMainClick.setImageResource(R.mipmap.main_jia);
        viewHolder.tvKind.setText(list.get(position).name);
        // Shows progress as done over total; for example, user_do_count 3 and subject_count 20
        // give "3/20".
        viewHolder.tvKindNum.setText(list.get(position).user_do_count + "/" + list.get(position).subject_count);


        List<ImageView> imgs = new ArrayList<>();
        imgs.add(viewHolder.imgXin1);
        imgs.add(viewHolder.imgXin2);
        imgs.add(viewHolder.imgXin3);
        imgs.add(viewHolder.imgXin4);
        imgs.add(viewHolder.imgXin5);

        // Lights the first medal stars and dims the rest. Medal 3 lights stars 1 to 3 and dims 4
        // and 5; medal 0 or less dims all five, and 5 or more lights all five.
        for (int i = 0; i < imgs.size(); i++) {
            if(i<list.get(position).medal){
                imgs.get(i).setImageResource(R.mipmap.main_bqclick);
            }else{
                imgs.get(i).setImageResource(R.mipmap.main_bq);
            }
        }

        if(list.get(position).is_continue>0){
            viewHolder.tvKindContunt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvKindContunt.setVisibility(View.GONE);
        }

        // A new nested adapter and layout manager are built on every bind, so the nested list
        // always shows this row's children.
        if (list.get(position).children!=null&& list.get(position).children.size() > 0) {
            MainKindThreeAdapter examinationAdapter = new MainKindThreeAdapter(context);
            // Vertical scrolling is off and auto-measure is on, so the nested list takes its full
            // height and the outer list does all the scrolling.
            RecyclerViewNoBugLinearLayoutManager managerKind = new RecyclerViewNoBugLinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            managerKind.setOrientation(LinearLayoutManager.VERTICAL);
            managerKind.setAutoMeasureEnabled(true);
            viewHolder.reclyKindOne.setLayoutManager(managerKind);
            viewHolder.reclyKindOne.setAdapter(examinationAdapter);
            viewHolder.reclyKindOne.setNestedScrollingEnabled(false);
            viewHolder.reclyKindOne.setFocusableInTouchMode(false);
            viewHolder.reclyKindOne.requestFocus();
            examinationAdapter.setData(list.get(position).children);
            examinationAdapter.setData(examTitle);
            // The lambda captures the bind-time position and reads this.list at tap time, so it
            // indexes whatever list the adapter holds when tapped.
            examinationAdapter.setOnItemClickLitener((view, pos) -> {
                Intent intent = new Intent();
                // A tap goes to login when mid is 0. Otherwise, a child whose price parses above
                // zero, with already_purchased 0 and is_charge 1, is posted as an "isprice"
                // MainNotesEvent carrying its product_id; price must be a numeric string because
                // Double.parseDouble throws on anything else. All other children open the answer
                // screen.
                if(BaseApplication.mid==0){
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else if (Double.parseDouble(list.get(position).children.get(pos).price) > 0.0 && (list.get(position).children.get(pos).already_purchased == 0) && (list.get(position).children.get(pos).is_charge) == 1) {
                    //收费且未购买的，把商品id通过EventBus发出去

                    EventBus.getDefault().post(new MainNotesEvent("isprice",list.get(position).children.get(pos).product_id));
                } else {
                    // Passes this child's category id and name, the stored exam title, and
                    // result_type as the string "0".
                    intent.putExtra("subject_category_id", list.get(position).children.get(pos).id);
                    intent.putExtra("titleKind", list.get(position).children.get(pos).name);
                    intent.putExtra("examTitle", examTitle);
                    intent.putExtra("result_type", "0");
                    intent.setClass(context, AnswerActivity.class);
                    // Sets testType to 1 on the shared application class before the activity
                    // starts.
                    BaseApplication.testType = 1;
                    context.startActivity(intent);
                }

            });
        } else {
            // Detaches any nested adapter that a recycled holder kept from an earlier row with
            // children.
            viewHolder.reclyKindOne.setAdapter(null);
        }


        // Toggles the nested list's visibility and swaps the icon between main_jia (hidden) and
        // main_jian (shown). This state lives only on the views.
        viewHolder.imgLayout.setOnClickListener(view -> {
            if (viewHolder.reclyKindOne.getVisibility() == View.VISIBLE) {
                viewHolder.reclyKindOne.setVisibility(View.GONE);
                viewHolder.imgMainClick.setImageResource(R.mipmap.main_jia);
            } else {
                viewHolder.reclyKindOne.setVisibility(View.VISIBLE);
                viewHolder.imgMainClick.setImageResource(R.mipmap.main_jian);
            }
        });
        // The listener is read at bind time, so a listener set later reaches only rows bound
        // afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View view) -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }

        // Tags the row view with its bind-time position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Counts only data rows; no header or footer row is added.
        return list.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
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

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops new rows from getting a listener.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
