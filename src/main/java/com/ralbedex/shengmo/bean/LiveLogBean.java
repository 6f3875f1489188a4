/*
 * Carries a status code, a message and a list of playback rows; each row pairs its own id with the
 * uid of its anchor plus a title and poster, all kept as Strings.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A list of live playbacks (logs), each named by id and its anchor's uid.
 */
public class LiveLogBean {
    private int retcode;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id and uid are separate keys: id picks the playback, uid the anchor, and nothing here
         * ties one to the other.
         */
        private String id;
        private String uid;
        private String live_title;
        /**
         * live_poster is stored as given; the class neither loads nor checks it, so an empty or
         * null value must be handled by the caller.
         */
        private String live_poster;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_poster() {
            return live_poster;
        }

        public void setLive_poster(String live_poster) {
            this.live_poster = live_poster;
        }
    }
}
