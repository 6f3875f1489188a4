// Stand-in for the Tencent IM SDK (com.tencent.imsdk.group; not in the served imsdk 5.1.62): the
// group member roles, the same values as V2TIMGroupMemberFullInfo's.
package com.tencent.imsdk.group;

public class GroupMemberInfo {
    public static final int MEMBER_ROLE_MEMBER = 200;
    public static final int MEMBER_ROLE_ADMINISTRATOR = 300;
    public static final int MEMBER_ROLE_OWNER = 400;
}
