/*
 * Shows the middle level of the error-question tree: each row is a category with a name and count
 * plus a nested MyErrorThreeAdapter list of its children. Rows counted "0" are hidden, and
 * children counted "0" are removed before the nested list gets them. An arrow toggles the nested
 * list. Tapping a child starts AnswerActivity directly with the child's id, name and count and a
 * result type chosen from is_collect. setData replaces the list, and setCollect sets the flag that
 * later taps read.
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
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyErrorTwoAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }
    /**
     * Collect flag. 1 gives result type "300" and any other value gives "200". It is read when a
     * child is tapped, so the value current at that moment is used.
     */
    private int is_collect = 0;
    private List<Examination.ChildrenBeanXX.ChildrenBeanX> list;
    public MyErrorTwoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the given list, not a copy. Binding removes zero-count children from its entries,
     * which changes the caller's data. The list must not be null, because getItemCount calls size
     * on it.
     */
    public void setData(List<Examination.ChildrenBeanXX.ChildrenBeanX> list){
        this.list = list;
        notifyDataSetChanged();
    }


    public void setCollect(int is_collect ){
        this.is_collect = is_collect;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null)
        {
            context = parent.getContext();
        }
        // Every level inflates the same row layout, which is why the holder has the same six
        // fields.
        View view =  LayoutInflater.from(parent.getContext()) .inflate(R.layout.item_my_error_one, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // An empty or null list skips binding before any index is read.
        if(list == null || list.size() ==0){
            return;
        }
        // Resets the arrow to the collapsed image so a recycled row does not show an expanded
        // arrow.
        holder.imgMainClick.setImageResource(R.mipmap.main_click_up);
        // The exact string "0" hides the content. Any other value, null included, shows it.
        if("0".equals(list.get(position).error_count)){
            holder.layoutRoot.setVisibility(View.GONE);
        }else{
            holder.layoutRoot.setVisibility(View.VISIBLE);
            holder.tvKind.setText(list.get(position ).name);
            holder.tvKindContunt.setText(list.get(position ).error_count + "道");

            if(list.get(position ).children != null && list.get(position ).children.size() > 0){
                // A fresh nested adapter and layout manager per bind keep recycled rows from
                // sharing child data.
                MyErrorThreeAdapter adapter = new MyErrorThreeAdapter(context);
                // Reporting no vertical scroll leaves scrolling to the enclosing list.
                RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(context){
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.reclyKindOne.setLayoutManager(manager);
                holder.reclyKindOne.setAdapter(adapter);
                holder.reclyKindOne.setNestedScrollingEnabled(false);
                holder.reclyKindOne.setFocusableInTouchMode(false);
                holder.reclyKindOne.requestFocus();
                holder.imgMainClick.setImageResource(R.mipmap.main_click_up);
                //去掉错题数为0的子项
                for(int i = 0 ; i < list.get(position).children.size();i++){
                    if("0".equals(list.get(position).children.get(i).error_count)){
                        list.get(position).children.remove(i);
                        i--;
                    }
                }
                adapter.setData(list.get(position ).children);
                // The nested tap passes the child index, which is used against the filtered
                // children of the category at the captured bind-time position.
                adapter.setOnItemClickLitener(((v1, position1) -> {
                    Intent intent = new Intent();
                    // The child id goes into both subject_category_id and practise_id, and the
                    // child name into both titleKind and examTitle.
                    intent.putExtra("subject_category_id",list.get(position ).children.get(position1).id);
                    intent.putExtra("titleKind",list.get(position).children.get(position1).name);
                    intent.putExtra("examTitle",list.get(position).children.get(position1).name);
                    if(is_collect ==1){
                        intent.putExtra("result_type", "300");
                    }else{
                        intent.putExtra("result_type", "200");
                    }
                    intent.putExtra("error_count", list.get(position).children.get(position1).error_count);
                    intent.putExtra("practise_id", list.get(position).children.get(position1).id);
                    intent.setClass(context, AnswerActivity.class);
                    // Sets the static application-wide testType to 1 before the activity starts.
                    BaseApplication.testType =1;
                    context.startActivity(intent);
                }));
            }else{
                // Clears a nested adapter left on a recycled row whose category has no children.
                holder.reclyKindOne.setAdapter(null);
            }


            // Opening shows the nested list with the expanded image, and closing uses GONE with
            // the collapsed image. Bind does not reset the nested list's visibility.
            holder.imgMainClick.setOnClickListener((View v)-> {
                if(  holder.reclyKindOne.getVisibility() == View.VISIBLE){
                    holder.reclyKindOne.setVisibility(View.GONE);
                    holder.imgMainClick.setImageResource(R.mipmap.main_click_up);
                }else{
                    holder.reclyKindOne.setVisibility(View.VISIBLE);
                    holder.imgMainClick.setImageResource(R.mipmap.main_click_upwhite);
                }
            });
        }


        /**
         * 手动给View添加点击事件
         */
        if (mOnItemClickListener != null) {
            // Set only when a listener exists, and it reports the bind-time position.
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position );
                }
            });
        }
        // The tag holds the bind-time position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_main_click)
        ImageView imgMainClick;
        @BindView(R.id.tv_kind)
        TextView tvKind;
        @BindView(R.id.tv_kind_contunt)
        TextView tvKindContunt;
        @BindView(R.id.img_main_back)
        ImageView imgMainBack;
        @BindView(R.id.recly_kind_one)
        RecyclerView reclyKindOne;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }
    /**
     * The listener must be in place before binding. Rows bound earlier do not get it.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
