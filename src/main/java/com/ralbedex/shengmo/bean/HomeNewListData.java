/*
 * Carries retcode and msg beside a list of DataBean rows, each a flat record of 46 profile,
 * location, rank and status fields. Almost every field is a String, including age, coordinates,
 * counters and flags, so readers must parse or compare text; onlinestate is the only int in a row.
 * The nine fields declared after the accessors have getters only. Nothing is validated or copied
 * between a setter and its getter.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * A page of users as the home, search, block and audit lists get it: retcode, msg and the users in data.
 */
public class HomeNewListData {
    private int retcode;
    private String msg;
    /**
     * Null until set. An empty page and a missing list look different here, and only the empty
     * list is safe to iterate without a check.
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

    public static class DataBean {
        private String uid;
        private String nickname;
        private String head_pic;
        private String sex;
        /**
         * Held as text, so sorting rows on it orders strings, not numbers. For example,
         * "10".compareTo("9") is negative, which puts 10 before 9; parse to int first when
         * comparing ages by value.
         */
        private String age;
        private String role;
        private String role_url;
        private String role_frame;
        /**
         * The only int in a row, so when unset it reads 0, the same as an explicit 0.
         */
        private int onlinestate;
        private String introduce;
        private String city;
        private String province;
        /**
         * A string value that is kept apart from city and province; nothing in this class applies
         * it to them, so whatever it governs is decided by the code that reads it.
         */
        private String location_city_switch;
        private String realname;
        private String realids;
        private String video_auth_status;
        /**
         * Both wealth_val and charm_val have a _new twin. The class keeps all four independent, so
         * choosing which pair to show is left to the reader.
         */
        private String wealth_val;
        private String charm_val;
        private String wealth_val_new;
        private String charm_val_new;
        private String is_volunteer;
        private String is_admin;
        /**
         * The six membership fields are separate strings with no precedence among them here. A row
         * can carry several at once, and choosing among them is done by the code that reads them.
         */
        private String svipannual;
        private String svip;
        private String vipannual;
        private String vip;
        private String bkvip;
        private String blvip;
        /**
         * audit_type and its four companions arrive as separate strings. audit_type_show_color is
         * also text, so it has to be parsed before it can be used as a color.
         */
        private String audit_type;
        private String audit_type_title;
        private String audit_type_show;
        private String audit_type_show2;
        private String audit_type_show_color;
        private String cover;
        private String card_id;
        /**
         * card_status and card_status_tips are stored apart, so setting one leaves the other as it
         * was.
         */
        private String card_status;
        private String card_status_tips;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public int getOnlinestate() {
            return onlinestate;
        }

        public void setOnlinestate(int onlinestate) {
            this.onlinestate = onlinestate;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getLocation_city_switch() {
            return location_city_switch;
        }

        public void setLocation_city_switch(String location_city_switch) {
            this.location_city_switch = location_city_switch;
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

        public String getWealth_val() {
            return wealth_val;
        }

        public void setWealth_val(String wealth_val) {
            this.wealth_val = wealth_val;
        }

        public String getCharm_val() {
            return charm_val;
        }

        public void setCharm_val(String charm_val) {
            this.charm_val = charm_val;
        }

        public String getWealth_val_new() {
            return wealth_val_new;
        }

        public void setWealth_val_new(String wealth_val_new) {
            this.wealth_val_new = wealth_val_new;
        }

        public String getCharm_val_new() {
            return charm_val_new;
        }

        public void setCharm_val_new(String charm_val_new) {
            this.charm_val_new = charm_val_new;
        }

        public String getIs_volunteer() {
            return is_volunteer;
        }

        public void setIs_volunteer(String is_volunteer) {
            this.is_volunteer = is_volunteer;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }

        public String getSvipannual() {
            return svipannual;
        }

        public void setSvipannual(String svipannual) {
            this.svipannual = svipannual;
        }

        public String getSvip() {
            return svip;
        }

        public void setSvip(String svip) {
            this.svip = svip;
        }

        public String getVipannual() {
            return vipannual;
        }

        public void setVipannual(String vipannual) {
            this.vipannual = vipannual;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getBkvip() {
            return bkvip;
        }

        public void setBkvip(String bkvip) {
            this.bkvip = bkvip;
        }

        public String getBlvip() {
            return blvip;
        }

        public void setBlvip(String blvip) {
            this.blvip = blvip;
        }

        public String getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public String getAudit_type_title() {
            return audit_type_title;
        }

        public void setAudit_type_title(String audit_type_title) {
            this.audit_type_title = audit_type_title;
        }

        public String getAudit_type_show() {
            return audit_type_show;
        }

        public void setAudit_type_show(String audit_type_show) {
            this.audit_type_show = audit_type_show;
        }

        public String getAudit_type_show2() {
            return audit_type_show2;
        }

        public void setAudit_type_show2(String audit_type_show2) {
            this.audit_type_show2 = audit_type_show2;
        }

        public String getAudit_type_show_color() {
            return audit_type_show_color;
        }

        public void setAudit_type_show_color(String audit_type_show_color) {
            this.audit_type_show_color = audit_type_show_color;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_status() {
            return card_status;
        }

        public void setCard_status(String card_status) {
            this.card_status = card_status;
        }

        public String getCard_status_tips() {
            return card_status_tips;
        }

        public void setCard_status_tips(String card_status_tips) {
            this.card_status_tips = card_status_tips;
        }

        /**
         * Although these are declared after the accessors, they still belong to each row, since
         * Java allows fields anywhere in the class body. Each of these nine has a getter and no
         * setter.
         */
        private String distance;
        /**
         * lat and lng are strings, so any distance arithmetic first parses them to double. The
         * distance field above is its own string and is not computed from these two here.
         */
        private String lat;
        private String lng;
        private String last_login_time;
        private String login_time_switch;
        /**
         * anchor_room_id and anchor_is_live are stored independently, and nothing here requires a
         * room id to be present when the live field is set.
         */
        private String anchor_room_id;
        private String anchor_is_live;
        private String wealth_val_switch;
        private String charm_val_switch;

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getLogin_time_switch() {
            return login_time_switch;
        }

        public String getAnchor_room_id() {
            return anchor_room_id;
        }

        public String getAnchor_is_live() {
            return anchor_is_live;
        }

        public String getWealth_val_switch() {
            return wealth_val_switch;
        }

        public String getCharm_val_switch() {
            return charm_val_switch;
        }
    }
}
