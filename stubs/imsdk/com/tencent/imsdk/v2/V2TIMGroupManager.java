// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service (IMServer) replaces it.
// Group profiles, members, roles and attributes.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        IMServer.get().groupsInfo(groupIDList, callback);
    }

    /** Changes the fields set on info; the owner and admins may. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        IMServer.get().setGroupInfo(info, callback);
    }

    /** The members found among memberList (an error when none is a member). */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        IMServer.get().membersInfo(groupID, memberList, callback);
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        IMServer.get().memberList(groupID, filter, nextSeq, callback);
    }

    /** The owner makes a member an admin (300) or a plain member (200). */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        IMServer.get().setMemberRole(groupID, userID, role, callback);
    }

    public void setGroupAttributes(String groupID, Map<String, String> attributes, V2TIMCallback callback) {
        IMServer.get().setAttributes(groupID, attributes, callback);
    }

    /** keys null or empty: all attributes. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        IMServer.get().getAttributes(groupID, keys, callback);
    }
}
