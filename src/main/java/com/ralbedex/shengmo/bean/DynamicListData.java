/*
 * Holds one page of posts as the reply gives it: retcode and msg at the top and data as a list of
 * DataBean, each a flat record of a post, its author, its counters, its media, its payment, reward
 * and exposure state, plus a list of ComArrBean comment previews. Each field has a plain getter
 * and setter that pass values by reference, with no parsing or checks. DataBean and ComArrBean
 * implement Serializable, so a post can be written out whole as long as every object it holds can
 * be serialized too.
 */
package com.ralbedex.shengmo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of dynamics (posts) as the server answers it: retcode, msg and the posts in data.
 */
public class DynamicListData {
    /**
     * Reads 0 when never set.
     */
    private int retcode;
    private String msg;
    /**
     * Null until set; an empty page and a missing one are told apart only by an empty list versus
     * null.
     */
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

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field makes copies written before the change fail to read back.
     */
    public static class DataBean implements Serializable {
        /**
         * did and uid are plain text; anything matching posts or users by them compares strings,
         * so "5" and "05" differ.
         */
        private String did;
        private String uid;
        private String tid;
        private String topictitle;
        private String content;
        /**
         * atuname and atuid are single Strings, not lists; any split of several names or ids
         * packed into them is left to the caller.
         */
        private String atuname;
        private String atuid;
        /**
         * attitle_arr and attid_arr are single Strings; nothing here splits them or checks that
         * their parts pair up one to one.
         */
        private String attitle_arr;
        private String attid_arr;
        /**
         * Kept as raw text with no parsing here.
         */
        private String wordAnalysis;
        /**
         * addtime is text; nothing here parses it or sorts posts by it.
         */
        private String addtime;
        private String nickname;
        private String head_pic;
        /**
         * sex, role and age are Strings with no set of values enforced here.
         */
        private String sex;
        private String role;
        private String role_url;
        private String role_frame;
        private String age;
        /**
         * Nothing here ties distance to location_switch; any rule between them is left to the code
         * that reads both.
         */
        private String distance;
        private String location_switch;
        /**
         * onlinestate is the only int among the author fields; unset it reads 0, which cannot be
         * told from a real 0.
         */
        private int onlinestate;
        /**
         * realname, realids and video_auth_status are text kept as given; tests on them compare
         * strings, so "1" and " 1" differ.
         */
        private String realname;
        private String realids;
        private String video_auth_status;
        /**
         * user_level and anchor_level are text; ordering by them needs a numeric parse that
         * handles null, since string order puts "10" before "9".
         */
        private String user_level;
        private String anchor_level;
        private String anchor_room_id;
        private String anchor_is_live;
        /**
         * charm_val and wealth_val are text too, with the same need to parse before any sum or
         * comparison.
         */
        private String charm_val;
        private String wealth_val;
        /**
         * Stored as given; nothing validates its format.
         */
        private String account_color;
        private String live_chat_status;
        private String is_likeliar;
        private String auditMark;
        /**
         * Here laudstate is a String; updating after a like means storing text, and laudnum must
         * be parsed, raised by one and written back, e.g. "12" becomes "13".
         */
        private String laudnum;
        private String laudstate;
        /**
         * comnum, rewardnum, commentrewardnum and readtimes are independent counters stored as
         * text; none is derived from another or from comArr, whose length need not match comnum.
         */
        private String comnum;
        private String rewardnum;
        private String commentrewardnum;
        private String readtimes;
        /**
         * topnum, zdnum, usetopnums and alltopnums are kept separately; nothing here relates
         * usetopnums to alltopnums or computes one from the others.
         */
        private String topnum;
        private String zdnum;
        private String usetopnums;
        private String alltopnums;
        /**
         * recommend and recommendall, like stickstate and is_hidden below, are text kept as given;
         * nothing here filters posts on them.
         */
        private String recommend;
        private String recommendall;
        private String stickstate;
        private String is_hidden;
        /**
         * pic and sypic are ArrayList, which is Serializable, and the getters return the stored
         * lists, so edits through them change this post; nothing keeps the two the same length.
         */
        private ArrayList<String> pic;
        private ArrayList<String> sypic;
        /**
         * playUrl and coverUrl sit beside the picture lists with no rule here about which one a
         * post uses.
         */
        private String playUrl;
        private String coverUrl;
        /**
         * pay_dynamic, pay_tip, beans and reward_tip are text; beans must be parsed before use as
         * a number, and null must be handled.
         */
        private String pay_dynamic;
        private String pay_tip;
        private String beans;
        private String reward_tip;
        /**
         * Text; nothing here maps it to a state.
         */
        private String dy_reward_status;
        /**
         * exposure_id and exposure_status travel with the post unchanged; nothing here updates
         * them.
         */
        private String exposure_id;
        private String exposure_status;
        /**
         * Declared as List, not ArrayList: serializing the post succeeds only if the list object
         * stored here is serializable, and its elements are ComArrBean, which implements
         * Serializable for the same reason.
         */
        private List<ComArrBean> comArr;
        /**
         * An ArrayList of plain strings, so it serializes with the post; null until set.
         */
        private ArrayList<String> reportArr;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTopictitle() {
            return topictitle;
        }

