/*
 * Immutable message holding one tab index, with no setter or other logic.
 */
package com.lansanex.education.util.eventbus;

/** 通知宿主页面切换到该下标的标签页 */
public class FragmentSelectEvent {
    private int index;

    public FragmentSelectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
