/*
 * Lists mock exams followed by one footer row of notes read from the "User_info" preferences.
 * getItemViewType and getItemCount together keep the footer in the last position, so an empty or
 * null list still yields one footer row. Each exam row shows title, description, time and signup
 * count. It picks its button text and style from is_signup, mokao_status and how far the start
 * time lies from a timestamp taken once in the constructor. An optional row listener and an ad
 * image complete the row; the ad opens a web page, a live course or a course detail depending on
 * its kind.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamMoKao;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;

import java.util.ArrayList;
import java.util.List;

public class MockTestAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ExamMoKao.DataBean> list;
    /**
     * One Intent is reused for every ad tap, so extras put on it by an earlier tap remain for
     * later ones.
     */
    private Intent intent;
    /**
     * Read once when the adapter is built; every signup check compares against this value, not the
     * time of binding.
     */
    Long newtime;
    public static final int TYPE_FOOT = 0;        //底部布局
    public static final int TYPE_NORMAL = 1;

    /**
     * The "User_info" preference store, source of the footer text.
     */
    DataSaveSP saveSP;

    public MockTestAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        saveSP = new DataSaveSP(context, "User_info");
        intent = new Intent();
        newtime = FunctionUtil.getStandardTimestamp();
    }

    /**
     * Stores the list as given and redraws; null is accepted and leaves only the footer.
     */
    public void setData(List<ExamMoKao.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index list.size(). With 3 exams, positions 0 to 2 are exams and
        // position 3 is the footer.
        if (list == null || position == list.size()) {
            //最后一个item设置为FootView
            return TYPE_FOOT;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only TYPE_NORMAL or TYPE_FOOT, so one of these cases sets the
        // holder.
        switch (viewType) {
            case TYPE_NORMAL:
                View view = LayoutInflater.from(context).inflate(R.layout.item_mocktest, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case TYPE_FOOT:
                View viewFoot = LayoutInflater.from(context).inflate(R.layout.layout_list_foot, parent, false);
                viewHolder = new ViewHolderFoot(viewFoot);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof ViewHolderFoot) {
            ViewHolderFoot viewHolderFoot = (ViewHolderFoot) holder;
            // An empty or missing mokao_desc leaves the footer text as it was; otherwise the saved
            // string is shown as HTML.
            if (!TextUtils.isEmpty(saveSP.getString("mokao_desc", ""))) {
                viewHolderFoot.tvMokaoNotes.setText(Html.fromHtml(saveSP.getString("mokao_desc", "")));
            }

        } else if (holder instanceof ViewHolder) {
            // Guard for a null or empty list before indexing.
            if (list == null || list.size() == 0) {
                return;
            }
            ExamMoKao.DataBean dataBean = list.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Clears any listener left by a recycled row, because a new one is attached only when
            // mOnItemClickListener is set.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.mkName.setText(dataBean.title);
            viewHolder.mkNameTwo.setText(dataBean.desc);
            viewHolder.mkTime.setText(dataBean.time_format);
            // The count sits inside a colored font tag and is rendered with Html.fromHtml.
            String viewText = "已有<font color='#2a52a3'>" + dataBean.signup_members_show + "</font>人报名";

            viewHolder.tv_mokaonum.setText(Html.fromHtml(viewText));
            if (dataBean.is_signup == 0) {
                // dev is the stored time minus the exam start, passed through a string into an
                // int. start_time must be a numeric string, and the difference must fit the int
                // range, or parsing throws.
                int dev = Integer.parseInt(String.valueOf(newtime - Long.parseLong(dataBean.start_time)));
                Log.i("time===", dev + "");
                // Signup stays open while dev is below 1800, which includes any start still ahead
                // (negative dev). With newtime 10000, a start of 9000 gives 1000 and the blue
                // "立即报名" button; a start of 5000 gives 5000 and the grey "未报名" one.
                if (dev < 30 * 60) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_blue);
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.mkBtBm.setText("立即报名");
                } else {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_black);
                    viewHolder.mkBtBm.setText("未报名");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.text_667084));
                }

            } else if (dataBean.is_signup == 1) {
                // mokao_status 0 to 4 each set their own text and style. Any other value leaves
                // the button as the recycled holder last drew it.
                if (dataBean.mokao_status == 0) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_black);
                    viewHolder.mkBtBm.setText("考试未开始");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.text_667084));
                } else if (dataBean.mokao_status == 1) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_blue);
                    viewHolder.mkBtBm.setText("开始考试");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.white));
                } else if (dataBean.mokao_status == 2) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_blue);
                    viewHolder.mkBtBm.setText("继续考试");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.white));
                } else if (dataBean.mokao_status == 3) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_black);
                    viewHolder.mkBtBm.setText("报告生成中");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.text_667084));

                } else if (dataBean.mokao_status == 4) {
                    viewHolder.mkBtBm.setBackgroundResource(R.drawable.shape_bg_blue);
                    viewHolder.mkBtBm.setText("查看报告");
                    viewHolder.mkBtBm.setTextColor(context.getResources().getColor(R.color.white));
                }
            }


            // The click handler captures the bind-time position.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                });
            }

            // ObjectisEmpty decides whether an ad exists. With an ad, the image shows and the row
            // uses the mk_bg2 background; otherwise the row uses mk_bg.
            if (!ObjectisEmpty.isEmpty(dataBean.adInfo)) {
                viewHolder.imgAd.setVisibility(View.VISIBLE);
                viewHolder.layoutRoot.setBackgroundResource(R.mipmap.mk_bg2);
                GlideUtil.loadImageView(context, dataBean.adInfo.img_url, viewHolder.imgAd);
                viewHolder.imgAd.setOnClickListener((View view) -> {
                    // A tap does nothing unless the kind is "3" or a course_id or coursepin_id is
                    // present.
                    if (!"3".equals(dataBean.adInfo.kind) && TextUtils.isEmpty(dataBean.adInfo.course_id) && TextUtils.isEmpty(dataBean.adInfo.coursepin_id)) {

                        return;
                    }
                    // Kind "3" opens link_url in the web view. "4" and "5" open the live course
                    // detail with type 0 or 1, and "6" opens the course detail by coursepin_id.
                    // Other kinds do nothing.
                    if ("3".equals(dataBean.adInfo.kind)) {
                        intent.putExtra("url", dataBean.adInfo.link_url);
                        intent.putExtra("title", "示例学堂");
                        intent.setClass(context, WebviewActivity.class);
                        context.startActivity(intent);
                    } else if ("4".equals(dataBean.adInfo.kind)) {
                        intent.putExtra("course_id", dataBean.adInfo.course_id);
                        intent.putExtra("type", 0);
                        intent.setClass(context, LiveDetailPolyvActivity.class);
                        context.startActivity(intent);
                    } else if ("5".equals(dataBean.adInfo.kind)) {
                        intent.putExtra("course_id", dataBean.adInfo.course_id);
                        intent.putExtra("type", 1);
                        intent.setClass(context, LiveDetailPolyvActivity.class);
                        context.startActivity(intent);
                    } else if ("6".equals(dataBean.adInfo.kind)) {
                        intent.putExtra("pin_id", dataBean.adInfo.coursepin_id);
                        intent.setClass(context, SCourseDetailActivity.class);
                        context.startActivity(intent);
                    }
                });

            } else {
                // The hidden image may keep an old click listener, but a view that is gone
                // receives no taps.
                viewHolder.imgAd.setVisibility(View.GONE);
                viewHolder.layoutRoot.setBackgroundResource(R.mipmap.mk_bg);
            }
            viewHolder.itemView.setTag(position);
        }
    }


    @Override
    public int getItemCount() {
        // n exams give n + 1 rows for the trailing footer; a null or empty list gives 1.
        return list != null && list.size() != 0 ? list.size() + 1 : 1;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mk_name)
        TextView mkName;
        @BindView(R.id.mk_name_two)
        TextView mkNameTwo;
        @BindView(R.id.mk_time)
        TextView mkTime;
        @BindView(R.id.tv_mokaonum)
        TextView tv_mokaonum;
        @BindView(R.id.mk_bt_bm)
        TextView mkBtBm;

        @BindView(R.id.img_ad)
        ImageView imgAd;

        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder, holding only the notes text.
     */
    static class ViewHolderFoot extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mokao_notes)
        TextView tvMokaoNotes;

        ViewHolderFoot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound after the call, because the listener is checked during
     * binding.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
