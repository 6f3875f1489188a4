// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// A user profile, kept by the service as the user sets it (setSelfInfo changes only the fields set).
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature = "";
    int role;
    HashMap<String, byte[]> customInfo = new HashMap<>();
    boolean nickSet, faceSet, signatureSet;

    public void setNickname(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
        nickSet = true;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
        faceSet = true;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature == null ? "" : selfSignature;
        signatureSet = true;
    }

    public int getRole() {
        return role;
    }

    /** The profile's custom fields (such as a live room's "LiveRole"). */
    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.selfSignature = selfSignature;
        c.role = role;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }
}
