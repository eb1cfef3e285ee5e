/*
 * Shows a list of TIMMessage objects as chat rows, choosing one of two row layouts by whether the
 * current user sent the message. setData stores the caller's list reference and refreshes the
 * list. getItemViewType picks the layout, and onCreateViewHolder inflates it into a holder whose
 * views ButterKnife binds. onBindViewHolder then fills in the text and time and attaches an
 * optional click listener. The list is read by index on every bind.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMMessage;
import com.lansanex.education.R;
import com.lansanex.education.util.function.FunctionUtil;

import java.util.List;

import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class ChatAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener = null;
    private List <TIMMessage> list;
    private Context context;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; 0 is also the
     * fallback when no list has been set.
     */
    private final static int TYPE_OTHER = 0;
    private final static int TYPE_MY = 1;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setData(List <TIMMessage> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        if (list != null) {
            if (list.get(position).isSelf()){
                return TYPE_MY;
            }else {
                return TYPE_OTHER;
            }
        }
        return TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_OTHER and TYPE_MY are handled and any other viewType would leave holder null,
        // but getItemViewType returns only these two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_OTHER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_other, parent, false);
                holder = new OtherViewHolder(view);

                break;
            case TYPE_MY:
                View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_my, parent, false);
                holder = new MyViewHolder(views);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TIMMessage message = list.get(position);



        if (viewHolder instanceof OtherViewHolder) {
            ((OtherViewHolder) viewHolder).tvName.setText(message.getSender());
            // The first message element is serialized with Gson and parsed again as a JSONObject
            // so that its text field can be read. optString yields an empty string when that field
            // is absent. A parse failure is only logged, and the notes view is not set.
            String str = new Gson().toJson(message.getElement(0));
            try {
                JSONObject obj = new JSONObject(str);
                ((OtherViewHolder) viewHolder).tvNotes.setText(Html.fromHtml(obj.optString("text")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((OtherViewHolder) viewHolder).tvTime.setText(FunctionUtil.getNewChatTime(message.timestamp()));
            ((OtherViewHolder) viewHolder).tvTime.setVisibility(View.VISIBLE);
            //判断显示消息时间可见不可见
            if (position >0) {
                // The gap is the previous message's timestamp minus this one's. For example, 1000
                // and 600 give 400, which exceeds 300 and keeps the time visible, while 1000 and
                // 800 give 200 and hide it. The row at position 0 has no predecessor and keeps its
                // time visible.
                Long ltime = Long.valueOf(list.get(position -1).timestamp() - message.timestamp());
                if (ltime > 300) {
                    ((OtherViewHolder) viewHolder).tvTime.setVisibility(View.VISIBLE);
                }else {
                    ((OtherViewHolder) viewHolder).tvTime.setVisibility(View.GONE);
                }
            }

        } else if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).tvTime.setVisibility(View.VISIBLE);
            String str = new Gson().toJson(message.getElement(0));
            try {
                JSONObject obj = new JSONObject(str);
                ((MyViewHolder) viewHolder).tvNotes.setText(Html.fromHtml(obj.optString("text")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((MyViewHolder) viewHolder).tvTime.setText(FunctionUtil.getNewChatTime(message.timestamp()));
            //判断显示消息时间可见不可见
            if (position >0) {
                // Same gap rule as the other branch; visibility is set to VISIBLE first, so a
                // recycled holder starts from a known state.
                Long ltime = Long.valueOf(list.get(position -1).timestamp() - message.timestamp());
                if (ltime > 300) {
                    ((MyViewHolder) viewHolder).tvTime.setVisibility(View.VISIBLE);
                }else {
                    ((MyViewHolder) viewHolder).tvTime.setVisibility(View.GONE);
                }
            }
        }
        // Clearing first drops a listener left on a recycled row, so rows bound while no listener
        // is registered have no click handling.
        viewHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound, not the holder's
                    // current adapter position.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
        viewHolder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            return list.size();
        }
    }


    /**
     * Takes effect only on rows bound afterwards; rows already on screen keep the listener state
     * they were bound with.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row holder for the current user's own messages, inflated from item_chat_my; ButterKnife.bind
     * fills its annotated fields when the holder is built.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_notes)
        TextView tvNotes;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    static class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_header)
        RoundImageView imgHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tab)
        TextView tvTab;
        @BindView(R.id.tv_notes)
        TextView tvNotes;

        OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
