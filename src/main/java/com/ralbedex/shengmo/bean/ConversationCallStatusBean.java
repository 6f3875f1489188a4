/*
 * Holds one reply about a call's state: retcode and msg at the top and a DataBean with five text
 * fields. All five are Strings stored as given, so a caller comparing status or counting down
 * remaining_sec must parse them itself and handle null.
 */
package com.ralbedex.shengmo.bean;

/**
 * The state of the user's call: status, the server's tip, calls left and the time remaining.
 */
public class ConversationCallStatusBean {
    /**
     * An unset retcode reads as 0, which cannot be told apart here from an explicit 0.
     */
    private int retcode;
    private String msg;
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        private String toast_tip;
        private String call_times;
        /**
         * remaining_time and remaining_sec are separate fields; nothing here derives one from the
         * other, so both must be set together to stay consistent.
         */
        private String remaining_time;
        private String remaining_sec;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getToast_tip() {
            return toast_tip;
        }

        public void setToast_tip(String toast_tip) {
            this.toast_tip = toast_tip;
        }

        public String getCall_times() {
            return call_times;
        }

        public void setCall_times(String call_times) {
            this.call_times = call_times;
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(String remaining_time) {
            this.remaining_time = remaining_time;
        }

        public String getRemaining_sec() {
            return remaining_sec;
        }

        public void setRemaining_sec(String remaining_sec) {
            this.remaining_sec = remaining_sec;
        }
    }
}
