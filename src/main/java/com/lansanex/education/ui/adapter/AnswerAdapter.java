/*
 * Shows a question's options, one row per Subject.OptionBean, alongside a parallel list of
 * highlight flags. In answering mode, a tap makes the tapped option the only highlight and reports
 * it to the listener, but only while BaseApplication.isSelect is true. setTrueAnswer and
 * setErrorAnswer switch the adapter to analysis mode. In that mode rows are not clickable, correct
 * options are highlighted and the user's own answer gets its own marking. Option content is
 * rendered as HTML, through HtmlFromUtils when it contains "img".
 */
package com.lansanex.education.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.view.widget.textViewImg.HtmlFromUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter {
    private List<Subject.OptionBean> list;
    private Context context;
    /**
     * Holds one flag per option, the same length as list after setData. True means the chosen
     * option in answering mode and a correct option in analysis mode.
     */
    private List<Boolean> isClicks;
    private Subject subject;
    private AnswerAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Only setTrueAnswer and setErrorAnswer change this, and both set it to true.
     */
    private Boolean isAnalysis = false;

    public AnswerAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
    }

    /**
     * list stays null until this runs, so it must be called before getItemCount or any setter
     * here, since they all read list.size().
     */
    public void setData(List<Subject.OptionBean> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    public void setDataSelect(String select) {
        // Sets matching flags to true without clearing the others; with options A to D and select
        // "C", only index 2 changes.
        for (int i = 0; i < list.size(); i++) {
            if (select.equals(list.get(i).option)) {
                isClicks.set(i, true);
            }
        }
        notifyDataSetChanged();
    }

    public void setTrueAnswer(Subject subject) {
        // Flags already set stay set, and each option whose label appears in true_answer is also
        // set; for example, true_answer [A, C] sets indices 0 and 2.
        if (subject.true_answer != null && subject.true_answer.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < subject.true_answer.size(); j++) {
                    if (subject.true_answer.get(j).equals(list.get(i).option)) {
                        isClicks.set(i, true);
                    }
                }
            }
        }
        isAnalysis = true;
        this.subject = subject;
        notifyDataSetChanged();
    }

    public void setErrorAnswer(Subject subject) {
        // Here the flags are rebuilt from scratch so only correct options end up set; a null or
        // empty true_answer leaves the existing flags as they were.
        if (subject.true_answer != null && subject.true_answer.size() > 0) {
            isClicks.clear();
            for (int i = 0; i < list.size(); i++) {
                isClicks.add(false);
                for (int j = 0; j < subject.true_answer.size(); j++) {
                    if (subject.true_answer.get(j).equals(list.get(i).option)) {
                        isClicks.set(i, true);
                    }
                }
            }
        }
        isAnalysis = true;
        this.subject = subject;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_xuhao)
        TextView tvXuhao;
        @BindView(R.id.html_text)
        TextView htmlText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AnswerAdapter.ViewHolder viewHolder = (AnswerAdapter.ViewHolder) holder;
        viewHolder.tvXuhao.setText(list.get(position).option);
        // The content last rendered is kept as a tag keyed by R.id.html_text, so a rebound row
        // whose text has not changed skips parsing the HTML again.
        if (!list.get(position).content.equals(viewHolder.htmlText.getTag(R.id.html_text))) {
            if (list.get(position).content.indexOf("img") >= 0) {
                // context is cast to Activity here, so options containing "img" require the
                // adapter to hold an Activity context.
                HtmlFromUtils.setTextFromHtmlOption((Activity) context, viewHolder.htmlText, list.get(position).content);
            } else {
                viewHolder.htmlText.setText(Html.fromHtml(list.get(position).content));
            }
            viewHolder.htmlText.setTag(R.id.html_text, list.get(position).content);
        }

        // subject is assigned in the same calls that set isAnalysis, so it is non-null in this
        // branch.
        if (isAnalysis) {
            if (isClicks.get(position)) {
                viewHolder.tvXuhao.setBackgroundResource(R.mipmap.answer_yuan_s);
                viewHolder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.tvXuhao.setBackgroundResource(R.mipmap.report_yuan1);
                viewHolder.tvXuhao.setTextColor(Color.parseColor("#7C8596"));
            }

            // Mark the option the user answered
            if (!TextUtils.isEmpty(subject.answerData.answer) && list.get(position).option.indexOf(subject.answerData.answer) >= 0) {
                // An option counts as the user's answer when its label contains that answer, for
                // example option "B" with answer "B". If that option is also flagged correct it
                // keeps the correct marking; otherwise it gets report_yuan3.
                if (isClicks.get(position)) {
                    viewHolder.tvXuhao.setBackgroundResource(R.mipmap.answer_yuan_s);
                    viewHolder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    viewHolder.tvXuhao.setBackgroundResource(R.mipmap.report_yuan3);
                    viewHolder.tvXuhao.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

        } else {

            if (isClicks.get(position)) {//等于true是，代表选中状态
                viewHolder.tvXuhao.setBackgroundResource(R.mipmap.answer_yuan_s);
                viewHolder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
            } else {
                viewHolder.tvXuhao.setBackgroundResource(R.mipmap.answer_yuan);
                viewHolder.tvXuhao.setTextColor(Color.parseColor("#2A52A3"));
            }

        }

        // In analysis mode, or when no listener is registered, no click handler is attached during
        // this bind.
        if (mOnItemClickListener != null && !isAnalysis) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While BaseApplication.isSelect is false, taps change no flag and the
                    // listener is not called.
                    if (BaseApplication.isSelect) {
                        for (int i = 0; i < isClicks.size(); i++) {
                            isClicks.set(i, false);
                        }
                        isClicks.set(position, true);
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                }
            });
        }

        viewHolder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id identifies a row slot rather than a particular
        // option.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
