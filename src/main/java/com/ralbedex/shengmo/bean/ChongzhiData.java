package com.ralbedex.shengmo.bean;

/**
 * One recharge choice: the money paid and the beans (modou) it buys.
 */
public class ChongzhiData {
    private String money;
    private String modou;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getModou() {
        return modou;
    }

    public void setModou(String modou) {
        this.modou = modou;
    }
}