        public void setTopictitle(String topictitle) {
            this.topictitle = topictitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAtuname() {
            return atuname;
        }

        public void setAtuname(String atuname) {
            this.atuname = atuname;
        }

        public String getAtuid() {
            return atuid;
        }

        public void setAtuid(String atuid) {
            this.atuid = atuid;
        }

        public String getAttitle_arr() {
            return attitle_arr;
        }

        public void setAttitle_arr(String attitle_arr) {
            this.attitle_arr = attitle_arr;
        }

        public String getAttid_arr() {
            return attid_arr;
        }

        public void setAttid_arr(String attid_arr) {
            this.attid_arr = attid_arr;
        }

        public String getWordAnalysis() {
            return wordAnalysis;
        }

        public void setWordAnalysis(String wordAnalysis) {
            this.wordAnalysis = wordAnalysis;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getRole_url() {
            return role_url;
        }

        public void setRole_url(String role_url) {
            this.role_url = role_url;
        }

        public String getRole_frame() {
            return role_frame;
        }

        public void setRole_frame(String role_frame) {
            this.role_frame = role_frame;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLocation_switch() {
            return location_switch;
        }

        public void setLocation_switch(String location_switch) {
            this.location_switch = location_switch;
        }

        public int getOnlinestate() {
            return onlinestate;
        }

        public void setOnlinestate(int onlinestate) {
            this.onlinestate = onlinestate;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealids() {
            return realids;
        }

        public void setRealids(String realids) {
            this.realids = realids;
        }

        public String getVideo_auth_status() {
            return video_auth_status;
        }

        public void setVideo_auth_status(String video_auth_status) {
            this.video_auth_status = video_auth_status;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public void setAnchor_level(String anchor_level) {
            this.anchor_level = anchor_level;
        }

        public String getAnchor_room_id() {
            return anchor_room_id;
        }

        public void setAnchor_room_id(String anchor_room_id) {
            this.anchor_room_id = anchor_room_id;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public void setAnchor_is_live(String anchor_is_live) {
            this.anchor_is_live = anchor_is_live;
        }

        public String getCharm_val() {
            return charm_val;
        }

        public void setCharm_val(String charm_val) {
            this.charm_val = charm_val;
        }

        public String getWealth_val() {
            return wealth_val;
        }

        public void setWealth_val(String wealth_val) {
            this.wealth_val = wealth_val;
        }

        public String getAccount_color() {
            return account_color;
        }

        public void setAccount_color(String account_color) {
            this.account_color = account_color;
        }

        public String getLive_chat_status() {
            return live_chat_status;
        }

        public void setLive_chat_status(String live_chat_status) {
            this.live_chat_status = live_chat_status;
        }

        public String getIs_likeliar() {
            return is_likeliar;
        }

        public void setIs_likeliar(String is_likeliar) {
            this.is_likeliar = is_likeliar;
        }

        public String getAuditMark() {
            return auditMark;
        }

        public void setAuditMark(String auditMark) {
            this.auditMark = auditMark;
        }

        public String getLaudnum() {
            return laudnum;
        }

        public void setLaudnum(String laudnum) {
            this.laudnum = laudnum;
        }

        public String getLaudstate() {
            return laudstate;
        }

        public void setLaudstate(String laudstate) {
            this.laudstate = laudstate;
        }

        public String getComnum() {
            return comnum;
        }

        public void setComnum(String comnum) {
            this.comnum = comnum;
        }

        public String getRewardnum() {
            return rewardnum;
        }

        public void setRewardnum(String rewardnum) {
            this.rewardnum = rewardnum;
        }

        public String getCommentrewardnum() {
            return commentrewardnum;
        }

        public void setCommentrewardnum(String commentrewardnum) {
            this.commentrewardnum = commentrewardnum;
        }

        public String getReadtimes() {
            return readtimes;
        }

        public void setReadtimes(String readtimes) {
            this.readtimes = readtimes;
        }

        public String getTopnum() {
            return topnum;
        }

        public void setTopnum(String topnum) {
            this.topnum = topnum;
        }

        public String getZdnum() {
            return zdnum;
        }

        public void setZdnum(String zdnum) {
            this.zdnum = zdnum;
        }

        public String getUsetopnums() {
            return usetopnums;
        }

        public void setUsetopnums(String usetopnums) {
            this.usetopnums = usetopnums;
        }

        public String getAlltopnums() {
            return alltopnums;
        }

        public void setAlltopnums(String alltopnums) {
            this.alltopnums = alltopnums;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getRecommendall() {
            return recommendall;
        }

        public void setRecommendall(String recommendall) {
            this.recommendall = recommendall;
        }

        public String getStickstate() {
            return stickstate;
        }

        public void setStickstate(String stickstate) {
            this.stickstate = stickstate;
        }

        public String getIs_hidden() {
            return is_hidden;
        }

        public void setIs_hidden(String is_hidden) {
            this.is_hidden = is_hidden;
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

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getPay_dynamic() {
            return pay_dynamic;
        }

        public void setPay_dynamic(String pay_dynamic) {
            this.pay_dynamic = pay_dynamic;
        }

        public String getPay_tip() {
            return pay_tip;
        }

        public void setPay_tip(String pay_tip) {
            this.pay_tip = pay_tip;
        }

        public String getBeans() {
            return beans;
        }

        public void setBeans(String beans) {
            this.beans = beans;
        }

        public String getReward_tip() {
            return reward_tip;
        }

        public void setReward_tip(String reward_tip) {
            this.reward_tip = reward_tip;
        }

        public String getDy_reward_status() {
            return dy_reward_status;
        }

        public void setDy_reward_status(String dy_reward_status) {
            this.dy_reward_status = dy_reward_status;
        }

        public String getExposure_id() {
            return exposure_id;
        }

        public void setExposure_id(String exposure_id) {
            this.exposure_id = exposure_id;
        }

        public String getExposure_status() {
            return exposure_status;
        }

        public void setExposure_status(String exposure_status) {
            this.exposure_status = exposure_status;
        }

        /**
         * Returns the stored list itself; adding a preview through it changes what every holder of
         * this post sees.
         */
        public List<ComArrBean> getComArr() {
            return comArr;
        }

        public void setComArr(List<ComArrBean> comArr) {
            this.comArr = comArr;
        }

        public ArrayList<String> getReportArr() {
            return reportArr;
        }

        public void setReportArr(ArrayList<String> reportArr) {
            this.reportArr = reportArr;
        }

        /**
         * Carries one comment preview as nickname, othernickname and content; it must stay
         * Serializable, since DataBean holds a list of these and writing a DataBean writes each
         * one.
         */
        public static class ComArrBean implements Serializable {
            private String nickname;
            /**
             * Independent of nickname and null when unset; nothing here joins the two names for
             * display.
             */
            private String othernickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOthernickname() {
                return othernickname;
            }

            public void setOthernickname(String othernickname) {
                this.othernickname = othernickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
