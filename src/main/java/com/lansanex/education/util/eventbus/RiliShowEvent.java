package com.lansanex.education.util.eventbus;

/** Check-in calendar: whether to hide the days after today, and today's offset. */
public class RiliShowEvent {
    public boolean ishiden;
    public int today;

    public RiliShowEvent(boolean ishiden, int today) {
        this.ishiden = ishiden;
        this.today = today;
    }
}
