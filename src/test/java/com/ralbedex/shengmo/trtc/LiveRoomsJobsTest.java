package com.ralbedex.shengmo.trtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveAdminOperateActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveDetectionNotificationActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The live rooms from the main screen: an anchor starts a live and runs the room, a viewer gets
 * in through the watch-power check, the pops of a room, and an admin's live detection.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsJobsTest {

    private static final String USERS = "[{\"uid\": \"20002\", \"nickname\": \"阿月\", \"anchor_room_id\": \"9003\"}]";
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Live/getExchangeStarBoxList\": {\"data\": {\"star_times\": \"3\", \"rule_url\": \"\","
            + "  \"list\": [{\"id\": \"51\", \"num\": 2, \"obj_name\": \"流星盒\"}]}},"
            + "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"call_times\": \"0\","
            + " \"remaining_time\": \"\", \"remaining_sec\": \"\"}},"
            + "\"/Api/Message/getTimUserSign\": {\"data\": {\"uid\": \"10001\", \"t_sign\": \"sign10001\"}},"
            + "\"/Api/Admin/getAuditType\": {\"data\": {\"list\": []}},"
            + "\"/Api/Admin/getAuditUserList\": {\"data\": {\"list\": [], \"type_introduce\": \"\", \"audit_pic\": \"\", \"audit_name\": \"\"}},"
            + "\"/Api/Live/beginToShow\": {\"data\": {\"room_id\": \"8001\", \"live_log_id\": \"77\", \"is_app_record\": \"0\","
            + "  \"watermark_url\": \"\", \"streamName\": \"s8001\"}},"
            + "\"/Api/Live/getAnchorInfo\": {\"data\": {\"uid\": \"20002\", \"nickname\": \"阿月\", \"follow_state\": \"2\"}},"
            + "\"/Api/Live/getLiveOnlineUser\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getHourRankList\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getLiveLinkMicUser\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getLiveRedBagListNew\": {\"data\": [{\"orderid\": \"r1\", \"nickname\": \"阿月\", \"content\": \"恭喜发财\"}]},"
            + "\"/Api/Live/getNewLiveAuth\": {\"data\": {\"is_live\": \"1\", \"live_type\": \"1\", \"room_id\": \"8001\"}},"
            + "\"/Api/Admin/getHomepageUser\": [{\"params\": {\"page\": \"0\"}, \"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}]}, {\"data\": []}],"
            + "\"/Api/Live/getHomePageLiveData\": {\"data\": [{\"uid\": \"20002\", \"nickname\": \"阿月\", \"room_id\": 9002},"
            + "  {\"uid\": \"20003\", \"nickname\": \"小丙\", \"room_id\": 9004}, {\"uid\": \"20004\", \"nickname\": \"小丁\", \"room_id\": 9005}]},"
            + "\"/Api/Live/getWatchLivePower\": ["
            + "  {\"params\": {\"anchor_id\": \"20002\"}, \"data\": {\"is_ticket\": \"1\", \"is_buy\": \"0\", \"try_num\": \"0\", \"try_msg\": \"门票 10 魔豆\"}},"
            + "  {\"params\": {\"anchor_id\": \"20003\"}, \"retcode\": 8888, \"msg\": \"请输入密码\"},"
            + "  {\"params\": {\"anchor_id\": \"20004\"}, \"data\": {\"is_ticket\": \"1\", \"is_buy\": \"0\", \"try_num\": \"1\", \"try_time\": \"30\","
            + "   \"try_msg\": \"试看结束，门票 10 魔豆\"}}]"
            + "}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedIn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
    }

    @After
    public void stop() {
        MyApp.isAdmin = "0";
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The live tab's start button opens the anchor's room, the preview starts the live, a viewer is
     * kicked out of the online users, and the message button opens the anchor's conversations.
     */
    @Test
    public void anchorStartsALiveAndKicksAViewerOut() {
        Activity home = home();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        liveTab(home).findViewById(R.id.iv_start_live).performClick();
        TRTCAnchorRoomActivity room = start(TRTCAnchorRoomActivity.class, awaitStarted(home, TRTCAnchorRoomActivity.class));
        withText(room.getWindow().getDecorView(), "开始直播").performClick();
        await(() -> "8001".equals(room.getMRoomId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, room.findViewById(R.id.group_live).getVisibility());

        topBarRow(room, R.id.layout_live_top_bar_info, 1).getChildAt(0).performClick();
        View online = popup();
        await(() -> withText(online, "阿月") != null);
        withText(online, "踢出").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !server.requests("/Api/Live/kickOutUser").isEmpty());
        assertEquals("20002", server.requests("/Api/Live/kickOutUser").get(0).fields.get("uid"));

        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.layout_live_bottom_bar)).getChildAt(1);
        buttons.getChildAt(2).performClick();
        assertNotNull(popup().findViewById(R.id.conversation_layout));
    }

    /** A ticketed room from the home page's live row: the ticket is offered, paying it opens the room. */
    @Test
    public void viewerBuysTheTicketAndEntersTheRoom() {
        Activity home = home();
        liveCard(home, "阿月").performClick();
        withText(popup(), "支付").performClick();
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        assertEquals("20002", server.requests("/Api/Live/buyTicket").get(0).fields.get("anchor_id"));
        assertEquals("20002", intent.getStringExtra("uid"));
        assertEquals("9002", intent.getStringExtra("roomId"));
    }

    /** A ticketed room with a trial: the room opens for the trial, whose button sells the ticket. */
    @Test
    public void aTrialEndsInTheTicketPop() {
        Activity home = home();
        liveCard(home, "小丁").performClick();
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        assertEquals(30, intent.getIntExtra("limitTime", 0));
        TRTCAudienceRoomActivity room = start(TRTCAudienceRoomActivity.class, intent);
        View trial = room.findViewById(R.id.cdb_ticket);
        assertEquals(View.VISIBLE, trial.getVisibility());
        trial.performClick();
        View ticket = popup();
        await(() -> withText(ticket, "试看结束，门票 10 魔豆") != null);
        withText(ticket, "购买").performClick();
        await(() -> !server.requests("/Api/Live/buyTicket").isEmpty());
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!room.isFinishing());
    }

    /** A room with a password (8888) asks for it and checks it before opening the room. */
    @Test
    public void aPasswordRoomChecksThePassword() {
        Activity home = home();
        liveCard(home, "小丙").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.item_photo_inpsw_edittext)).setText("1234");
        dialog.findViewById(R.id.item_photo_inpsw_confim).performClick();
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        assertEquals("1234", server.requests("/Api/Live/verifyLivePassword").get(0).fields.get("pwd"));
        assertEquals("9004", intent.getStringExtra("roomId"));
    }

    /**
     * In a viewer's room: the anchor's card follows, the hour ranking lists, the link mic asks,
     * the gift panel sends red envelopes.
     */
    @Test
    public void aViewersRoomOpensItsPops() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        topBarRow(room, R.id.header_top_bar_layout, 0).getChildAt(0).performClick();
        View card = popup();
        await(() -> withText(card, "阿月") != null);
        withText(card, "关注").performClick();
        await(() -> !server.requests("/Api/Live/followAnchor").isEmpty());
        assertEquals("1", server.requests("/Api/Live/followAnchor").get(0).fields.get("is_follow"));

        topBarRow(room, R.id.header_top_bar_layout, 1).getChildAt(3).performClick();
        android.app.Dialog rank = ShadowDialog.getLatestDialog();
        await(() -> withText(rank.getWindow().getDecorView(), "阿月") != null);

        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        buttons.getChildAt(1).performClick();
        View link = popup();
        await(() -> withText(link, "申请连麦") != null);

        buttons.getChildAt(2).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "红包").performClick();
        View send = popup();
        ((EditText) send.findViewById(R.id.et_pop_send_red_num)).setText("5");
        ((EditText) send.findViewById(R.id.et_pop_send_red_beans)).setText("100");
        send.findViewById(R.id.tv_pop_send_red_confirm).performClick();
        await(() -> !server.requests("/Api/Live/sendLiveRedBag").isEmpty());
        assertEquals("9002", server.requests("/Api/Live/sendLiveRedBag").get(0).fields.get("room_id"));
        assertEquals("100", server.requests("/Api/Live/sendLiveRedBag").get(0).fields.get("beans"));
    }

    /** A viewer's room opens the lottery draw and the anchor's gift ranking by this live. */
    @Test
    public void aViewersRoomOpensTheDrawAndTheGiftRanking() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        buttons.getChildAt(3).performClick();
        assertNotNull(popup().findViewById(R.id.gift_exchange_view));
        await(() -> !server.requests("/Api/Live/getStarDrawGift").isEmpty());

        topBarRow(room, R.id.header_top_bar_layout, 1).getChildAt(2).performClick();
        await(() -> server.requests("/Api/Gift/getGiftRank").stream().anyMatch(r -> "1".equals(r.fields.get("type"))));
        assertEquals("20002", server.requests("/Api/Gift/getGiftRank").get(0).fields.get("anchor_id"));
    }

    /** The live tab's menu opens the lucky boxes, a box's gifts, the level benefits, the wish shop. */
    @Test
    public void theLiveTabsMenuOpensTheBoxesAndTheLevelBenefits() {
        Activity home = home();
        liveTab(home).findViewById(R.id.iv_center).performClick();
        View menu = popup();
        menu.findViewById(R.id.ll_blind_box).performClick();
        View[] box = new View[1];
        await(() -> (box[0] = withText(popup(), "流星盒")) != null);
        while (!(box[0].getParent() instanceof RecyclerView)) box[0] = (View) box[0].getParent();
        box[0].performClick();
        await(() -> !server.requests("/Api/Live/getBoxGiftList").isEmpty());
        assertEquals("51", server.requests("/Api/Live/getBoxGiftList").get(0).fields.get("id"));
        assertEquals("2", server.requests("/Api/Live/getBoxGiftList").get(0).fields.get("type"));

        menu.findViewById(R.id.ll_anchor_level).performClick();
        await(() -> !server.requests("/Api/UserInfo/getAnchorLevelPrivilege").isEmpty());
        menu.findViewById(R.id.ll_wish).performClick();
        await(() -> !server.requests("/Api/Live/getChipExchangeList").isEmpty());
    }

    /** The anchor's red envelope message in a viewer's room shows the envelope, which the viewer grabs. */
    @Test
    public void aViewerGrabsTheAnchorsRedEnvelope() {
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9002", "阿月的直播间", null);
        TRTCAudienceRoomActivity room = viewersRoom(home());
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("{\"command\": \"233\", \"message\": \"{}\"}".getBytes());
        message.setCloudCustomData("{\"costomMassageType\": \"redBagAvChatRoom\", \"actionType\": \"0\", \"showType\": \"1\"}");
        V2TIMManager.getMessageManager().sendMessage(message, null, "9002", 0, false, null, null);
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        View[] envelope = new View[1];
        await(() -> (envelope[0] = withText(room.getWindow().getDecorView(), "红包 x1")) != null);
        envelope[0].performClick();
        View pop = popup();
        assertNotNull(withText(pop, "恭喜发财"));
        pop.findViewById(R.id.tv_pop_red_envelopes_open).performClick();
        await(() -> !server.requests("/Api/Gift/takeRedBag").isEmpty());
        assertEquals("r1", server.requests("/Api/Gift/takeRedBag").get(0).fields.get("orderid"));
    }

    /** An admin's live detection warns the anchor with a reason. */
    @Test
    public void liveDetectionWarnsTheAnchor() {
        MyApp.isAdmin = "1";
        Activity home = home();
        LiveDetectionNotificationActivity.Companion.start(home, "20002", "9002", "66", "涉嫌违规", "", "");
        Activity detection = start(LiveDetectionNotificationActivity.class, awaitStarted(home, LiveDetectionNotificationActivity.class));
        detection.findViewById(R.id.tv_warn_anchor).performClick();
        Activity operate = start(LiveAdminOperateActivity.class, awaitStarted(detection, LiveAdminOperateActivity.class));
        ((EditText) operate.findViewById(R.id.et_live_admin_reason)).setText("画面违规");
        operate.findViewById(R.id.tv_live_admin_commit).performClick();
        await(() -> !server.requests("/Api/Admin/adminOperateLive").isEmpty());
        assertEquals("1", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("type"));
        assertEquals("画面违规", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("content"));
        await(operate::isFinishing);
    }

    /** The main screen, signed in to the IM service as the app's start leaves it. */
    private Activity home() {
        ActivityController<HomePageActivity> controller =
                Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().visible();
        started.add(controller);
        Activity home = controller.get();
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    /** A viewer's room of the anchor 20002, as EnterRoomManager opens it. */
    private TRTCAudienceRoomActivity viewersRoom(Activity home) {
        return start(TRTCAudienceRoomActivity.class,
                new Intent(home, TRTCAudienceRoomActivity.class).putExtra("uid", "20002").putExtra("roomId", "9002"));
    }

    /** The main screen's live tab. */
    private static View liveTab(Activity home) {
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(1).select();
        await(() -> home.findViewById(R.id.iv_start_live) != null);
        return home.getWindow().getDecorView();
    }

    /** An anchor's card in the home page's live row. */
    private static View liveCard(Activity home, String anchor) {
        View[] card = new View[1];
        await(() -> (card[0] = withText(home.getWindow().getDecorView(), anchor)) != null);
        while (!(card[0].getParent() instanceof RecyclerView)) card[0] = (View) card[0].getParent();
        return card[0];
    }

    private static ViewGroup topBarRow(Activity room, int barId, int row) {
        return (ViewGroup) ((ViewGroup) room.findViewById(barId)).getChildAt(row);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent awaitStarted(Activity from, Class<?> type) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private static View popup() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(content);
        return content;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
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
