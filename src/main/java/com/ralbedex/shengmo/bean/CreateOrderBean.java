/*
 * Holds one reply to an order request: retcode, msg and a DataBean carrying the single order_id
 * text field, stored as given.
 */
package com.ralbedex.shengmo.bean;

/**
 * An order the server created; data.order_id names it for payOrder.
 */
public class CreateOrderBean {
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
         * Null if the reply was never filled in, so a caller must check it before using it as an
         * identifier.
         */
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
