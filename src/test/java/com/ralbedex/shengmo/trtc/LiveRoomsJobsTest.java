/*
 * Robolectric tests that drive the app's live-room screens from the home activity and check what
 * they do against an ApiServer on a local port, which answers each API path from the DATA map and
 * records every request's fields. Each test starts from home(), which waits for the IM SDK to log
 * in as user 10001. Tests then open anchor or viewer rooms, pops and dialogs, and assert on
 * server.requests(path). Messages from other users are simulated by switching the V2TIMManager
 * login to another uid, sending, and logging back in as 10001. The started list, the server field
 * and the MyApp statics are shared across a test and reset in stop().
 */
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
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveAdminOperateActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveDetectionNotificationActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveSealDetailActivity;
import com.ralbedex.shengmo.kt.ui.fragment.gift.LiveNormalGiftFragment;
import com.ralbedex.shengmo.kt.ui.view.LiveGiftBottomDialogFragment;
import com.ralbedex.shengmo.kt.ui.view.MysteriousCardPop;
import com.ralbedex.shengmo.kt.util.livedata.LiveExamineCountDownManager;
import com.ralbedex.shengmo.qnlive.activity.QNLiveRoomAnchorActivity2;
import com.ralbedex.shengmo.qnlive.activity.QNLiveRoomAudienceActivity2;
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveMenuPop;
import com.ralbedex.shengmo.timlive.kt.ui.view.LuckCardPop3;
import com.ralbedex.shengmo.view.LiveExamineFloatLayout;
import com.ralbedex.shengmo.zdyview.ATAdminSpan;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol;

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
import org.robolectric.shadows.ShadowSettings;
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

    /**
     * One-element user list reused for the online users, hour ranking and link-mic answers. Its
     * uid 20002 is the one the kick test expects, and anchor_room_id 9003 matches the room in
     * getPkAnchorList.
     */
    private static final String USERS = "[{\"uid\": \"20002\", \"nickname\": \"阿月\", \"anchor_room_id\": \"9003\"}]";
    /**
     * Gift entry reused by getGiftList, getExchangeGiftList and getSplitGiftList, so the gift
     * tests expect gift_id 31 wherever a first gift is picked.
     */
    private static final String ROSE = "{\"gift_id\": \"31\", \"gift_name\": \"玫瑰\", \"gift_beans\": \"10\", \"num\": \"3\", \"split_num\": \"5\"}";
    /**
     * Response map by API path. An entry with retcode and msg instead of data is an error answer,
     * as for sendGift and the 20003 watch-power case. For getAnchorInfo, getHomepageUser and
     * getWatchLivePower, DATA holds a list of answers whose entries carry params. For example,
     * anchor 20004 has try_num 1 and try_time 30, and the trial test expects limitTime 30 from it.
     * getAllLive lists two rooms, which the examine float waits for. The Qiniu test rewrites
     * live_type in this string.
     */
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
            + "\"/Api/Live/getAnchorInfo\": [{\"params\": {\"anchor_id\": \"10001\"}, \"data\": {\"uid\": \"10001\", \"nickname\": \"小明\"}},"
            + "  {\"data\": {\"uid\": \"20002\", \"nickname\": \"阿月\", \"follow_state\": \"2\"}}],"
            + "\"/Api/Gift/getGiftList\": {\"data\": {\"goods\": [" + ROSE + "], \"blindbox\": [{\"id\": \"7\", \"beans\": \"10\"}]}},"
            + "\"/Api/Gift/getPrivilegeGift\": {\"data\": {\"special_gift\": []}},"
            + "\"/Api/Gift/sendGift\": {\"retcode\": 4040, \"msg\": \"魔豆不足\"},"
            + "\"/Api/Live/getLiveOnlineUser\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getHourRankList\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getLiveLinkMicUser\": {\"data\": " + USERS + "},"
            + "\"/Api/Live/getLiveRedBagListNew\": {\"data\": [{\"orderid\": \"r1\", \"nickname\": \"阿月\", \"content\": \"恭喜发财\"}]},"
            + "\"/Api/Gift/getExchangeGiftList\": {\"data\": {\"list\": [" + ROSE + "]}},"
            + "\"/Api/Gift/getSplitGiftList\": {\"data\": {\"gift_suipian_times\": \"8\", \"list\": [" + ROSE + "]}},"
            + "\"/Api/Live/getChipExchangeList\": {\"data\": {\"gift_suipian_times\": \"8\", \"rule_url\": \"\","
            + "  \"list\": [{\"id\": \"61\", \"obj_name\": \"玫瑰\", \"obj_beans\": \"10\"}]}},"
            + "\"/Api/Live/dismantleChipExchange\": {\"data\": {\"gift_suipian_times\": \"5\", \"obj_name\": \"玫瑰\","
            + "  \"obj_pic\": \"\", \"obj_beans\": \"10\", \"svga_url\": \"\"}},"
            + "\"/Api/Live/getPkAnchorList\": {\"data\": [{\"room_id\": 9003, \"nickname\": \"阿月\"}]},"
            + "\"/Api/Admin/getAllLive\": {\"data\": [{\"uid\": \"20002\", \"room_id\": \"9002\"}, {\"uid\": \"20004\", \"room_id\": \"9005\"}]},"
            + "\"/Api/UserInfo/getAnchorLevelPrivilege\": {\"data\": {\"level\": 3, \"diff_tips\": \"\", \"list\": []}},"
            + "\"/Api/Admin/getLiveSealDetail\": {\"data\": []},"
            + "\"/Api/Live/getCardInfo\": {\"data\": {\"nickname\": \"小丙\", \"is_mute\": \"1\"}},"
            + "\"/Api/Gift/dismantleGift\": {\"data\": {\"gift_suipian_times\": \"18\", \"list\": []}},"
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

    /**
     * Application shared with the app under test, used for preferences, permission grants and
     * string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by home() or start() is added here so stop() can tear down the
     * activities a test leaves running.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Reassigned by serve(), so after the Qiniu test swaps servers, stop() stops the current one.
     */
    private ApiServer server;

    @Before
    public void signedIn() throws Exception {
        // The server must run and the host preferences must be written before any activity starts,
        // because home() triggers API calls at once.
        serve(DATA);
        // The uid and token are written both to preferences and to the MyApp fields, so both
        // sources give user 10001. That is also the uid getTimUserSign returns for the IM login.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
    }

    /** The API server stand-in with the data, where the app asks. */
    private void serve(String data) throws Exception {
        // Binding port 0 lets the OS pick a free port. The socket is closed by try-with-resources
        // so ApiServer can bind the same port next.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, data);
        server.start();
        // API and image hosts both point at the local server, so image requests also go to it.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
    }

    @After
    public void stop() {
        // isAdmin is a static that two tests set to "1"; resetting it keeps admin mode from
        // leaking into the next test.
        MyApp.isAdmin = "0";
        for (ActivityController<?> controller : started) {
            // Controllers already destroyed are skipped, as the anchor test destroys its room
            // itself; destroying twice would go through the lifecycle again.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // Stopped last, after the activities, so requests made while they shut down still reach a
        // running server.
        server.stop();
    }

    /**
     * The live tab's start button opens the anchor's room, the preview starts the live (the room
     * shows the anchor's name, its heartbeat goes), a viewer is kicked out of the online users, and
     * the message button opens the anchor's conversations.
     */
    @Test
    public void anchorStartsALiveAndKicksAViewerOut() {
        // anchorsRoom() returns only after the preview's start button has led to room id 8001 from
        // beginToShow.
        TRTCAnchorRoomActivity room = anchorsRoom(home());
        // group_live turns visible once the room has left the preview for the live layout.
        assertEquals(View.VISIBLE, room.findViewById(R.id.group_live).getVisibility());
        // The name comes from the getAnchorInfo answer whose params hold anchor_id 10001.
        await(() -> withText(room.getWindow().getDecorView(), "小明") != null);
        await(() -> !server.requests("/Api/Live/reportAnchorHeartBeat").isEmpty());

        // Row 1 of the live info bar; its first child opens the online users pop, filled from
        // getLiveOnlineUser.
        topBarRow(room, R.id.layout_live_top_bar_info, 1).getChildAt(0).performClick();
        View online = popup();
        await(() -> withText(online, "阿月") != null);
        withText(online, "踢出").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The kick request appears only after the alert's negative button is clicked, so this step
        // depends on that button's position.
        await(() -> !server.requests("/Api/Live/kickOutUser").isEmpty());
        // 20002 is the only uid in USERS, so the first kick request must carry it.
        assertEquals("20002", server.requests("/Api/Live/kickOutUser").get(0).fields.get("uid"));

        // The bottom bar's second child holds the button row; index 2 opens the conversations pop.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.layout_live_bottom_bar)).getChildAt(1);
        buttons.getChildAt(2).performClick();
        assertNotNull(popup().findViewById(R.id.conversation_layout));
    }

    /** A ticketed room from the home page's live row: the ticket is offered, paying it opens the room. */
    @Test
    public void viewerBuysTheTicketAndEntersTheRoom() {
        Activity home = home();
        // Anchor 20002's watch-power answer has is_ticket 1, is_buy 0 and try_num 0, so the card
        // offers the ticket pop instead of opening the room.
        liveCard(home, "阿月").performClick();
        withText(popup(), "支付").performClick();
        // awaitStarted only checks the recorded intent; Robolectric does not launch it, so extras
        // are asserted on the intent.
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        assertEquals("20002", server.requests("/Api/Live/buyTicket").get(0).fields.get("anchor_id"));
        assertEquals("20002", intent.getStringExtra("uid"));
        // Room 9002 comes from anchor 20002's entry in getHomePageLiveData.
        assertEquals("9002", intent.getStringExtra("roomId"));
    }

    /** A ticketed room with a trial: the room opens for the trial, whose button sells the ticket. */
    @Test
    public void aTrialEndsInTheTicketPop() {
        Activity home = home();
        // Anchor 20004 has try_num 1, so the room opens at once without paying, and the trial
        // length rides along as an extra.
        liveCard(home, "小丁").performClick();
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        // 30 is try_time from that watch-power answer.
        assertEquals(30, intent.getIntExtra("limitTime", 0));
        // The test builds the room from the recorded intent itself, since started intents are not
        // followed.
        TRTCAudienceRoomActivity room = start(TRTCAudienceRoomActivity.class, intent);
        View trial = room.findViewById(R.id.cdb_ticket);
        assertEquals(View.VISIBLE, trial.getVisibility());
        trial.performClick();
        View ticket = popup();
        // The ticket pop shows try_msg from the 20004 answer, fetched after the pop opens, hence
        // the wait.
        await(() -> withText(ticket, "试看结束，门票 10 魔豆") != null);
        withText(ticket, "购买").performClick();
        await(() -> !server.requests("/Api/Live/buyTicket").isEmpty());
        await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // Buying from the trial must leave the room open rather than finishing it.
        assertTrue(!room.isFinishing());
    }

    /** A room with a password (8888) asks for it and checks it before opening the room. */
    @Test
    public void aPasswordRoomChecksThePassword() {
        Activity home = home();
        // Anchor 20003's watch-power answer is an error, which makes the app ask for a password in
        // a dialog rather than a pop.
        liveCard(home, "小丙").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.item_photo_inpsw_edittext)).setText("1234");
        // The typed password is sent as pwd to verifyLivePassword, and the room opens after that
        // answer.
        dialog.findViewById(R.id.item_photo_inpsw_confim).performClick();
        Intent intent = awaitStarted(home, TRTCAudienceRoomActivity.class);
        assertEquals("1234", server.requests("/Api/Live/verifyLivePassword").get(0).fields.get("pwd"));
        // 9004 is anchor 20003's room in getHomePageLiveData.
        assertEquals("9004", intent.getStringExtra("roomId"));
    }

    /**
     * In a viewer's room: the anchor's card follows, the hour ranking lists, the link mic asks,
     * the gift panel sends red envelopes.
     */
    @Test
    public void aViewersRoomOpensItsPops() {
        // The viewer's room is started straight from an intent with uid 20002 and roomId 9002,
        // skipping the watch-power check.
        TRTCAudienceRoomActivity room = viewersRoom(home());
        // Row 0 of the header bar; its first child opens the anchor's card.
        topBarRow(room, R.id.header_top_bar_layout, 0).getChildAt(0).performClick();
        View card = popup();
        await(() -> withText(card, "阿月") != null);
        withText(card, "关注").performClick();
        await(() -> !server.requests("/Api/Live/followAnchor").isEmpty());
        // is_follow 1 is what the follow button sends for this anchor.
        assertEquals("1", server.requests("/Api/Live/followAnchor").get(0).fields.get("is_follow"));

        // Row 1, child 3, opens the hour ranking as a dialog rather than a pop, so it is read
        // through ShadowDialog.
        topBarRow(room, R.id.header_top_bar_layout, 1).getChildAt(3).performClick();
        android.app.Dialog rank = ShadowDialog.getLatestDialog();
        await(() -> withText(rank.getWindow().getDecorView(), "阿月") != null);

        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        // Index 1 of the viewer's button row opens the link-mic pop.
        buttons.getChildAt(1).performClick();
        View link = popup();
        await(() -> withText(link, "申请连麦") != null);

        // The red envelope pop is reached through the more menu; its count and beans fields are
        // filled on the unnumbered lines below.
        View send = moreMenuPop(room, "红包");
        ((EditText) send.findViewById(R.id.et_pop_send_red_num)).setText("5");
        ((EditText) send.findViewById(R.id.et_pop_send_red_beans)).setText("100");
        send.findViewById(R.id.tv_pop_send_red_confirm).performClick();
        await(() -> !server.requests("/Api/Live/sendLiveRedBag").isEmpty());
        // room_id comes from the roomId extra of the intent, and beans from the typed 100.
        assertEquals("9002", server.requests("/Api/Live/sendLiveRedBag").get(0).fields.get("room_id"));
        assertEquals("100", server.requests("/Api/Live/sendLiveRedBag").get(0).fields.get("beans"));
    }

    /** The send button of the red envelopes, tapped twice while they go out, sends (and charges) them once. */
    @Test
    public void redEnvelopesTappedTwiceGoOutOnce() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        // Same pop as in the previous test, filled with 5 envelopes and 100 beans.
        View send = moreMenuPop(room, "红包");
        ((EditText) send.findViewById(R.id.et_pop_send_red_num)).setText("5");
        ((EditText) send.findViewById(R.id.et_pop_send_red_beans)).setText("100");
        // touch() sends real down and up events instead of performClick. A click that disabled the
        // button while the first send is pending keeps the second tap from producing a click.
        touch(send.findViewById(R.id.tv_pop_send_red_confirm));
        touch(send.findViewById(R.id.tv_pop_send_red_confirm));
        // The success toast means the first request has come back; only then can a second,
        // duplicate request still be pending.
        await(() -> app.getString(R.string.live_red_envelopes_sent).equals(ShadowToast.getTextOfLatestToast()));
        // Another half second of looper time lets a late duplicate request arrive before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Exactly one request proves the second tap sent nothing.
        assertEquals(1, server.requests("/Api/Live/sendLiveRedBag").size());
    }

    /**
     * A viewer's room opens the lottery draw, whose synthesis prices a gift in chips, and the
     * anchor's gift ranking by this live.
     */
    @Test
    public void aViewersRoomOpensTheDrawAndTheGiftRanking() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        // Index 3 of the viewer's button row opens the lottery draw pop.
        buttons.getChildAt(3).performClick();
        View draw = popup();
        assertNotNull(draw.findViewById(R.id.gift_exchange_view));
        // The draw pop asks for its gifts when it opens; getStarDrawGift has no entry in DATA.
        await(() -> !server.requests("/Api/Live/getStarDrawGift").isEmpty());
        draw.findViewById(R.id.tv_pop_lottery_draw_synthesis).performClick();
        View synthesis = draw.findViewById(R.id.gift_synthesis_view);
        // tap() binds and clicks the first row of the exchange list, which selects that gift for
        // the tip below.
        tap(synthesis.findViewById(R.id.rv_exchange));
        assertEquals("使用3个礼物碎片可兑换该礼物", ((TextView) synthesis.findViewById(R.id.tv_gift_exchange_tips)).getText().toString());

        // Row 1, child 2, of the header bar opens the anchor's gift ranking.
        topBarRow(room, R.id.header_top_bar_layout, 1).getChildAt(2).performClick();
        // anyMatch is used because the ranking may ask for more than one type; this waits for the
        // type 1 request.
        await(() -> server.requests("/Api/Gift/getGiftRank").stream().anyMatch(r -> "1".equals(r.fields.get("type"))));
        // Every gift-rank request is expected to name the room's anchor, so the first one is
        // checked whatever its type.
        assertEquals("20002", server.requests("/Api/Gift/getGiftRank").get(0).fields.get("anchor_id"));
    }

    /** After a draw of the lottery both draw buttons take the next draw. */
    @Test
    public void aLotteryDrawLeavesTheDrawButtonsForTheNext() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        buttons.getChildAt(3).performClick();
        View draw = popup();
        // ll_one is the single draw; the pop must disable and re-enable both draw buttons around
        // the request.
        draw.findViewById(R.id.ll_one).performClick();
        await(() -> !server.requests("/Api/Live/startPDraw").isEmpty());
        // Both buttons are enabled again only after the startPDraw answer has been handled.
        await(() -> draw.findViewById(R.id.ll_one).isEnabled() && draw.findViewById(R.id.ll_ten).isEnabled());
    }

    /**
     * The live tab's menu opens the lucky boxes, a box's gifts, the level benefits, and the wish
     * shop, whose chips come from disintegrating a gift.
     */
    @Test
    public void theLiveTabsMenuOpensTheBoxesAndTheLevelBenefits() {
        Activity home = home();
        // iv_center on the live tab opens the menu pop. Its reference is kept because later pops
        // replace the latest popup.
        liveTab(home).findViewById(R.id.iv_center).performClick();
        View menu = popup();
        menu.findViewById(R.id.ll_blind_box).performClick();
        // A one-element array lets the lambda hand the found view out of await().
        View[] box = new View[1];
        // popup() is read again on every poll, because the box list pop may not be the latest
        // popup yet.
        await(() -> (box[0] = withText(popup(), "流星盒")) != null);
        // The row holding the text is clicked, not the text view, because the row carries the
        // click handler.
        row(box[0]).performClick();
        await(() -> !server.requests("/Api/Live/getBoxGiftList").isEmpty());
        // id 51 is the only box in getExchangeStarBoxList.
        assertEquals("51", server.requests("/Api/Live/getBoxGiftList").get(0).fields.get("id"));
        assertEquals("2", server.requests("/Api/Live/getBoxGiftList").get(0).fields.get("type"));

        menu.findViewById(R.id.ll_anchor_level).performClick();
        await(() -> !server.requests("/Api/UserInfo/getAnchorLevelPrivilege").isEmpty());
        // The menu pop kept from the start still takes clicks after the level pop opened over it.
        menu.findViewById(R.id.ll_wish).performClick();
        await(() -> !server.requests("/Api/Live/getChipExchangeList").isEmpty());
        // ll_get_chip in the wish shop opens the gift splitting pop.
        popup().findViewById(R.id.ll_get_chip).performClick();
        View split = popup();
        // Selects the first gift of getSplitGiftList, which is gift 31.
        tap(split.findViewById(R.id.rv_list));
        split.findViewById(R.id.tv_dismantle).performClick();
        // The dismantle button opens a count pop; its count field is set to 2 on the unnumbered
        // line below.
        View dismantle = popup();
        ((EditText) dismantle.findViewById(R.id.dashang_count_et)).setText("2");
        dismantle.findViewById(R.id.tv_dismantle).performClick();
        await(() -> !server.requests("/Api/Gift/dismantleGift").isEmpty());
        assertEquals("31", server.requests("/Api/Gift/dismantleGift").get(0).fields.get("gift_id"));
        // num is the typed count, sent as given.
        assertEquals("2", server.requests("/Api/Gift/dismantleGift").get(0).fields.get("num"));
    }

    /** A gift exchanged in the wish shop of the live tab's menu shows in the result pop. */
    @Test
    public void aWishExchangeShowsTheGiftItGave() {
        Activity home = home();
        liveTab(home).findViewById(R.id.iv_center).performClick();
        // The wish shop entry is found by its label in the menu pop.
        withText(popup(), "心愿商城").performClick();
        RecyclerView goods = popup().findViewById(R.id.rv_list);
        // getChipExchangeList lists one item, so the adapter holds exactly one row once its answer
        // arrives.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        // The row is bound by hand, as in tap(), but here a button inside the row is clicked
        // instead of the row itself.
        RecyclerView.ViewHolder row = goods.getAdapter().createViewHolder(goods, goods.getAdapter().getItemViewType(0));
        goods.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.tv_exchange_1).performClick();
        // The result pop replaces the shop as the latest popup; its ll_gift appears after
        // dismantleChipExchange answers.
        await(() -> popup().findViewById(R.id.ll_gift) != null);
        // id 61 is the only item of getChipExchangeList.
        assertEquals("61", server.requests("/Api/Live/dismantleChipExchange").get(0).fields.get("id"));
        View gift = popup().findViewById(R.id.ll_gift);
        assertEquals("玫瑰", ((TextView) gift.findViewById(R.id.tv_name)).getText().toString());
        // Name and beans come from obj_name and obj_beans of the exchange answer.
        assertEquals("10", ((TextView) gift.findViewById(R.id.tv_beans)).getText().toString());
    }

    /** The anchor's red envelope message in a viewer's room shows the envelope, which the viewer grabs. */
    @Test
    public void aViewerGrabsTheAnchorsRedEnvelope() {
        // Logged in as anchor 20002, the test creates group 9002 before the room opens, so the
        // viewer's room can join an existing group.
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9002", "阿月的直播间", null);
        TRTCAudienceRoomActivity room = viewersRoom(home());
        // home() and the room switched the login back to 10001, so the anchor logs in again to
        // send the message as the anchor.
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        // A group custom message whose cloud data type redBagAvChatRoom makes the room show the
        // envelope entry.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("{\"command\": \"233\", \"message\": \"{}\"}".getBytes());
        message.setCloudCustomData("{\"costomMassageType\": \"redBagAvChatRoom\", \"actionType\": \"0\", \"showType\": \"1\"}");
        // Sent to group 9002 rather than to a user, so the viewer in that group receives it.
        V2TIMManager.getMessageManager().sendMessage(message, null, "9002", 0, false, null, null);
        // Switching back to 10001 lets the viewer's room receive and handle the message.
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        View[] envelope = new View[1];
        await(() -> (envelope[0] = withText(room.getWindow().getDecorView(), "红包 x1")) != null);
        envelope[0].performClick();
        View pop = popup();
        // The pop lists the envelopes from getLiveRedBagListNew; its content text is shown.
        assertNotNull(withText(pop, "恭喜发财"));
        pop.findViewById(R.id.tv_pop_red_envelopes_open).performClick();
        await(() -> !server.requests("/Api/Gift/takeRedBag").isEmpty());
        // orderid r1 is the only envelope in that list.
        assertEquals("r1", server.requests("/Api/Gift/takeRedBag").get(0).fields.get("orderid"));
    }

    /**
     * The anchor chats, sends a danmaku, takes a viewer's link-mic request, mutes a speaking
     * manager (remembered in the mute map), invites another anchor to a PK and ends the live.
     */
    @Test
    public void anchorChatsInvitesAPkAndEndsTheLive() {
        // Group 9003 is created under 20002; 9003 is the room getPkAnchorList gives for the PK
        // target.
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9003", "阿月的直播间", null);
        List<String> invitations = new ArrayList<>();
        // The listener records each new invitation's first invitee and a marker on acceptance, so
        // the test can await both through the SDK.
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String id, String inviter, String group, List<String> invitees, String data) {
                invitations.add(invitees.get(0));
            }

            @Override
            public void onInviteeAccepted(String id, String invitee, String data) {
                invitations.add("accepted");
            }
        });
        TRTCAnchorRoomActivity room = anchorsRoom(home());
        ViewGroup bar = room.findViewById(R.id.layout_live_bottom_bar);
        // A plain chat line goes to reportLiveMessage; the danmaku line below goes to sendBarrage
        // instead.
        say(bar, "大家好", false);
        await(() -> !server.requests("/Api/Live/reportLiveMessage").isEmpty());
        assertEquals("大家好", server.requests("/Api/Live/reportLiveMessage").get(0).fields.get("message"));
        // The anchor's own uid is sent as anchor_id.
        assertEquals("10001", server.requests("/Api/Live/reportLiveMessage").get(0).fields.get("anchor_id"));
        say(bar, "欢迎", true);
        await(() -> !server.requests("/Api/Live/sendBarrage").isEmpty());
        assertEquals("10001", server.requests("/Api/Live/sendBarrage").get(0).fields.get("anchor_id"));

        V2TIMManager.getInstance().login("20002", "sign20002", null);
        // As 20002, a link-mic join request is sent to anchor 10001 with a 15 timeout argument.
        V2TIMManager.getSignalingManager().invite("10001", IMProtocol.getJoinReqJsonStr("申请连麦"), true, null, 15, null);
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        // Waits until the SDK has delivered the invitation before the anchor opens the request
        // list.
        await(() -> invitations.contains("10001"));
        room.findViewById(R.id.tv_live_room_link_request).performClick();
        View[] agree = new View[1];
        // The request list pop fills asynchronously, so the agree button is polled for.
        await(() -> (agree[0] = popup().findViewById(R.id.tv_item_link_request_agree)) != null);
        agree[0].performClick();
        await(() -> invitations.contains("accepted"));

        // A second user, 20003, sends a join request marked "manager", which lands in the anchor's
        // manager speak list.
        V2TIMManager.getInstance().login("20003", "sign20003", null);
        V2TIMManager.getSignalingManager().invite("10001", IMProtocol.getJoinReqJsonStr("manager"), true, null, 15, null);
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        View[] manager = new View[1];
        // The manager shows in the list by uid, as getAnchorInfo has no nickname for 20003.
        await(() -> (manager[0] = withText(room.findViewById(R.id.layout_manager_speak_list), "20003")) != null);
        manager[0].performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "静音").performClick();
        // Clicking the same manager again must offer to cancel the mute, which shows the mute
        // state was kept between clicks.
        manager[0].performClick();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消静音"));

        ((ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        // The button on the unnumbered line above opens the PK anchor list dialog, filled from
        // getPkAnchorList.
        View[] anchor = new View[1];
        await(() -> (anchor[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "阿月")) != null);
        anchor[0].performClick();
        // Choosing the anchor sends a PK invitation to 20002, caught by the listener.
        await(() -> invitations.contains("20002"));

        room.onBackPressed();
        // Leaving the room asks first; after confirming, a second dialog reports the live has
        // ended.
        confirm("当前正在直播，是否退出直播？").performClick();
        confirm("直播已结束").performClick();
        await(room::isFinishing);
        // The last controller started is this room; destroying it runs its shutdown, which is
        // where closeLive is awaited from, and stop() will then skip it.
        started.get(started.size() - 1).pause().stop().destroy();
        await(() -> !server.requests("/Api/Live/closeLive").isEmpty());
    }

    /** A PK invitation while a manager speaks on the anchor's mic is refused, and the refusal reaches the inviting anchor. */
    @Test
    public void aPkInvitationDuringALinkIsRefused() {
        // Collects who rejected an invitation, through the SDK's signaling listener.
        List<String> refusals = new ArrayList<>();
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onInviteeRejected(String id, String invitee, String data) {
                refusals.add(invitee);
            }
        });
        TRTCAnchorRoomActivity room = anchorsRoom(home());
        V2TIMManager.getInstance().login("20003", "sign20003", null);
        // User 20003 joins the anchor's mic as a manager before the PK invitation arrives.
        V2TIMManager.getSignalingManager().invite("10001", IMProtocol.getJoinReqJsonStr("manager"), true, null, 15, null);
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        // The invitation must be on the mic before the PK request is sent, or the anchor would
        // have no reason to refuse.
        await(() -> withText(room.findViewById(R.id.layout_manager_speak_list), "20003") != null);

        V2TIMManager.getInstance().login("20002", "sign20002", null);
        // As 20002, a PK request for room 9003 is sent to 10001, which the anchor's room must
        // reject on its own.
        V2TIMManager.getSignalingManager().invite("10001", IMProtocol.getPKReqJsonStr("9003", "20002"), true, null, 15, null);
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        // 10001 in refusals means the anchor's room sent the rejection.
        await(() -> refusals.contains("10001"));
    }

    /** An anchor of live type 2 starts on Qiniu; the room's message button opens the conversations. */
    @Test
    public void aQiniuAnchorStartsALive() throws Exception {
        // The server from signedIn() is stopped and replaced, so the live-auth answer gives
        // live_type 2 from the next request on.
        server.stop();
        // serve() also rewrites the host preferences to the new port.
        serve(DATA.replace("\"live_type\": \"1\"", "\"live_type\": \"2\""));
        Activity home = home();
        startLive(home);
        // With live type 2 the start button opens QNLiveRoomAnchorActivity2 instead of
        // TRTCAnchorRoomActivity.
        Activity room = start(QNLiveRoomAnchorActivity2.class, awaitStarted(home, QNLiveRoomAnchorActivity2.class));
        room.findViewById(R.id.tv_qn_start_live).performClick();
        // group_live turns visible after the start button has started the live.
        await(() -> room.findViewById(R.id.group_live).getVisibility() == View.VISIBLE);
        ViewGroup bar = room.findViewById(R.id.layout_bottom_toolbar);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(0).performClick();
        assertNotNull(popup().findViewById(R.id.conversation_layout));
    }

    /**
     * What no file opens: the Qiniu viewer's room joins its group, an admin span's seal detail,
     * the examine float's count-down to the next live, the luck card's count, the mysterious card,
     * the room menu's blind box.
     */
    @Test
    public void whatNoFileOpensStillWorks() {
        // Group 9002 must exist before the viewer's room joins it.
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9002", "阿月的直播间", null);
        // Admin mode is on for the seal detail and examine float below; stop() resets it.
        MyApp.isAdmin = "1";
        Activity home = home();
        start(QNLiveRoomAudienceActivity2.class, new Intent(home, QNLiveRoomAudienceActivity2.class)
                .putExtra("roomId", "9002").putExtra("anchorId", "20002"));
        // The heartbeat shows the room has entered; its anchor_id comes from the anchorId extra.
        await(() -> !server.requests("/Api/Live/reportHeartBeat").isEmpty());
        assertEquals("20002", server.requests("/Api/Live/reportHeartBeat").get(0).fields.get("anchor_id"));

        TextView text = new TextView(home);
        // The span's click starts the seal detail activity; the test only checks the type it
        // passes.
        new ATAdminSpan("20002", "-2").onClick(text);
        Intent seal = awaitStarted(home, LiveSealDetailActivity.class);
        assertEquals("3", seal.getStringExtra("type"));
        // The detail activity is started from the recorded intent, and it asks for the seal detail
        // of uid 20002.
        start(LiveSealDetailActivity.class, seal);
        await(() -> !server.requests("/Api/Admin/getLiveSealDetail").isEmpty());
        assertEquals("20002", server.requests("/Api/Admin/getLiveSealDetail").get(0).fields.get("uid"));

        // Overlay permission is granted, so the float view can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        LiveExamineFloatLayout examine = LiveExamineFloatLayout.Companion.getInstance();
        // The count-down manager loads getAllLive, whose two rooms fill its list.
        await(() -> LiveExamineCountDownManager.INSTANCE.getMLiveList().size() == 2);
        assertTrue(examine.showFloatView());
        // The manager moves on to room 9005, the second live in that list.
        await(() -> "9005".equals(LiveExamineCountDownManager.INSTANCE.getMCurrentRoomId()));
        assertEquals("0", examine.getTvTime().getText().toString());
        examine.closeFloatWindow();

        // The luck card pop is shown directly; its confirm click starts the counter that reaches
        // 3.
        LuckCardPop3 luck = new LuckCardPop3(home);
        luck.showPopupWindow();
        popup().findViewById(R.id.tv_confirm).performClick();
        await(() -> luck.getTime() >= 3);
        luck.dismiss();

        TimCustomMessage message = new TimCustomMessage();
        // uid and anchor_uid differ, so the checks below show which one the card asks about.
        message.setUid("20002");
        message.setAnchor_uid("20003");
        new MysteriousCardPop(home, "anchor", message).showPopupWindow();
        await(() -> !server.requests("/Api/Live/getCardInfo").isEmpty());
        // anchor_id in getCardInfo is anchor_uid 20003, not uid.
        assertEquals("20003", server.requests("/Api/Live/getCardInfo").get(0).fields.get("anchor_id"));
        // getCardInfo answers is_mute 1, and the card then offers to lift the mute.
        await(() -> withText(popup(), "取消禁言") != null);

        // The room menu is built directly for anchor 20003; its blind box entry shows the price
        // from getGiftList's blindbox.
        new LiveMenuPop(home, 1, 1, "20003").showPopupWindow();
        popup().findViewById(R.id.ll_blind_box).performClick();
        await(() -> withText(popup(), "10 魔豆 开启") != null);
    }

    /**
     * The live gift dialog (no file opens it): a long press on the chosen gift offers the counts
     * of its price, and a count sends that many at once.
     */
    @Test
    public void liveGiftDialogSendsAChosenGiftInBulk() {
        FragmentActivity home = (FragmentActivity) home();
        LiveGiftBottomDialogFragment dialog = new LiveGiftBottomDialogFragment();
        // Context and anchor are set before show(), because the dialog needs them when its view is
        // built.
        dialog.initContext(home);
        dialog.initAnchorId("20002");
        dialog.show(home.getSupportFragmentManager(), "gift");
        // The normal gift page is read through the dialog, and its view exists only after the
        // fragment has been laid out, hence the wait.
        LiveNormalGiftFragment gifts = dialog.getNormalGiftFragment();
        await(() -> gifts.getView() != null);
        // The first gift is selected, then long-pressed on its row to open the count choices.
        tap(gifts.getRvSearchResult()).performLongClick();
        TextView count = gifts.getView().findViewById(R.id.tv_num_1);
        // tv_num_1 is expected to read 66 for gift 31.
        assertEquals("66", count.getText().toString());
        count.performClick();
        await(() -> !server.requests("/Api/Gift/sendGift").isEmpty());
        assertEquals("31", server.requests("/Api/Gift/sendGift").get(0).fields.get("gift_id"));
        // Clicking a count sends it as num, all in one request.
        assertEquals("66", server.requests("/Api/Gift/sendGift").get(0).fields.get("num"));
    }

    /** A viewer's chat line goes to the room's IM group, shows in the room and is reported. */
    @Test
    public void aViewersChatLineGoesOverIMAndIsReported() {
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        // Group 9002 is created first so the room can join it and the listener below can hear its
        // messages.
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9002", "阿月的直播间", null);
        TRTCAudienceRoomActivity room = viewersRoom(home());
        List<String> heard = new ArrayList<>();
        // Only messages of group 9002 are kept, as the text of their custom element.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if ("9002".equals(msg.getGroupID())) heard.add(new String(msg.getCustomElem().getData()));
            }
        });
        // The heartbeat shows the room has entered the group before anything is said.
        await(() -> !server.requests("/Api/Live/reportHeartBeat").isEmpty());
        say(room.findViewById(R.id.button_menu_layout), "你好", false);
        await(() -> !server.requests("/Api/Live/reportLiveMessage").isEmpty());
        assertEquals("20002", server.requests("/Api/Live/reportLiveMessage").get(0).fields.get("anchor_id"));
        // anchor_id and room_id come from the intent extras of viewersRoom().
        assertEquals("9002", server.requests("/Api/Live/reportLiveMessage").get(0).fields.get("room_id"));
        await(() -> withText(room.getWindow().getDecorView(), "你好") != null);
        // The line goes over IM as a custom message whose data holds the text.
        assertTrue(heard.get(0).contains("你好"));
    }

    /** A viewer's link-mic request, once sent, turns the link pop's button into cancelling it; unanswered, it times out. */
    @Test
    public void aViewersLinkRequestTurnsThePopsButtonToCancel() {
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMManager.getInstance().createGroup("AVChatRoom", "9002", "阿月的直播间", null);
        // Camera and microphone are granted so the link request is not stopped by a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TRTCAudienceRoomActivity room = viewersRoom(home());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        buttons.getChildAt(1).performClick();
        // The same TextView is kept, because the pop changes its text in place.
        TextView link = popup().findViewById(R.id.tv_pop_link_mic_link);
        assertEquals("申请连麦", link.getText().toString());
        link.performClick();
        await(() -> "连麦申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消申请", link.getText().toString());
        // After sending, the button stays enabled so it can cancel the request.
        assertTrue(link.isEnabled());
        // 15 seconds of looper time pass without an answer, after which the button reads the
        // request label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("申请连麦", link.getText().toString());
    }

    /** One-to-one "userData" messages reach the viewer's room: muted, its chat is refused; kicked out, it closes. */
    @Test
    public void oneToOneUserDataMutesAndKicksTheViewer() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        // actionType 2 with setNotalking 1 mutes the viewer in room 9002.
        tellViewer("{\"costomMassageType\": \"userData\", \"room_id\": \"9002\", \"actionType\": \"2\", \"setNotalking\": \"1\"}");
        say(room.findViewById(R.id.button_menu_layout), "你好", false);
        // No await is needed, because tellViewer() idles the looper and the mute check gives its
        // toast at once.
        assertEquals("您在直播间已禁言，无法发送消息", ShadowToast.getTextOfLatestToast());
        // actionType 5 removes the viewer, and the room finishes.
        tellViewer("{\"costomMassageType\": \"userData\", \"room_id\": \"9002\", \"actionType\": \"5\"}");
        await(room::isFinishing);
    }

    /** The room's gift panel opens the gifts; a gift sent goes to the anchor, beans short (4040) opens the recharge pop. */
    @Test
    public void aViewerSendsAGiftFromTheRoomsPanel() {
        TRTCAudienceRoomActivity room = viewersRoom(home());
        // The gifts pop is reached through the more menu; its list fills after getGiftList
        // answers.
        View gifts = moreMenuPop(room, "礼物");
        await(() -> gifts.findViewById(R.id.rv_normal_list) != null);
        // The first gift, 31, is selected and sent with its row's send button.
        tap(gifts.findViewById(R.id.rv_normal_list)).findViewById(R.id.tv_send).performClick();
        await(() -> !server.requests("/Api/Gift/sendGift").isEmpty());
        assertEquals("20002", server.requests("/Api/Gift/sendGift").get(0).fields.get("anchor_id"));
        assertEquals("31", server.requests("/Api/Gift/sendGift").get(0).fields.get("gift_id"));
        // sendGift answers with the error in DATA, and the recharge pop must follow.
        await(() -> popup().findViewById(R.id.tv_recharge_go) != null);
    }

    /** An admin's live detection warns the anchor with a reason. */
    @Test
    public void liveDetectionWarnsTheAnchor() {
        MyApp.isAdmin = "1";
        Activity home = home();
        // The detection screen is started with uid 20002, room 9002 and a reason; the admin flag
        // was set first.
        LiveDetectionNotificationActivity.Companion.start(home, "20002", "9002", "66", "涉嫌违规", "", "");
        Activity detection = start(LiveDetectionNotificationActivity.class, awaitStarted(home, LiveDetectionNotificationActivity.class));
        // The warn button opens the operate activity, again recorded rather than launched.
        detection.findViewById(R.id.tv_warn_anchor).performClick();
        Activity operate = start(LiveAdminOperateActivity.class, awaitStarted(detection, LiveAdminOperateActivity.class));
        ((EditText) operate.findViewById(R.id.et_live_admin_reason)).setText("画面违规");
        operate.findViewById(R.id.tv_live_admin_commit).performClick();
        await(() -> !server.requests("/Api/Admin/adminOperateLive").isEmpty());
        // The warn path sends type 1 with the typed reason as content.
        assertEquals("1", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("type"));
        assertEquals("画面违规", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("content"));
        // The operate screen closes after its request is answered.
        await(operate::isFinishing);
    }

    /** The main screen, signed in to the IM service as the app's start leaves it. */
    private Activity home() {
        // visible() attaches the window, so popups and dialogs from the home screen have a window
        // to show in.
        ActivityController<HomePageActivity> controller =
                Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().visible();
        // Registered so stop() destroys the home screen too.
        started.add(controller);
        Activity home = controller.get();
        // Logging in to IM happens asynchronously after the home screen starts, so tests that
        // switch logins must wait for it first.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        return home;
    }

    /** The live tab's start button opens the anchor's room, whose preview starts the live. */
    private TRTCAnchorRoomActivity anchorsRoom(Activity home) {
        startLive(home);
        TRTCAnchorRoomActivity room = start(TRTCAnchorRoomActivity.class, awaitStarted(home, TRTCAnchorRoomActivity.class));
        // The preview's button is found by its label; the live starts only after beginToShow
        // answers.
        withText(room.getWindow().getDecorView(), "开始直播").performClick();
        // Room 8001 comes from the beginToShow answer.
        await(() -> "8001".equals(room.getMRoomId()));
        // Four seconds of looper time let the room's delayed work after the start run before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return room;
    }

    /** The live tab's start button, with the camera and the microphone allowed. */
    private void startLive(Activity home) {
        // Granted before the click, so starting the live does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        liveTab(home).findViewById(R.id.iv_start_live).performClick();
    }

    /** Types a chat line (or a danmaku) into the room's input box and sends it. */
    private static void say(ViewGroup bottomBar, String text, boolean danmaku) {
        // The first child of the bar opens the input dialog, and the latest dialog is taken to be
        // that one.
        bottomBar.getChildAt(0).performClick();
        // The input row's children are read by position: 0 the danmaku checkbox, 1 the text field,
        // 2 the send button.
        ViewGroup input = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((CheckBox) input.getChildAt(0)).setChecked(danmaku);
        ((EditText) input.getChildAt(1)).setText(text);
        input.getChildAt(2).performClick();
    }

    /** The confirm button of the latest dialog, once it says the text. */
    private static View confirm(String text) {
        // Waits for an alert that shows the text, because the previous alert may still be the
        // latest one while the next is being built.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && withText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), text) != null);
        return ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** A finger's tap on the view (a disabled view takes it without a click). */
    private static void touch(View view) {
        // Both events use the same downTime; the up comes 50 ms later at the same point (1, 1).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click that a touch produces is posted, so the looper is idled to run it before the
        // next touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a list's first row as its adapter binds it (the list may lie below the pop's screen); the row. */
    private static View tap(RecyclerView list) {
        // The adapter may not exist or may be empty until its API answer arrives.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound outside the list's layout, so the row is found even where
        // the list was never laid out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The returned row does not belong to the list, so later clicks on it run its bound
        // listeners only.
        return holder.itemView;
    }

    /** The row of a list that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Walks up from the view until it reaches a direct child of a RecyclerView. Without such
        // an ancestor, the walk ends in an exception rather than returning.
        return view;
    }

    /** A viewer's room of the anchor 20002, as EnterRoomManager opens it. */
    private TRTCAudienceRoomActivity viewersRoom(Activity home) {
        // The room id and anchor are fixed to the values home-page cards use for 20002.
        return start(TRTCAudienceRoomActivity.class,
                new Intent(home, TRTCAudienceRoomActivity.class).putExtra("uid", "20002").putExtra("roomId", "9002"));
    }

    /** Another user (the anchor) sends the viewer a one-to-one message with this cloud data. */
    private static void tellViewer(String cloudCustomData) {
        // The message comes from 20002 to 10001 as a one-to-one message; its payload is empty and
        // all meaning is in the cloud data.
        V2TIMManager.getInstance().login("20002", "sign20002", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("{}".getBytes());
        message.setCloudCustomData(cloudCustomData);
        V2TIMManager.getMessageManager().sendMessage(message, "10001", null, 0, false, null, null);
        // Logging back in as 10001 lets the viewer's room receive the message, and idling runs the
        // handler before the test continues.
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's live tab. */
    private static View liveTab(Activity home) {
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(1).select();
        // The tab content loads after selection, so its start button is polled for.
        await(() -> home.findViewById(R.id.iv_start_live) != null);
        // The whole window is returned, because the tab's buttons are looked up by id from there.
        return home.getWindow().getDecorView();
    }

    /** An anchor's card in the home page's live row. */
    private static View liveCard(Activity home, String anchor) {
        View[] card = new View[1];
        // The first view with exactly this nickname in depth-first order is taken; its list row is
        // the card.
        await(() -> (card[0] = withText(home.getWindow().getDecorView(), anchor)) != null);
        return row(card[0]);
    }

    private static ViewGroup topBarRow(Activity room, int barId, int row) {
        // Returns the bar's child at the given index, with each row of the bar taken as a
        // ViewGroup.
        return (ViewGroup) ((ViewGroup) room.findViewById(barId)).getChildAt(row);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and the post-create steps, but not visible(), unlike
        // home().
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent awaitStarted(Activity from, Class<?> type) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each recorded intent it returns, so intents for other
        // classes are dropped while waiting for this one.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The viewer's "more" button in the room's bottom bar, then item in its menu: the pop that item opens. */
    private static View moreMenuPop(TRTCAudienceRoomActivity room, String item) {
        // Same button row as in the other viewer tests; index 2 is the "more" button, whose menu
        // opens as a dialog.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) room.findViewById(R.id.button_menu_layout)).getChildAt(1);
        buttons.getChildAt(2).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
        return popup();
    }

    private static View popup() {
        // The latest popup window of the whole app is used, whichever screen showed it and whether
        // or not it is still showing.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(content);
        return content;
    }

    private static View withText(View view, String text) {
        // Matches only the whole text exactly; a view with the text as part of longer text is not
        // found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, so the first match in layout order wins;
            // null means no match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private static void await(BooleanSupplier condition) {
        // The timeout is 10 seconds of wall-clock time, because server answers arrive on another
        // thread in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes; a condition that already holds
            // returns at once without idling.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper 100 ms of virtual time, firing posted and
            // delayed work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives the server and SDK threads time to answer before the
                // next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
