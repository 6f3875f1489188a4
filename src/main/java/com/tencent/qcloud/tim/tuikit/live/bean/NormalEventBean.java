/*
 * Carries two text values, both "" until set; the class gives them no meaning of its own, so
 * sender and receiver must agree on what each holds.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Two values carried by an EventBus event.
 */
public class NormalEventBean {
    private String eventData1 = "";
    private String eventData2 = "";

    public String getEventData1() {
        return eventData1;
    }

    public void setEventData1(String eventData1) {
        this.eventData1 = eventData1;
    }

    public String getEventData2() {
        return eventData2;
    }

    public void setEventData2(String eventData2) {
        this.eventData2 = eventData2;
    }
}
