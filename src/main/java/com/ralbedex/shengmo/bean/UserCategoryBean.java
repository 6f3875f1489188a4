/*
 * Holds a response made of retcode, msg and a DataBean that carries six lists of id-and-title
 * items. Four item types (XingQuBean, XingGeBean, ZhiWeiBean, ShuYingBean) each add a _child list
 * of their own nested ChildBean. LeiXingBean and DengJiBean stop at id and title, so the data goes
 * at most two levels deep. Every class is a plain holder: each getter returns its field as stored,
 * and each setter stores its argument as given, with no checks, copies or derived values.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The choice lists of a profile (interests, industries, levels, personalities, occupations, music):
 * each item has an id and a title, most with their sub-items in _child.
 */
public class UserCategoryBean {
    /**
     * Defaults to 0 when never set, so an unset code reads the same as an explicit 0. Nothing here
     * checks it against msg or data.
     */
    private int retcode;
    private String msg;
    /**
     * Stays null until setData is called, so getData().getXingqu() on a bean that was never filled
     * throws NullPointerException. Check data before reaching into the lists.
     */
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

    /**
     * Static nested, so it can be built with new UserCategoryBean.DataBean() without an outer
     * instance. Its six lists are independent: nothing ties an item in one list to an item in
     * another, and any of them is null if never set.
     */
    public static class DataBean {
        private List<XingQuBean> xingqu;
        private List<LeiXingBean> leixing;
        private List<DengJiBean> dengji;
        private List<XingGeBean> xingge;
        private List<ZhiWeiBean> zhiwei;
        private List<ShuYingBean> shuying;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean. The other five list getters behave the same way.
         */
        public List<XingQuBean> getXingqu() {
            return xingqu;
        }

        /**
         * Keeps the reference passed in, null included, so later changes the caller makes to that
         * list also show up here.
         */
        public void setXingqu(List<XingQuBean> xingqu) {
            this.xingqu = xingqu;
        }

        public List<LeiXingBean> getLeixing() {
            return leixing;
        }

        public void setLeixing(List<LeiXingBean> leixing) {
            this.leixing = leixing;
        }

        public List<DengJiBean> getDengji() {
            return dengji;
        }

        public void setDengji(List<DengJiBean> dengji) {
            this.dengji = dengji;
        }

        public List<XingGeBean> getXingge() {
            return xingge;
        }

        public void setXingge(List<XingGeBean> xingge) {
            this.xingge = xingge;
        }

        public List<ZhiWeiBean> getZhiwei() {
            return zhiwei;
        }

        public void setZhiwei(List<ZhiWeiBean> zhiwei) {
            this.zhiwei = zhiwei;
        }

        public List<ShuYingBean> getShuying() {
            return shuying;
        }

        public void setShuying(List<ShuYingBean> shuying) {
            this.shuying = shuying;
        }

        public static class XingQuBean {
            /**
             * id is a String in every item type here, so compare ids with equals. == compares
             * references and can fail for equal text.
             */
            private String id;
            private String title;
            /**
             * Null unless set, so an item with no sub-items may hold null rather than an empty
             * list. Null-check before iterating.
             */
            private List<ChildBean> _child;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildBean> get_child() {
                return _child;
            }

            public void set_child(List<ChildBean> _child) {
                this._child = _child;
            }

            /**
             * This ChildBean belongs to XingQuBean only. XingGeBean, ZhiWeiBean and ShuYingBean
             * each declare their own ChildBean with the same two fields, and the four are distinct
             * types. A List<XingQuBean.ChildBean> therefore cannot be passed where another
             * parent's child list is expected.
             */
            public static class ChildBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        /**
         * Unlike XingQuBean it has no _child, so its items form a flat list of id and title.
         */
        public static class LeiXingBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same shape as LeiXingBean but a separate type, so neither can stand in for the other
         * without copying fields across.
         */
        public static class DengJiBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class XingGeBean {
            private String id;
            private String title;
            /**
             * Typed to XingGeBean.ChildBean, so set_child here accepts only lists of this class's
             * own nested type.
             */
            private List<ChildBean> _child;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildBean> get_child() {
                return _child;
            }

            public void set_child(List<ChildBean> _child) {
                this._child = _child;
            }

            /**
             * Separate from XingQuBean.ChildBean despite identical fields; converting between them
             * means copying id and title by hand.
             */
            public static class ChildBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        public static class ZhiWeiBean {
            private String id;
            private String title;
            /**
             * Same rule as the other _child fields: null until set, and the getter hands back the
             * stored list itself.
             */
            private List<ChildBean> _child;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildBean> get_child() {
                return _child;
            }

            public void set_child(List<ChildBean> _child) {
                this._child = _child;
            }

            public static class ChildBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        public static class ShuYingBean {
            private String id;
            private String title;
            /**
             * Last of the four lists with a second level; its items are ShuYingBean.ChildBean and
             * no other ChildBean type.
             */
            private List<ChildBean> _child;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChildBean> get_child() {
                return _child;
            }

            public void set_child(List<ChildBean> _child) {
                this._child = _child;
            }

            public static class ChildBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
