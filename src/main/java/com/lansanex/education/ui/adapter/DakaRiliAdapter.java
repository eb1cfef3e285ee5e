/*
 * Draws a calendar grid of DakaRili cells, one per list entry, each with a day label and a marker
 * view under it. onBindViewHolder derives each cell's look from its entry: a blank label for day
 * "0", the marker drawable from dakalog_id, a highlighted cell for today and marker visibility
 * from in_range. When BaseApplication.ishiden is set, it also hides early days of the current
 * month. setData and setHidenData both trigger a full rebind.
 */
package com.lansanex.education.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaRili;
import com.lansanex.education.util.function.FunctionUtil;

import java.util.ArrayList;
import java.util.List;

public class DakaRiliAdapter extends RecyclerView.Adapter{


    private Context context;
    private List<DakaRili> list = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener = null;

    private boolean ishiden;

    private int today;


    public DakaRiliAdapter(Context context){
        this.context = context;
        ishiden = false;
    }



    public void setData(List<DakaRili> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daka_rili, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Reset to visible first because the hiding branch below may have left a recycled holder's
        // label GONE.
        viewHolder.tvRili.setVisibility(View.VISIBLE);
        if("0".equals(list.get(position).day)){
            viewHolder.tvRili.setText("");
        }else{
            viewHolder.tvRili.setText(list.get(position).day);
        }
        // A positive dakalog_id picks the shap_daka_rl_lan marker; zero or less picks
        // shap_daka_rl_hui.
        if(list.get(position).dakalog_id > 0){
            viewHolder.tvLanBg.setBackgroundResource(R.drawable.shap_daka_rl_lan);
        }else{
            viewHolder.tvLanBg.setBackgroundResource(R.drawable.shap_daka_rl_hui);
        }
        // Today's cell replaces the day with 今 and white text on its own background; other cells
        // restore the white background and original text colors, undoing today's styling on a
        // recycled holder.
        if(list.get(position).today == 1){
            viewHolder.tvRili.setText("今");
            viewHolder.tvRili.setBackgroundResource(R.drawable.shap_daka_rl_lanbg);
            viewHolder.tvRili.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
        }else{
            viewHolder.tvRili.setBackgroundResource(R.color.white);
            viewHolder.tvRili.setTextColor(viewHolder.defaultTextColors);
        }
        // INVISIBLE keeps the marker's space, so cells outside the range keep the same height as
        // the rest.
        if(list.get(position).in_range == 1){
            viewHolder.tvLanBg.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvLanBg.setVisibility(View.INVISIBLE);
        }
        // In the current month, hide the days that lie before the window starting BaseApplication.today days back
        if(BaseApplication.ishiden&&Integer.parseInt(list.get(position).year)==FunctionUtil.getYear()&&Integer.parseInt(list.get(position).month)==FunctionUtil.getMonth()){
            // Example: on day 20 with BaseApplication.today 7 the cutoff is 13, so days 1 to 13
            // collapse and 14 onward show; on day 5 the difference is negative and every cell
            // stays visible.
            if(FunctionUtil.getDay()-BaseApplication.today<=0){
                viewHolder.layoutRoot.setVisibility(View.VISIBLE);
            }else{
                // day is parsed here, so a non-numeric day in the current month throws
                // NumberFormatException, while a "0" day always falls under the positive cutoff
                // and is hidden.
                if(Integer.parseInt(list.get(position).day)<=FunctionUtil.getDay()-BaseApplication.today){
                    viewHolder.layoutRoot.setVisibility(View.GONE);
                    viewHolder.tvLanBg.setVisibility(View.GONE);
                    viewHolder.tvRili.setVisibility(View.GONE);
                }else{
                    // The three views are restored, then the in_range rule is applied again
                    // because the marker was just forced visible.
                    viewHolder.layoutRoot.setVisibility(View.VISIBLE);
                    viewHolder.tvLanBg.setVisibility(View.VISIBLE);
                    viewHolder.tvRili.setVisibility(View.VISIBLE);
                    if(list.get(position).in_range == 1){
                        viewHolder.tvLanBg.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.tvLanBg.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }else{
            // Outside the hiding rule the root is always shown, undoing a GONE left on a recycled
            // holder.
            viewHolder.layoutRoot.setVisibility(View.VISIBLE);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }

        viewHolder.itemView.setTag(position);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rili)
        TextView tvRili;
        @BindView(R.id.tv_lan_bg)
        TextView tvLanBg;
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        /**
         * Captured once from the inflated layout so cells other than today can return to the
         * original text colors.
         */
        ColorStateList defaultTextColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTextColors = tvRili.getTextColors();
        }
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the flag and day count, then redraws every cell.
     */
    public void setHidenData(boolean ishiden,int today){
        this.ishiden = ishiden;
        this.today = today;
        notifyDataSetChanged();
    }


}
