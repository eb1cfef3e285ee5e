/*
 * Two public fields set together by the constructor; there are no getters.
 */
package com.lansanex.education.util.eventbus;

/** 打卡日历：是否隐藏今天之后的日期，以及今天的偏移量 */
public class RiliShowEvent {
    public boolean ishiden;
    public int today;

    public RiliShowEvent(boolean ishiden, int today) {
        this.ishiden = ishiden;
        this.today = today;
    }
}
