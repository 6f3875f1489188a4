package com.ralbedex.shengmo.tim.newtim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.activity.EditGroupNameActivity;
import com.ralbedex.shengmo.kt.ui.activity.EditGroupInfoActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.dynamic.DynamicChooseAddressActivity;
import com.ralbedex.shengmo.kt.ui.activity.redbag.SendChatRedBagActivity;
import com.ralbedex.shengmo.kt.ui.fragment.HomePageRecommendFragment;
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageMessageFragment;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The message part's jobs from the main screen of a signed-in user, on the API server stand-in
 * and the IM stand-in: the message tab (a conversation with its unread count, pinned and opened;
 * the follow notices;
 * the recommended groups, a group's page edited by its owner); the conversation call (its buy and
 * use pops; nothing paid); the chat's
 * extras, opened from a profile of the home list (a link with an anchor, the input's location and
 * red bag).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** What the main screen's message tab reads at the start. */
    static final String MAIN_SCREEN = "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"toast_tip\": \"\","
            + " \"call_times\": \"0\", \"remaining_time\": \"\", \"remaining_sec\": \"0\"}},";

    private static final String CALLS = "\"/Api/Message/getCallList\": {\"data\": [{\"uid\": \"10002\", \"head_pic\": \"\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    private Activity home(String paths) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {\"/Api/Message/getTimUserSign\": {\"data\": {\"uid\": \"10001\","
                + " \"t_sign\": \"sign10001\"}}, " + MAIN_SCREEN + paths + "}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        return start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
    }

    /** Another user's message waits in the message tab: pinned from its menu, opened by a tap. */
    @Test
    public void messageTabPinsAndOpensAConversation() throws Exception {
        send("10002", "10001", "在吗");
        SharedPreferencesUtils.setParam(app, "phone_state", "1");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        View[] message = new View[1];
        await(() -> (message[0] = withText(home.getWindow().getDecorView(), "在吗")) != null);
        View row = row(message[0]);
        assertTrue(withText(row, "1") != null);

        row.performLongClick();
        withText(awaitPop(0), "置顶聊天").performClick();
        boolean[] pinned = new boolean[1];
        await(() -> {
            V2TIMManager.getConversationManager().getConversation("c2c_10002", new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation conversation) {
                    pinned[0] = conversation.isPinned();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return pinned[0];
        });

        row.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(TIMC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
    }

    /** The follow notices of the system account "9" open from its conversation in the message tab. */
    @Test
    public void followNoticesOpenFromTheirConversation() throws Exception {
        send("9", "10001", "阿魔关注了你");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        View[] notice = new View[1];
        await(() -> (notice[0] = withText(home.getWindow().getDecorView(), "阿魔关注了你")) != null);
        row(notice[0]).performClick();
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(com.ralbedex.shengmo.activity.FollowMsgActivity.class.getName(), follow.getComponent().getClassName());
        Activity notices = start(com.ralbedex.shengmo.activity.FollowMsgActivity.class, follow);
        await(() -> withText(notices.getWindow().getDecorView(), "阿魔关注了你") != null);
    }

    /** The message tab's groups: a recommended group opens its page, where its owner renames it. */
    @Test
    public void recommendedGroupIsRenamedByItsOwner() throws Exception {
        Activity home = home("\"/Api/Group/getNormalGroupData\": {\"data\": [{\"gid\": \"77\", \"groupname\": \"周末群\","
                + " \"group_num\": \"1077\", \"group_pic\": \"\", \"introduce\": \"\", \"member\": \"2\", \"max_member\": \"200\"}]},"
                + "\"/Api/Group/getGroupInfo\": {\"data\": {\"gid\": \"77\", \"im_gid\": \"77\", \"groupname\": \"周末群\","
                + " \"role\": 3, \"leader\": \"10001\"}}, \"/Api/Group/getGroupMember\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        HomePageMessageFragment tab = fragment(home, HomePageMessageFragment.class);
        tab.getVpTabTopBar().setCurrentItem(1);
        View[] group = new View[1];
        await(() -> (group[0] = withText(home.getWindow().getDecorView(), "周末群")) != null);
        row(group[0]).performClick();
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(home).getNextStartedActivity()) != null);
        Activity detail = start(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class, page[0]);
        View edit = detail.findViewById(R.id.tv_group_edit);
        await(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        Intent editing = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditGroupInfoActivity.class.getName(), editing.getComponent().getClassName());
        assertEquals("周末群", editing.getStringExtra("name"));

        Activity editor = start(EditGroupInfoActivity.class, editing);
        editor.findViewById(R.id.ll_group_name).performClick();
        ShadowActivity.IntentForResult naming = shadowOf(editor).getNextStartedActivityForResult();
        Activity names = start(EditGroupNameActivity.class, naming.intent);
        ((EditText) names.findViewById(R.id.mEdit_group_name_edittext)).setText("周末俱乐部");
        names.findViewById(R.id.mEdit_group_name_Tijiao).performClick();
        assertTrue(names.isFinishing());
        assertEquals("周末俱乐部", shadowOf(names).getResultIntent().getStringExtra("name"));
    }

    /** The recommend page's call row: no calls left, so a call is bought, then used. */
    @Test
    public void callRowBuysACallAndStartsIt() throws Exception {
        Activity home = home(CALLS);
        RecyclerView[] row = new RecyclerView[1];
        await(() -> (row[0] = fragment(home, HomePageRecommendFragment.class).rvHomeCall).getAdapter() != null);
        assertEquals(2, row[0].getAdapter().getItemCount());
        layout(row[0]);
        row[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        View buy = awaitPop(R.id.et_pop_num);
        buy.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/buyConversationCall").size() == 1);
        assertEquals("1", server.requests("/Api/Message/buyConversationCall").get(0).fields.get("num"));

        View use = awaitPop(R.id.tv_pop_info);
        int lists = server.requests("/Api/Message/getCallList").size();
        use.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/useConversationCall").size() == 1);
        await(() -> server.requests("/Api/Message/getCallList").size() > lists);
    }

    /** The around tab's first user, the profile's chat button, the chat the app opens. */
    private TIMC2CChatActivity chatFromTheHomeList(String paths) throws Exception {
        Activity home = home("\"/Api/Admin/getHomepageUser\": {\"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}]},"
                + "\"/Api/UserInfo/getUserInfo\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"is_follow\": \"1\"}},"
                + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0},"
                + " \"c_topic\": [], \"j_topic\": []}}, \"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
                + "\"/Api/Message/getFastEmoji\": {\"data\": {\"children\": []}},"
                + "\"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
                + "\"/Api/Message/getOpenChatRestrictAndInfo\": {\"retcode\": 2000}, " + paths);
        View[] row = new View[1];
        await(() -> (row[0] = withText(home.getWindow().getDecorView(), "阿魔")) != null);
        row[0].performClick();
        Activity profile = start(com.ralbedex.shengmo.activity.user.UserInfoActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> server.requests("/Api/UserInfo/getUserInfo").size() > 0);
        profile.findViewById(R.id.ll_user_info_chat).performClick();
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(profile).getNextStartedActivity()) != null && chat[0].getComponent() != null);
        return start(TIMC2CChatActivity.class, chat[0]);
    }

    /** An anchor who takes links: the chat's notice offers the link, a voice link is asked of the server. */
    @Test
    public void chatWithAnAnchorStartsAVoiceLink() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {\"is_anchor\": \"1\","
                + " \"live_chat_status\": \"1\", \"follow_state\": 1}}");
        View[] notice = new View[1];
        String text = app.getString(R.string.chat_notice_link);
        await(() -> (notice[0] = withText(chat.getWindow().getDecorView(), text)) != null);
        notice[0].performClick();
        awaitPop(R.id.tv_link_type_audio).findViewById(R.id.tv_link_type_audio).performClick();
        await(() -> server.requests("/Api/Message/startLinkUser").size() == 1);
        assertEquals("10002", server.requests("/Api/Message/startLinkUser").get(0).fields.get("uid"));
        assertEquals("1", server.requests("/Api/Message/startLinkUser").get(0).fields.get("type"));
    }

    /** The input's extras: a place chosen goes to the other user as a location; the red bag opens its page. */
    @Test
    public void chatExtrasSendALocationAndOpenTheRedBag() throws Exception {
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}}");
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        View root = chat.getWindow().getDecorView();
        withText(root, "+").performClick();
        ((View) withText(root, "位置").getParent()).performClick();
        ShadowActivity.IntentForResult place = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(DynamicChooseAddressActivity.class.getName(), place.intent.getComponent().getClassName());
        shadowOf(chat).receiveResult(place.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", "31.23").putExtra("lng", "121.47").putExtra("content", "人民广场"));
        List<V2TIMMessage> held = new ArrayList<>();
        await(() -> {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList("10002", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    held.clear();
                    held.addAll(messages);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return !held.isEmpty();
        });
        assertTrue(new String(held.get(0).getCustomElem().getData()).contains("人民广场"));

        if (withText(root, "红包") == null) withText(root, "+").performClick();
        ((View) withText(root, "红包").getParent()).performClick();
        Intent redBag = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendChatRedBagActivity.class.getName(), redBag.getComponent().getClassName());
        assertEquals("10002", redBag.getStringExtra("id"));
        assertEquals(1, redBag.getIntExtra("type", 0));
    }

    /** The IM stand-in delivers a text from one user to another (before the main screen signs in). */
    private static void send(String from, String to, String text) {
        boolean[] sent = new boolean[1];
        V2TIMManager.getInstance().login(from, "sign" + from, null);
        await(() -> from.equals(V2TIMManager.getInstance().getLoginUser()));
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), to,
                null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        sent[0] = true;
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        await(() -> sent[0]);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the pop that shows (the one holding viewId, unless 0). */
    private static View awaitPop(int viewId) {
        View[] content = new View[1];
        await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && (viewId == 0 || (content[0] = pop.getContentView()).findViewById(viewId) != null)
                    && (content[0] = pop.getContentView()) != null;
        });
        return content[0];
    }

    /** The fragment of the type among the screen's fragments and theirs. */
    private static <T> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
