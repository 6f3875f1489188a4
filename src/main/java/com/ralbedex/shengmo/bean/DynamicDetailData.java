/*
 * Holds one reply about a single post: retcode and msg at the top and one DataBean with the post's
 * content, media lists, payment and reward text, and like state. The DataBean splits into fields
 * with getters and setters and a second group from did onward that has getters only, so code
 * outside the class can change the first group but only read the second.
 */
package com.ralbedex.shengmo.bean;

import java.util.ArrayList;

/**
 * One dynamic's current state, as a list row is refreshed from it.
 */
public class DynamicDetailData {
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
        private String content;
        /**
         * Null when unset; nothing here chooses between playUrl and the picture lists.
         */
        private String playUrl;
        /**
         * pic and sypic are separate lists with no rule kept between them, such as equal length;
         * the getters return the stored lists themselves, so edits through them change this bean.
         */
        private ArrayList<String> pic;
        private ArrayList<String> sypic;
        private String pay_dynamic;
        private String beans;
        private String is_likeliar;
        private String topnum;
        /**
         * laudstate is an int here but a String in DynamicListData.DataBean, so copying it across
         * needs a conversion, Integer.parseInt on the list value or String.valueOf on this one;
         * unset it reads 0.
         */
        private int laudstate;
        /**
         * laudnum stays text, so raising it after a like means parsing, adding one and storing the
         * result back, e.g. "12" becomes "13".
         */
        private String laudnum;
        /**
         * Named reward_tip_1 here while DynamicListData.DataBean uses reward_tip, so code copying
         * between the two must map the names by hand.
         */
        private String reward_tip_1;
        private String dy_reward_status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public ArrayList<String> getPic() {
            return pic;
        }

        public void setPic(ArrayList<String> pic) {
            this.pic = pic;
        }

        public ArrayList<String> getSypic() {
            return sypic;
        }

        public void setSypic(ArrayList<String> sypic) {
            this.sypic = sypic;
        }

        public String getPay_dynamic() {
            return pay_dynamic;
        }

        public void setPay_dynamic(String pay_dynamic) {
            this.pay_dynamic = pay_dynamic;
        }

        public String getBeans() {
            return beans;
        }

        public void setBeans(String beans) {
            this.beans = beans;
        }

        public String getIs_likeliar() {
            return is_likeliar;
        }

        public void setIs_likeliar(String is_likeliar) {
            this.is_likeliar = is_likeliar;
        }

        public String getTopnum() {
            return topnum;
        }

        public void setTopnum(String topnum) {
            this.topnum = topnum;
        }

        public int getLaudstate() {
            return laudstate;
        }

        public void setLaudstate(int laudstate) {
            this.laudstate = laudstate;
        }

        public String getLaudnum() {
            return laudnum;
        }

        public void setLaudnum(String laudnum) {
            this.laudnum = laudnum;
        }

        public String getReward_tip_1() {
            return reward_tip_1;
        }

        public void setReward_tip_1(String reward_tip_1) {
            this.reward_tip_1 = reward_tip_1;
        }

        public String getDy_reward_status() {
            return dy_reward_status;
        }

        public void setDy_reward_status(String dy_reward_status) {
            this.dy_reward_status = dy_reward_status;
        }

        /**
         * From here on no setters exist: these fields stay null unless filled from inside the
         * class or by a mapper that writes fields directly.
         */
        private String did;
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        private String age;
        private String role;
        private String addtime;
        private String distance;
        private String comnum;
        private String rewardnum;
        private String readtimes;
        private String tid;
        private String topictitle;
        /**
         * coverUrl is read-only here but settable in DynamicListData.DataBean.
         */
        private String coverUrl;

        public String getDid() {
            return did;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getRole() {
            return role;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getDistance() {
            return distance;
        }

        public String getComnum() {
            return comnum;
        }

        public String getRewardnum() {
            return rewardnum;
        }

        public String getReadtimes() {
            return readtimes;
        }

        public String getTid() {
            return tid;
        }

        public String getTopictitle() {
            return topictitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
