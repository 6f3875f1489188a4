/*
 * Holds one playback record: an int retcode, a msg, and a DataBean with twenty-eight string
 * fields, one LiveLogInfoBean and a list of VideoListBean. Flags, counts, prices and times are all
 * kept as strings, so every test or sum in the caller goes through equals or a parse step.
 * LiveLogInfoBean adds two more status strings, and each VideoListBean pairs a pt_id with a
 * play_url. Nothing is computed or checked here, and each getter returns the stored reference,
 * which may be null.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * One live playback: its episodes (video_list), the anchor, the price and the viewer's state.
 */
public class PlayBackInfoBean {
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
        /**
         * IDs here are strings, so compare them with equals. == tests reference identity, and two
         * equal ids read separately need not be the same object.
         */
        private String live_log_id;
        private String uid;
        private String nickname;
        private String head_pic;
        /**
         * sex and age are strings. age needs Integer.parseInt before any range check, and a null
         * or empty value throws NumberFormatException.
         */
        private String sex;
        private String age;
        private String role;
        /**
         * follow_state is a string code rather than a boolean. Compare it with equals on the exact
         * value; Boolean.parseBoolean("1") would return false.
         */
        private String follow_state;
        private String title;
        private String introduce;
        private String live_title;
        private String live_poster;
        private String addtime;
        /**
         * is_del and the is_ fields below are text flags. A check such as "1".equals(getIs_del())
         * stays false on null instead of throwing, whereas getIs_del().equals("1") throws
         * NullPointerException when the value is missing.
         */
        private String is_del;
        /**
         * top_status and top_status_mine are two separate values, and neither is derived from the
         * other. Setting one leaves the other unchanged.
         */
        private String top_status;
        private String top_status_mine;
        private String is_recommend;
        private String is_collect;
        private String is_free;
        /**
         * is_free, is_pay and video_price are separate fields with no rule here tying them
         * together. A caller deciding access must read all three itself.
         */
        private String is_pay;
        /**
         * The price is text. If it can carry decimals, new BigDecimal("9.90") keeps the exact
         * digits that a double could round. A null passed there throws NullPointerException.
         */
        private String video_price;
        /**
         * Counts are strings: Integer.parseInt("1500") gives 1500. Values above 2147483647 make
         * int parsing throw NumberFormatException, so use Long.parseLong if counts can grow that
         * large.
         */
        private String comment_num;
        private String watch_num;
        private String all_live_beans;
        /**
         * pt_url at this level is one string, while each video_list entry carries its own
         * play_url. Nothing here keeps the two consistent.
         */
        private String pt_url;
        /**
         * mark_min, mark_sign and mark_color are three independent strings, and no format is
         * checked here.
         */
        private String mark_min;
        private String mark_sign;
        private String mark_color;
        /**
         * live_log_info is a nested object and may be null. Reading
         * getLive_log_info().getRecord_status() therefore needs a null check on the middle step.
         */
        private LiveLogInfoBean live_log_info;
        /**
         * The list keeps the order it was set with. get(0) picks the first entry but throws
         * IndexOutOfBoundsException on an empty list, so check size first, and check for null
         * before that.
         */
        private List<VideoListBean> video_list;

        public String getLive_log_id() {
            return live_log_id;
        }

        public void setLive_log_id(String live_log_id) {
            this.live_log_id = live_log_id;
        }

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

        public String getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(String follow_state) {
            this.follow_state = follow_state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getTop_status() {
            return top_status;
        }

        public void setTop_status(String top_status) {
            this.top_status = top_status;
        }

        public String getTop_status_mine() {
            return top_status_mine;
        }

        public void setTop_status_mine(String top_status_mine) {
            this.top_status_mine = top_status_mine;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getVideo_price() {
            return video_price;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getAll_live_beans() {
            return all_live_beans;
        }

        public void setAll_live_beans(String all_live_beans) {
            this.all_live_beans = all_live_beans;
        }

        public String getPt_url() {
            return pt_url;
        }

        public void setPt_url(String pt_url) {
            this.pt_url = pt_url;
        }

        public String getMark_min() {
            return mark_min;
        }

        public void setMark_min(String mark_min) {
            this.mark_min = mark_min;
        }

        public String getMark_sign() {
            return mark_sign;
        }

        public void setMark_sign(String mark_sign) {
            this.mark_sign = mark_sign;
        }

        public String getMark_color() {
            return mark_color;
        }

        public void setMark_color(String mark_color) {
            this.mark_color = mark_color;
        }

        public LiveLogInfoBean getLive_log_info() {
            return live_log_info;
        }

        public void setLive_log_info(LiveLogInfoBean live_log_info) {
            this.live_log_info = live_log_info;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        public static class LiveLogInfoBean {
            /**
             * Both values are strings kept apart from the outer DataBean's is_del and top_status.
             * A record can therefore carry different states in each place.
             */
            private String is_admin_hidden;
            private String record_status;

            public String getIs_admin_hidden() {
                return is_admin_hidden;
            }

            public void setIs_admin_hidden(String is_admin_hidden) {
                this.is_admin_hidden = is_admin_hidden;
            }

            public String getRecord_status() {
                return record_status;
            }

            public void setRecord_status(String record_status) {
                this.record_status = record_status;
            }
        }

        public static class VideoListBean {
            /**
             * pt_id and play_url live in one object, so reordering or filtering the list moves
             * them together and each id stays with its link.
             */
            private String pt_id;
            private String play_url;

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }
        }
    }
}
