/*
 * Same answer-sheet behaviour as ReportRseultAdapter; only the type differs, and the context is
 * passed straight to the parent constructor.
 */
package com.lansanex.education.ui.adapter;

import android.content.Context;

/**
 * 套题报告里一个题型的答题卡：与练习报告的答题卡相同
 */
public class ReportRseultManyAdapter extends ReportRseultAdapter {

    public ReportRseultManyAdapter(Context context) {
        super(context);
    }
}
