// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// A group member with its role (member 200, admin 300, owner 400) and join time.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_SUPER = 400;

    int role;
    long joinTime;

    public int getRole() {
        return role;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
