/*
 * Holds a reply made of retcode, msg and data. data carries an account_desc text and a list of
 * devices, and each device gives its name in device and lists the accounts seen on it. The outer
 * levels have a getter and setter for each field. DeviceUserBean has only getters, so its values
 * can be filled only by something that writes the fields directly.
 */
package com.ralbedex.shengmo.bean;

import java.util.List;

/**
 * The devices an account was used on (device_info), each with the users seen on it, and a note.
 */
public class AccountDeviceData {
    private int retcode;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Stays null when the reply has no data, so getData must be checked before reading devices.
     */
    public static class Data {
        private String account_desc;
        /**
         * Null when not filled, not an empty list; the same holds for device_user.
         */
        private List<DeviceInfoBean> device_info;

        public String getAccount_desc() {
            return account_desc;
        }

        public void setAccount_desc(String account_desc) {
            this.account_desc = account_desc;
        }

        public List<DeviceInfoBean> getDevice_info() {
            return device_info;
        }

        public void setDevice_info(List<DeviceInfoBean> device_info) {
            this.device_info = device_info;
        }

        public static class DeviceInfoBean {
            private String device;
            private List<DeviceUserBean> device_user;

            public String getDevice() {
                return device;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public List<DeviceUserBean> getDevice_user() {
                return device_user;
            }

            public void setDevice_user(List<DeviceUserBean> device_user) {
                this.device_user = device_user;
            }

            /** One account signed in on the device. */
            public static class DeviceUserBean {
                /**
                 * All five fields are Strings, including sex and both times, so any parsing or
                 * formatting is left to whatever shows them.
                 */
                private String uid;
                private String nickname;
                private String sex;
                private String reg_time;
                private String new_login_time;

                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getSex() {
                    return sex;
                }

                public String getReg_time() {
                    return reg_time;
                }

                public String getNew_login_time() {
                    return new_login_time;
                }
            }
        }
    }
}
