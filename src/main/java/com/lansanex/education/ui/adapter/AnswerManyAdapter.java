/*
 * Shows the options of a multiple-choice question as a list and keeps one selection flag per
 * option in a parallel list. It reports the picked options to a listener as a comma-joined string.
 * setData must run first, because it stores the options and sizes the flags to match, and every
 * other setter and the binding code index into both. In answering mode a tap flips a row's flag
 * and sends the rebuilt answer string. setTrueAnswer and setErrorAnswer switch the adapter to
 * analysis mode, where the flags mark the correct options and each row is compared with the user's
 * stored answer.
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

public class AnswerManyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Subject.OptionBean> list;
    private Subject subject;
    /**
     * Indexed the same as list. setData resets every entry to false, and the setters below only
     * set entries to true.
     */
    private List<Boolean> isClicks;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Set to true by setTrueAnswer or setErrorAnswer, and nothing here sets it back. While it is
     * true, rows get no click listener and use the analysis colours.
     */
    private Boolean isAnalysis = false;

    public AnswerManyAdapter(Context context) {
        this.context = context;
        isClicks = new ArrayList<>();
    }

    public void setData(List<Subject.OptionBean> list) {
        this.list = list;
        isClicks.clear();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every option whose option text occurs anywhere in answer, so "A,C" marks A and C.
     * Flags that are already true are never cleared, and list must already be set.
     */
    public void setDataSelect(String answer)
    {
        for (int i = 0; i < list.size(); i++) {
            if(answer.indexOf(list.get(i).option)>=0)
                isClicks.set(i,true);
        }
        notifyDataSetChanged();
    }



    /**
     * Adds a true flag for each option that equals an entry of true_answer and keeps earlier
     * flags. With a null or empty true_answer only the mode and subject change.
     */
    public void setTrueAnswer(Subject subject) {
        if (subject.true_answer!=null&&subject.true_answer.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j=0;j<subject.true_answer.size();j++){
                    if (subject.true_answer.get(j).equals(list.get(i).option)) {
                        isClicks.set(i, true);
                    }
                }
            }
        }
        this.isAnalysis = true;
        this.subject = subject;
        notifyDataSetChanged();
    }

    /**
     * Unlike setTrueAnswer, rebuilds the flags from scratch, so only the correct options end up
     * marked. With a null or empty true_answer the old flags stay as they were.
     */
    public void setErrorAnswer(Subject subject) {
        if (subject.true_answer!=null&&subject.true_answer.size()>0) {
            isClicks.clear();
            for (int i = 0; i < list.size(); i++) {
                isClicks.add(false);
                for (int j=0;j<subject.true_answer.size();j++){
                    if (subject.true_answer.get(j).equals(list.get(i).option)) {
                        isClicks.set(i, true);
                    }
                }
            }
        }
        this.isAnalysis = true;
        this.subject = subject;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent's context when the adapter was built without one. Image content
        // later casts this context to Activity.
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_many, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewholder, final int i) {
        final ViewHolder holder = (ViewHolder) viewholder;
        holder.tvXuhao.setText(list.get(i).option);
        // The tag remembers the content last rendered into this recycled view, so identical
        // content is not parsed and rendered again.
        if (!list.get(i).content.equals(holder.htmlText.getTag(R.id.html_text))) {
            // Content containing "img" goes through HtmlFromUtils, which needs the activity. Other
            // content is rendered with Html.fromHtml.
            if (list.get(i).content.indexOf("img")>=0){
                HtmlFromUtils.setTextFromHtmlOption((Activity) context,holder.htmlText, list.get(i).content);
            }else {
                holder.htmlText.setText(Html.fromHtml(list.get(i).content));
            }
            holder.htmlText.setTag(R.id.html_text, list.get(i).content);
        }
        // First colour by correctness: many2 for a correct option, many1 otherwise. Then, if the
        // user's answer contains this option, a correct pick stays many2 and a wrong pick becomes
        // many3. For example, with A correct and the answer "A,B", A shows many2, B shows many3
        // and C shows many1. subject must be set, which both analysis setters do.
        if (isAnalysis) {
            if (isClicks.get(i)) {
                holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many2);
                holder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
            }else{
                holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many1);
                holder.tvXuhao.setTextColor(Color.parseColor("#7C8596"));
            }
            if (!TextUtils.isEmpty(subject.answerData.answer)&&subject.answerData.answer.indexOf(list.get(i).option)>=0) {
                if (isClicks.get(i)) {
                    holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many2);
                    holder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many3);
                    holder.tvXuhao.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }else {
            if (isClicks.get(i)) {
                holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many2);
                holder.tvXuhao.setTextColor(Color.parseColor("#ffffff"));
            }else{
                holder.tvXuhao.setBackgroundResource(R.drawable.shape_bt_many1);
                holder.tvXuhao.setTextColor(Color.parseColor("#2A52A3"));
            }
        }
        if (mOnItemClickListener != null&&!isAnalysis) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored entirely while BaseApplication.isSelect is false.
                    if (!BaseApplication.isSelect){
                        return;
                    }
                    if (isClicks.get(i)) {
                        isClicks.set(i, false);
                    } else {
                        isClicks.set(i, true);
                    }
                    notifyDataSetChanged();
                    // Joins the flagged options in list order, not in tap order. Tapping B and
                    // then A gives "A,B", and with nothing flagged the string is empty.
                    String mAnswerstr = "";
                    for (int j = 0; j < isClicks.size(); j++) {
                        if (isClicks.get(j)){
                            if (TextUtils.isEmpty(mAnswerstr))
                                mAnswerstr += list.get(j).option;
                            else
                                mAnswerstr += ","+ list.get(j).option;
                        }
                    }
                    // i is the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, i, mAnswerstr);
                }
            });
        }
        // The row's tag holds its bound position.
        holder.itemView.setTag(i);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String answer);
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_xuhao)
        TextView tvXuhao;
        @BindView(R.id.html_text)
        TextView htmlText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
