/*
 * Carries a response of retcode, msg and a nested DataBean with visit and exposure counts, a
 * status code, an anonymous_visit switch and two lists of visitor entries. Accessors read and
 * write fields directly, so lists are shared by reference and unset fields stay null or 0.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

public class CheckVisitBean {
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
         * anonymous_visit : 是否开启匿名访问（1：开启 0：未开启）
         */

        private String exposureNum;
        /**
         * Counts are Strings here; turning one into a number with Integer.parseInt throws
         * NumberFormatException when it is null or not numeric text.
         */
        private String allExposureNum;
        /**
         * status is an int, unlike the String counts, and reads 0 when unset.
         */
        private int status;
        private String visitNum;
        private String allVisitNum;
        private String visitText;
        /**
         * Being an int, it reads 0 when never set, which is the not-enabled code from the comment
         * above.
         */
        private int anonymous_visit;
        /**
         * Both lists reuse VisitUserDataBean.VisitUserBean as their item type and stay null, not
         * empty, until set.
         */
        private List<VisitUserDataBean.VisitUserBean> visitList;
        private List<VisitUserDataBean.VisitUserBean> visitOtherList;

        public String getExposureNum() {
            return exposureNum;
        }

        public void setExposureNum(String exposureNum) {
            this.exposureNum = exposureNum;
        }

        public String getAllExposureNum() {
            return allExposureNum;
        }

        public void setAllExposureNum(String allExposureNum) {
            this.allExposureNum = allExposureNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVisitNum() {
            return visitNum;
        }

        public void setVisitNum(String visitNum) {
            this.visitNum = visitNum;
        }

        public String getAllVisitNum() {
            return allVisitNum;
        }

        public void setAllVisitNum(String allVisitNum) {
            this.allVisitNum = allVisitNum;
        }

        public String getVisitText() {
            return visitText;
        }

        public void setVisitText(String visitText) {
            this.visitText = visitText;
        }

        public int getAnonymous_visit() {
            return anonymous_visit;
        }

        public void setAnonymous_visit(int anonymous_visit) {
            this.anonymous_visit = anonymous_visit;
        }

        public List<VisitUserDataBean.VisitUserBean> getVisitList() {
            return visitList;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getVisitList.
         */
        public void setVisitList(List<VisitUserDataBean.VisitUserBean> visitList) {
            this.visitList = visitList;
        }

        public List<VisitUserDataBean.VisitUserBean> getVisitOtherList() {
            return visitOtherList;
        }

        public void setVisitOtherList(List<VisitUserDataBean.VisitUserBean> visitOtherList) {
            this.visitOtherList = visitOtherList;
        }

    }
}
