/*
 * Pairs a user id with the group names that user belongs to, with plain getters and setters.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.util.List;

public class UserSuitGroupingBean {
    public String uid = "";
    /**
     * Stored as passed, not copied, so later changes to the caller's list show through here.
     */
    public List<String> fgnames;

    public UserSuitGroupingBean(String uid, List<String> fgnames) {
        this.uid = uid;
        this.fgnames = fgnames;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getFgnames() {
        return fgnames;
    }

    public void setFgnames(List<String> fgnames) {
        this.fgnames = fgnames;
    }
}
