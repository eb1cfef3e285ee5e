/*
 * Lays out RecyclerView children as a plain LinearLayoutManager does, except that an
 * IndexOutOfBoundsException thrown during a layout pass is printed and dropped instead of
 * propagating.
 */
package com.lansanex.education.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 布局时 adapter 数据已变化却未相应 notify，RecyclerView 会抛出 "Inconsistency detected"
 * IndexOutOfBoundsException，此 LinearLayoutManager 捕获该异常，避免崩溃
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is swallowed; any other exception from the layout
            // pass still reaches the caller.
            e.printStackTrace();
        }
    }
}
