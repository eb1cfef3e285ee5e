/*
 * Lets the user reorder MyQuestionAdapter's items by dragging in any of four directions, and
 * swiping is off. Each step of a drag is passed to the adapter's itemMove with both current
 * adapter positions.
 */
package com.lansanex.education.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 我的题库：长按拖动排序（删除走条目上的关闭按钮）
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private MyQuestionAdapter adapter;

    public ItemDragCallback(MyQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // A swipe flag of 0 means onSwiped is never triggered, so it stays empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the step was applied, so the drag continues from
        // the new position.
        adapter.itemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
