package com.lansanex.education.util.eventbus;

/** Asks the host screen to switch to the tab at this index. */
public class FragmentSelectEvent {
    private int index;

    public FragmentSelectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
