package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean;

/**
 * EventBus event asking an open live room to run one of its methods: type names the method, data
 * is its argument (a user id, a JSON text), value a flag that goes with it.
 */
public class LiveMethodEvent {
    private final String type;
    private final String value;
    private final String data;

    public LiveMethodEvent(String type, String value, String data) {
        this.type = type;
        this.value = value;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getData() {
        return data;
    }
}
