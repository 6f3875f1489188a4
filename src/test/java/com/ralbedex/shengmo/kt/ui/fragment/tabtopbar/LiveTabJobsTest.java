/*
 * Drives the main screen against a local JSON server that answers every endpoint the live tab and
 * the home page ask for. liveTab starts the server, points the API and image hosts at it, stores
 * the sign-in, and builds the activity visible. stop runs the activity down and closes the server.
 * The tests select the live tab through liveTabFragment, tap rows found by their text with
 * awaitRow and findText, and check the screens started, through awaitStarted, or the requests in
 * the server's log.
 */
package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.awaitRow;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.AnchorAuthActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.LinkRankingActivity;
import com.ralbedex.shengmo.kt.ui.activity.NewLivePartitionActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.trtc.TRTCAudienceRoomActivity;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's live tab: the live rooms with their partitions, the link users and their
 * ranking, the anchor auth entry of the start button; a room entered from a card of the tab or of
 * the home page's live row; the home page's notice (a polled title) opens its dynamic.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabJobsTest {

    /**
     * Some paths hold an array of responses matched by params. getNewLiveList answers tid 3 with
     * the partition's anchor and page 0 with anchor 20001 in room 88, and anything else with an
     * empty list. getFollowAnchor answers page 1 with anchor 20005 in room 55. getNewLiveAuth
     * returns is_live 0, which is the state the start-live test runs under.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Message/getTimUserSign\": {\"data\": {\"uid\": \"10001\", \"t_sign\": \"sign10001\"}},"
            + "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getHomePageLinkData\": {\"data\": {\"list\": [{\"uid\": \"20002\", \"nickname\": \"连麦小乙\"}]}},"
            + "\"/Api/Live/getLivePartitionList\": {\"data\": [{\"tid\": \"3\", \"name\": \"户外\"}]},"
            + "\"/Api/Live/getNewLiveList\": [{\"params\": {\"tid\": \"3\"}, \"data\": [{\"uid\": \"20004\", \"nickname\": \"户外主播\", \"room_id\": 66}]},"
            + "  {\"params\": {\"page\": \"0\"}, \"data\": ["
            + "  {\"uid\": \"20001\", \"nickname\": \"主播甲\", \"room_id\": 88, \"is_live\": \"1\"}]}, {\"data\": []}],"
            + "\"/Api/Live/getFollowAnchor\": [{\"params\": {\"page\": \"1\"}, \"data\": ["
            + "  {\"uid\": \"20005\", \"nickname\": \"关注主播\", \"room_id\": 55, \"is_live\": \"1\"}]}, {\"data\": []}],"
            + "\"/Api/Live/getNewLiveAuth\": {\"data\": {\"is_live\": \"0\"}},"
            + "\"/Api/Admin/getHomepageUser\": [{\"params\": {\"page\": \"0\"}, \"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}]}, {\"data\": []}],"
            + "\"/Api/Live/getHomePageLiveData\": {\"data\": [{\"uid\": \"20003\", \"nickname\": \"主播丙\", \"room_id\": 99}]},"
            + "\"/Api/Live/getWatchLivePower\": {\"data\": {\"is_ticket\": \"0\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"toast_tip\": \"\", \"call_times\": \"1\","
            + "  \"remaining_time\": \"\", \"remaining_sec\": \"0\"}},"
            + "\"/Api/Index/getPollAdvert2\": {\"data\": {\"list\": [{\"did\": \"777\", \"title\": \"今日公告\"}]}}"
            + "}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomePageActivity> controller;
    private ApiServer server;
    private HomePageActivity main;

    @Before
    public void liveTab() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // The image host also points at the local server.
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        // The sign-in is stored both in preferences and in MyApp's static fields, so code reading
        // either one finds user 10001 with its token.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        // visible() attaches the window, which the call prompt test needs for isShown to become
        // true.
        controller = Robolectric.buildActivity(HomePageActivity.class, new Intent(app, HomePageActivity.class)).setup().visible();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theLivePageOpensAPartitionAndEntersARoom() {
        liveTabFragment();
        awaitRow(main, "户外").performClick();
        Intent partition = awaitStarted(NewLivePartitionActivity.class);
        // The partition's tid is passed as the string extra "3".
        assertEquals("3", partition.getStringExtra("tid"));
        // The partition screen built from that intent lists the anchor answered for tid 3.
        awaitRow(Robolectric.buildActivity(NewLivePartitionActivity.class, partition).setup().get(), "户外主播");
        assertEntersTheRoom("主播甲", "20001", "88");
    }

    @Test
    public void theFollowedAnchorsPageEntersALiveAnchorsRoom() {
        // Page 0 of vpLive is the followed-anchors list filled from getFollowAnchor.
        liveTabFragment().getLiveFragment().vpLive.setCurrentItem(0);
        assertEntersTheRoom("关注主播", "20005", "55");
    }

    @Test
    public void theHomePagesLiveRowEntersARoom() {
        // The home page is already showing after setup, so no tab is selected here.
        assertEntersTheRoom("主播丙", "20003", "99");
    }

    @Test
    public void theHomePagesNoticeOpensItsDynamic() {
        View[] notice = new View[1];
        // findText's result is kept in an array because the lambda cannot assign a local variable.
        // The notice title appears once the getPollAdvert2 response arrives.
        await(() -> (notice[0] = findText(main.getWindow().getDecorView(), "今日公告")) != null);
        notice[0].performClick();
        // did is the id that came with the notice title.
        assertEquals("777", awaitStarted(NewDynamicDetailActivity.class).getStringExtra("did"));
    }

    /** Nobody calls: the around tab's prompt starts a call with the call left. */
    @Test
    public void theHomePagesCallPromptStartsACall() {
        View[] prompt = new View[1];
        // Waits until the prompt both exists and is shown, since it may exist before it is
        // visible.
        await(() -> (prompt[0] = main.findViewById(R.id.ll_home_start_call)) != null && prompt[0].isShown());
        prompt[0].performClick();
        View[] use = new View[1];
        await(() -> shadowOf(app).getLatestPopupWindow() != null
                && (use[0] = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_confirm)) != null);
        use[0].performClick();
        // Only the arrival of the useConversationCall request is checked.
        await(() -> !server.requests("/Api/Message/useConversationCall").isEmpty());
    }

    @Test
    public void theCentreMenuLabelsItsItems() {
        liveTabFragment();
        main.findViewById(R.id.iv_center).performClick();
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        List<String> words = new ArrayList<>();
        // The ids are listed in the same order as the expected labels, because the list comparison
        // is ordered.
        for (int id : new int[]{R.id.ll_anchor_level, R.id.ll_guard_us, R.id.ll_audience_level, R.id.ll_my_guard, R.id.ll_my_noble,
                R.id.ll_lottery, R.id.ll_wish, R.id.ll_blind_box, R.id.ll_guard_shop, R.id.ll_live_setting}) {
            words.add(((TextView) menu.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("主播等级", "守护我的", "用户等级", "我的守护", "我的贵族", "抽奖", "心愿商城", "幸运盒子", "守护商城", "直播设置"), words);
    }

    /** A tap on the anchor's card passes the watch-power check into the audience room. */
    private void assertEntersTheRoom(String anchor, String uid, String roomId) {
        awaitRow(main, anchor).performClick();
        Intent room = awaitStarted(TRTCAudienceRoomActivity.class);
        assertEquals(uid, room.getStringExtra("uid"));
        assertEquals(roomId, room.getStringExtra("roomId"));
    }

    @Test
    public void theLinkPageListsTheLinkUsersAndItsRankButtonOpensTheLinkRanking() {
        HomePageTabLiveFragment tab = liveTabFragment();
        // Page 0 of the top bar is the link page, filled from getHomePageLinkData.
        tab.vpTabTopBar.setCurrentItem(0);
        awaitRow(tab.getView(), "连麦小乙").performClick();
        assertEquals("20002", awaitStarted(UserInfoActivity.class).getStringExtra("uid"));
        main.findViewById(R.id.iv_rank).performClick();
        awaitStarted(LinkRankingActivity.class);
    }

    @Test
    public void startingALiveWithoutTheAnchorAuthOpensTheAuthAndItsApplication() {
        // The camera, audio and storage permissions are granted up front so that the start-live
        // tap goes on to the anchor auth screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        liveTabFragment();
        main.findViewById(R.id.iv_start_live).performClick();
        // The auth screen is built from the intent the main screen fired, and its apply button
        // posts applyAnchorAuth.
        AnchorAuthActivity auth = Robolectric.buildActivity(AnchorAuthActivity.class, awaitStarted(AnchorAuthActivity.class)).setup().get();
        auth.findViewById(R.id.tv_anchor_auth_apply).performClick();
        await(() -> !server.requests("/Api/Live/applyAnchorAuth").isEmpty());
    }

    /** The next screen of that type the main screen opens (the permission requests passed over). */
    private Intent awaitStarted(Class<?> type) {
        // Each poll drains every intent started so far and keeps the last one of the requested
        // type. Other intents, such as permission requests, are discarded, so a later call only
        // sees starts made after this one.
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private HomePageTabLiveFragment liveTabFragment() {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // The live tab is selected at index 1. Its fragment only counts once it has a view, so the
        // fragment manager is polled until one with a view is there.
        HomePageTabLiveFragment[] tab = new HomePageTabLiveFragment[1];
        await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomePageTabLiveFragment && f.getView() != null) tab[0] = (HomePageTabLiveFragment) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }
}
