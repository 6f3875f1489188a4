/*
 * Wraps payment start data: an int retcode, a msg and a DataBean holding two alternative payloads
 * side by side. One is the nested WxDataBean of app pay fields; the other is the single ali_data
 * string. Gson maps the fields by name, and the one JSON key that is a Java keyword is mapped
 * through SerializedName. No method here builds or checks a signature.
 */
package com.ralbedex.shengmo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The payment of an order: the WeChat prepay fields (wx_data) or the Alipay order string (ali_data).
 */
public class PayOrderBean {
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
         * Both references may be set, so a caller can test which one is non-null. Nothing here
         * ensures that exactly one of them is set.
         */
        private WxDataBean wx_data;
        private String ali_data;

        public WxDataBean getWx_data() {
            return wx_data;
        }

        public void setWx_data(WxDataBean wx_data) {
            this.wx_data = wx_data;
        }

        public String getAli_data() {
            return ali_data;
        }

        public void setAli_data(String ali_data) {
            this.ali_data = ali_data;
        }

        public static class WxDataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * This is a primitive long, unlike the string fields around it, so an absent timestamp
             * reads 0 rather than null.
             */
            private long timestamp;
            private String sign;
            /**
             * package is a reserved word in Java and cannot name a field. The value is therefore
             * stored in packageX, and the annotation tells Gson to read and write it under the key
             * "package". Changing the annotation value breaks that mapping.
             */
            @SerializedName("package")
            private String packageX;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }
        }
    }
}
