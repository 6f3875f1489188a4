// Stand-in for the TRTC demo's login module (com.tencent.liteav.login, Tencent's demo source, not
// served): the profile of one user.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
}
