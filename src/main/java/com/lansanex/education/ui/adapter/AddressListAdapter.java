/*
 * Shows saved addresses in a list. setData swaps in a list of Address.DataBean, and each bound row
 * shows the receiver's name, phone and address. Each row also has an icon that differs for the
 * first row, a row tap that goes to the registered listener, and an edit icon that opens
 * AddressUpdateActivity for that address. The edit screen is started from the constructor's
 * context, or from the parent's context if that was null.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.Address;
import com.lansanex.education.ui.activity.AddressUpdateActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter {
    private List<Address.DataBean> list;
    private Context context;
    private Address.DataBean Address;
    private OnItemClickListener mOnItemClickListener = null;

    public AddressListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setData(List<Address.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_address)
        ImageView imgAddress;
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.tv_address_tel)
        TextView tvAddressTel;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.img_update)
        ImageView imgUpdate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context is replaced with the parent's context when the first holder is created,
        // so the edit click below has a context to start the activity from.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Address.DataBean addr = list.get(position);
        viewHolder.tvAddressName.setText(addr.receiver_uname);
        viewHolder.tvAddressTel.setText(addr.receiver_tel);
        viewHolder.tvAddress.setText(addr.receiver_address);

        // Only position 0 gets dialog_sok and every other row gets dialog_sno, so the icon follows
        // list order rather than any field of the address.
        if (position == 0) {
            viewHolder.imgAddress.setImageResource(R.mipmap.dialog_sok);
        } else {
            viewHolder.imgAddress.setImageResource(R.mipmap.dialog_sno);
        }

        // Clearing first means a recycled row carries no click handler from an earlier bind when
        // no listener is registered.
        viewHolder.itemView.setOnClickListener(null);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(viewHolder.itemView, position));
        }
        viewHolder.imgUpdate.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, AddressUpdateActivity.class);
            // putExtra accepts the bean only because it is Serializable or Parcelable; the edit
            // screen receives it under "address", with "type" set to "update".
            intent.putExtra("address", addr);
            intent.putExtra("type", "update");
            context.startActivity(intent);
        });

        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so setData(null) shows an empty
        // list instead of failing here.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public void setSelectData(Address.DataBean address) {
        Address = address;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
