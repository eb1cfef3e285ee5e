/*
 * Shows the deepest level of the error-question tree as flat rows of name and error count. It
 * reuses the shared row layout but never fills its nested list, and it hides the arrow. Rows whose
 * count is the string "0" have their content hidden. Row taps go to an optional listener set
 * through setOnItemClickLitener, which gets the bind-time position. setData replaces the list and
 * refreshes it.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.Examination;

import java.util.ArrayList;
import java.util.List;

public class MyErrorThreeAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private List<Examination.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    public MyErrorThreeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<Examination.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null)
        {
            context = parent.getContext();
        }
        View view =  LayoutInflater.from(parent.getContext()) .inflate(R.layout.item_my_error_one, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
// Returns before indexing when the list is empty or null.
if(list == null || list.size() ==0){
    return;
}
        // The texts are written only in the visible branch, so a hidden row keeps the texts from
        // its earlier binding.
        if("0".equals(list.get(position).error_count)){
            holder.layoutRoot.setVisibility(View.GONE);
        }else{
            holder.layoutRoot.setVisibility(View.VISIBLE);
            holder.tvKind.setText(list.get(position ).name);
            holder.tvKindContunt.setText(list.get(position ).error_count + "道");
        }

        // Cleared first, so a recycled row does not keep an old listener when none is set now.
        holder.itemView.setOnClickListener(null);
        // INVISIBLE hides the arrow but keeps its space in the layout. This level has no nested
        // list to open.
        holder.imgMainClick.setVisibility(View.INVISIBLE);


        /**
         * 手动给View添加点击事件
         */
        if (mOnItemClickListener != null) {
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value from bind time and is not read again on click.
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
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
