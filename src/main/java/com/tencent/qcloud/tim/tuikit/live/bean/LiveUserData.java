/*
 * Holds eight text fields of a user-state change, all starting as "" and none parsed here, so a
 * message that leaves a field out reads it as empty, not null.
 */
package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Cloud data of a one-to-one "userData" message: a change of the user's own state in a room.
 */
public class LiveUserData {
    private String room_id = "";
    private String actionType = "";
    /**
     * is_group_admin and setNotalking are held as text, not booleans, so any true or false reading
     * of them is made by the caller from the string.
     */
    private String is_group_admin = "";
    /**
     * Its accessors are getSetNotalking and setSetNotalking, since the bean pattern adds get and
     * set in front of the field name.
     */
    private String setNotalking = "";
    private String user_level = "";
    private String wealth_val_switch = "";
    /**
     * wealth_val and complete_schedule are text; a caller turning them into numbers must handle
     * the "" default, on which Integer.parseInt throws NumberFormatException.
     */
    private String wealth_val = "";
    private String complete_schedule = "";

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getIs_group_admin() {
        return is_group_admin;
    }

    public void setIs_group_admin(String is_group_admin) {
        this.is_group_admin = is_group_admin;
    }

    public String getSetNotalking() {
        return setNotalking;
    }

    public void setSetNotalking(String setNotalking) {
        this.setNotalking = setNotalking;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getWealth_val_switch() {
        return wealth_val_switch;
    }

    public void setWealth_val_switch(String wealth_val_switch) {
        this.wealth_val_switch = wealth_val_switch;
    }

    public String getWealth_val() {
        return wealth_val;
    }

    public void setWealth_val(String wealth_val) {
        this.wealth_val = wealth_val;
    }

    public String getComplete_schedule() {
        return complete_schedule;
    }

    public void setComplete_schedule(String complete_schedule) {
        this.complete_schedule = complete_schedule;
    }
}
