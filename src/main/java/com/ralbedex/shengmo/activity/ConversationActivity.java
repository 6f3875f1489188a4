/*
 * Shows a RongIM conversation whose type, target id and title come from the launching intent's
 * data URI, and adapts the screen to that target. onCreate binds views, finds the input extension
 * bar, reads the URI, sets the title and starts a typing-status listener. Unless the target is
 * HttpUrl.SMKF, it also registers itself as the conversation behavior listener. For group targets
 * above 10 it gives RongIM a provider that fetches group members from the server, and the
 * right-hand icon opens group details or a user profile. onDestroy removes both global listeners.
 */
package com.ralbedex.shengmo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.GroupUserInfoData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.UpLocationUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 会话界面
 */
public class ConversationActivity extends AppCompatActivity implements RongIM.ConversationBehaviorListener {
    @BindView(R.id.mConversation_return)
    ImageView mConversationReturn;
    @BindView(R.id.mConversation_title)
    TextView mConversationTitle;
    @BindView(R.id.mConversation_ivRight)
    ImageView mConversationIvRight;
    /**
     * Compared as a string against special ids, and parsed with Integer.parseInt for every
     * above-10 check.
     */
    private String mTargetId;
    private String mTitle;                                     //  title 直接从 intent 里取出
    private Conversation.ConversationType mConversationType;   //  会话类型
    /**
     * Looked up in onCreate before getIntentDate runs, because getIntentDate hides it for targets
     * 1 to 4.
     */
    private View extensionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        //获取输入扩展栏（部分会话中隐藏）
        extensionBar = findViewById(R.id.conversation).findViewById(R.id.rc_extension);
        Intent intent = getIntent();
        // Must run after the extension bar lookup and before setView, which shows the title read
        // here.
        getIntentDate(intent);
        setView();
        stateListener();
        // For HttpUrl.SMKF the listener is not registered, and getIntentDate has already set the
        // global listener to null.
        if (!mTargetId.equals(HttpUrl.SMKF)) {
            RongIM.setConversationBehaviorListener(this);
        }
    }

    private void setView() {
        mConversationTitle.setText(mTitle);
    }

    private void getIntentDate(Intent intent) {

        mTitle = intent.getData().getQueryParameter("title");
        mTargetId = intent.getData().getQueryParameter("targetId");
        // For example, a last path segment of private is upper-cased to PRIVATE before valueOf.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        Log.i("conversation", "getIntentDate: " + mConversationType + "," + mTargetId);
        //  会话 1-4 隐藏输入扩展栏
        if (mTargetId.equals("1")) {
            extensionBar.setVisibility(View.GONE);
        }
        if (mTargetId.equals("2")) {
            extensionBar.setVisibility(View.GONE);
        }
        if (mTargetId.equals("3")) {
            extensionBar.setVisibility(View.GONE);
        }
        //  会话 4 转到 GroupMsgOperationActivity
        if (mTargetId.equals("4")) {
            // Target 4 forwards its id to GroupMsgOperationActivity and finishes; the checks below
            // still run during this call.
            extensionBar.setVisibility(View.GONE);
            Intent intent1 = new Intent(this, GroupMsgOperationActivity.class);
            intent1.putExtra("targetId", mTargetId);
            startActivity(intent1);
            finish();
        }
        //去掉该会话的监听器
        if (mTargetId.equals(HttpUrl.SMKF)) {
            RongIM.setConversationBehaviorListener(null);
        }
        //设置右侧图片
        //如果进入的是群组
        if (mConversationType == Conversation.ConversationType.GROUP && Integer.parseInt(mTargetId) > 10) {
            //设置右侧图片为群成员图标
            mConversationIvRight.setImageResource(R.mipmap.qunzutubiao);
            // The members provider is a RongIM-wide setting, and each lookup goes through
            // findGroupUserinfoById with the group id RongIM passes in.
            RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                @Override
                public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                    findGroupUserinfoById(s, iGroupMemberCallback);
                }
            });
        } else if (mConversationType == Conversation.ConversationType.PRIVATE && Integer.parseInt(mTargetId) > 10) {
            //设置私聊时右侧按钮
            mConversationIvRight.setImageResource(R.mipmap.gerentubiao);
        } else {
            // Targets of 10 and below, and other conversation types, get no right-hand action;
            // INVISIBLE keeps the icon's layout space.
            mConversationIvRight.setVisibility(View.INVISIBLE);
        }
    }


    /*
     * 根据群ID查找该群的成员信息
     */
    private void findGroupUserinfoById(String gid, RongIM.IGroupMemberCallback iGroupMemberCallback) {
        // 请求网络 获取群成员
        Map<String, String> map = new HashMap<>();
        // The request also carries the app's current lat and lng from MyApp.
        map.put("gid", gid);
        map.put("lat", MyApp.lat);
        map.put("lng", MyApp.lng);
        RequestFactory.getRequestManager().post(HttpUrl.GroupUserInfo, map, new IRequestCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("MainGroupInfo", "onSuccess: " + s);
                Gson gson = new Gson();
                GroupUserInfoData groupUserInfo = gson.fromJson(s, GroupUserInfoData.class);
                // The callback gets the member list for retcode 2000 with a non-null userarr, and
                // an empty list in every other case, including onFailure.
                if (groupUserInfo.getRetcode() == 2000) {
                    if (groupUserInfo.getData().getUserarr() != null) {
                        List<UserInfo> info = new ArrayList<>();

                        // Each member becomes a RongIM UserInfo of id, nickname and head picture
                        // URI, in server order.
                        for (int i = 0; i < groupUserInfo.getData().getUserarr().size(); i++) {
                            String username = groupUserInfo.getData().getUserarr().get(i).getNickname();
                            String userId = groupUserInfo.getData().getUserarr().get(i).getId();
                            String headUrl = groupUserInfo.getData().getUserarr().get(i).getHead_pic();
                            info.add(new UserInfo(userId, username, Uri.parse(headUrl)));
                        }
                        iGroupMemberCallback.onGetGroupMembersResult(info);
                        return;
                    }

                }
                iGroupMemberCallback.onGetGroupMembersResult(new ArrayList<UserInfo>());
            }

            @Override
            public void onFailure(Throwable throwable) {
                iGroupMemberCallback.onGetGroupMembersResult(new ArrayList<UserInfo>());
            }
        });
    }


    @OnClick({R.id.mConversation_return, R.id.mConversation_ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mConversation_return:
                finish();
                break;
            case R.id.mConversation_ivRight:
                // 说明是群聊时
                if (mConversationType == Conversation.ConversationType.GROUP && Integer.parseInt(mTargetId) > 10) {
                    // Uses the same type and above-10 tests that chose the icon in getIntentDate;
                    // in any other case the click does nothing.
                    Intent intent = new Intent(this, GroupDetailActivity.class);
                    intent.putExtra("groupId", mTargetId);
                    startActivity(intent);
                } else if (mConversationType == Conversation.ConversationType.PRIVATE && Integer.parseInt(mTargetId) > 10) {
                    //  说明是私聊时
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("uid", mTargetId);
                    startActivity(intent);
                }
                break;
        }
    }

    //监听正在输入状态
    private void stateListener() {
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String s, Collection<TypingStatus> collection) {
                // The typing listener is set on RongIMClient as a whole, so events for other
                // conversations are filtered out here.
                if (type.equals(mConversationType) && s.equals(mTargetId)) {
                    int count = collection.size();
                    // A non-empty collection means the other side is typing, and only its first
                    // entry is read; an empty one restores the title from the intent.
                    if (count > 0) {
                        Iterator<TypingStatus> iterator = collection.iterator();
                        TypingStatus status = iterator.next();
                        String objectName = status.getTypingContentType();
                        // The MessageTag values of TextMessage and VoiceMessage are matched
                        // against the typing content type; any other type leaves the title
                        // unchanged.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        //匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            // Title updates go through runOnUiThread, so the view is touched on
                            // the UI thread whatever thread delivers the event.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mConversationTitle.setText("对方正在输入...");
                                }
                            });
                        } else if (objectName.equals(voiceTag.value())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mConversationTitle.setText("对方正在讲话...");
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mConversationTitle.setText(mTitle);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns true for every portrait click, and only user ids above 10 open UserInfoActivity with
     * that id.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // 头像点击事件
        if (Integer.parseInt(userInfo.getUserId()) > 10) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("uid", userInfo.getUserId());
            startActivity(intent);
        }
        return true;
    }

    /**
     * Long clicks, message clicks and link clicks return false and take no action here.
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports through UpLocationUtils on every stop, as ChongzhiActivity does.
        UpLocationUtils.LogintimeAndLocation(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Both listeners are global, so they are cleared before destruction; the behavior listener
        // is cleared even when it was never set.
        RongIMClient.setTypingStatusListener(null);
        RongIM.setConversationBehaviorListener(null);
        super.onDestroy();
    }
}
