/*
 * Registers RongIM providers that resolve user, group and group-member display data from the app's
 * own HTTP API. Each provider lookup posts the id together with the current MyApp.lat and
 * MyApp.lng through RequestFactory's request manager and returns null at once. When the response
 * arrives, the parsed name and picture are pushed into RongIM with a refresh-cache call, which is
 * how the data reaches the UI. clearRongListAndChatMessage walks the local conversation list and
 * removes each conversation along with its messages.
 */
package com.ralbedex.shengmo.rongcloud;

import android.net.Uri;
import android.util.Log;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.GroupUserInfoData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.IRequestManager;
import com.ralbedex.shengmo.net.RequestFactory;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RongCloudEvent {
    /**
     * 设置用户信息的提供者
     */
    public static void setUserinfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                Log.i("mainuserinfo", "getUserInfo: " + userId);
                // Returns null right away; RongIM receives the real UserInfo later through
                // refreshUserInfoCache in getUserInfoById's callback.
                return RongCloudEvent.getUserInfoById(
                        userId);
            }
        }, true);
    }

    /**
     * Builds a UserInfo from fields that are already extracted, refreshes RongIM's user cache with
     * it, and returns an equal new instance that the only caller ignores.
     */
    private static UserInfo parseJson(String uid, String nickname, String head_pic) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, nickname, Uri.parse(head_pic)));
        return new UserInfo(uid, nickname, Uri.parse(head_pic));
    }
    /**
     * The post is only queued, so this always returns null before any response; callers get data
     * only through the cache refresh in onSuccess.
     */
    public static UserInfo getUserInfoById(final String userId) {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("uid", userId);
        // The coordinates are read now, when the map is built, not when the request is sent.
        map.put("lat", MyApp.lat);
        map.put("lng", MyApp.lng);
        IRequestManager requestManager = RequestFactory.getRequestManager();
        requestManager.post(HttpUrl.GetHeadAndNickname, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("fragmentmy", "onSuccess: " + response);
                try {
                    // Expects a top-level object whose data object holds head_pic and nickname
                    // strings; a missing key or a non-JSON body raises JSONException, which is
                    // only printed, so nothing is refreshed.
                    JSONObject dataobj = new JSONObject(response);
                    JSONObject data = dataobj.getJSONObject("data");
                    String head_pic = data.getString("head_pic");
                    String nickname = data.getString("nickname");
                    parseJson(userId,nickname,head_pic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored here, so a failed lookup refreshes nothing.
            @Override
            public void onFailure(Throwable ex) {

            }
        });
        return null;
    }


    /**
     * 设置群信息
     */
    public static void setGroupinfoProvider() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                // Same pattern as the user provider: null now, and the group arrives later through
                // refreshGroupInfoCache.
                return RongCloudEvent.findGroupinfoById(groupId);
            }
        }, true);
    }

    /**
     * Posts gid and the location to HttpUrl.GroupUserInfo and returns null; the group's name and
     * picture reach RongIM only through parseGroupJson's cache refresh.
     */
    private static Group findGroupinfoById(final String gid){
        HashMap<String, String> hmap = new HashMap<>();
        hmap.put("gid",gid);
        hmap.put("lat",MyApp.lat);
        hmap.put("lng",MyApp.lng);
        IRequestManager requestManager = RequestFactory.getRequestManager();
        requestManager.post(HttpUrl.GroupUserInfo, hmap, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("MainGroupInfo", "onSuccess: "+response);
                Gson gson = new Gson();
                // Gson maps the whole body into GroupUserInfoData; the cache is refreshed only
                // when retcode equals 2000 and data is present, and any other response is dropped.
                GroupUserInfoData groupUserInfoData = gson.fromJson(response, GroupUserInfoData.class);
               if (groupUserInfoData.getRetcode() == 2000) {
                   if (groupUserInfoData.getData() != null) {
                       String groupname = groupUserInfoData.getData().getGroupname();
                       String group_pic = groupUserInfoData.getData().getGroup_pic();
                       parseGroupJson(gid,group_pic,groupname);
                   }
                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
        return null;
    }

    /**
     * Takes the picture before the name, the reverse of the Group constructor's order, so callers
     * must pass group_pic second and groupname third.
     */
    private static Group parseGroupJson(String gid,String group_pic,String groupname) {
        RongIM.getInstance().refreshGroupInfoCache(new Group(gid,groupname, Uri.parse(group_pic)));
        return new Group(gid,groupname,Uri.parse(group_pic));
    }



    /**
     * 设置群成员信息
     */
    public static void setGroupUserinfoProvider() {
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                Log.i("mainactivity", "getGroupUserInfo: " + groupId + "," + userId);
                return RongCloudEvent.findGroupUserinfoById(groupId, userId);
            }
        }, true);
    }

    /**
     * Ignores userid and posts to the same endpoint as the group lookup; one response refreshes
     * the member entry for every user listed in userarr, so asking about one member fills in the
     * whole group.
     */
    private static GroupUserInfo findGroupUserinfoById(final String gid, final String userid){
        HashMap<String, String> hmap = new HashMap<>();
        hmap.put("gid",gid);
        hmap.put("lat",MyApp.lat);
        hmap.put("lng",MyApp.lng);
        IRequestManager requestManager = RequestFactory.getRequestManager();
        requestManager.post(HttpUrl.GroupUserInfo, hmap, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("MainGroupInfo", "onSuccess: "+response);
                Gson gson = new Gson();
                GroupUserInfoData groupUserInfoData = gson.fromJson(response, GroupUserInfoData.class);
                if (groupUserInfoData.getRetcode() == 2000) {
                    if (groupUserInfoData.getData() != null && groupUserInfoData.getData().getUserarr() != null) {
                        // Example: a userarr of three members triggers three
                        // refreshGroupUserInfoCache calls, each keyed by gid and that member's id,
                        // with the member's nickname as the display name.
                        for (int i = 0; i < groupUserInfoData.getData().getUserarr().size(); i++) {
                            String username = groupUserInfoData.getData().getUserarr().get(i).getNickname();
                            String userId = groupUserInfoData.getData().getUserarr().get(i).getId();
                            parseGroupUserInfo(gid,userId,username);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
        return null;
    }

    /**
     * The third GroupUserInfo argument is the member's nickname within the group; the returned
     * copy is unused by the caller.
     */
    private static GroupUserInfo parseGroupUserInfo(String gid,String userId,String username) {
        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(gid,userId,username));
        return new GroupUserInfo(gid,userId,username);
    }




    /**
     * 清除聊天列表及消息
     */
    public static void clearRongListAndChatMessage() {
        // For each conversation in the client's list, removes it from the list and separately
        // clears its stored messages, both keyed by conversation type and target id; a null or
        // empty list does nothing.
        if (RongIM.getInstance() != null) {
            List<Conversation> conversationList = RongIM.getInstance().getRongIMClient().getConversationList();
            if (conversationList != null && conversationList.size() > 0) {
                for (Conversation conversation : conversationList) {
                    RongIM.getInstance().getRongIMClient().removeConversation(conversation.getConversationType(), conversation.getTargetId());
                    RongIMClient.getInstance().clearMessages(conversation.getConversationType(), conversation.getTargetId());
                }
            }
        }
    }
}
