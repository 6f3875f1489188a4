package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Custom element of a live group message: a command code and its payload (JSON text).
 */
public class LiveMessageCustomDataBean {
    private String command = "";
    private String message = "";

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
