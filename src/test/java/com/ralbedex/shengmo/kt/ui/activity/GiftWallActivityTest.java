/*
 * Exercises GiftWallActivity opened from a user profile, against a local ApiServer whose paths
 * each test passes to wallFromTheProfile. The first test checks the wall's header and unlit tab
 * label, sends a lit gift from its detail popup and checks the sendGift fields and the three wall
 * reads. It then opens the month ranks. The second test sends an unlit gift, destroys the wall
 * right after the success toast and idles on, passing if nothing throws. In both, the wall's data
 * arrives through the pull that wallFromTheProfile starts on the lit page.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A profile's gift row opens the user's gift wall: the lit and unlit gifts with their counts; a
 * lit gift's detail sends it to the user and the wall is read again; the rank opens the month
 * ranks.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftWallActivityTest {

    /**
     * Shared by the preference writes and the popup lookups, which go through the application's
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in wallFromTheProfile; stop calls server.stop() on it, so every test must go through
     * that helper.
     */
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void profileOpensTheWallWhichSendsAGift() throws Exception {
        // A gift entry template filled with id, name and count.
        String gift = "{\"gift_id\": \"%s\", \"gift_name\": \"%s\", \"gift_img\": \"\", \"num\": \"%s\"}";
        // One lit gift (id 5, count 3) and two unlit ones (ids 6 and 7), a detail for gift 5, a
        // send reply and two months of ranks.
        ActivityController<GiftWallActivity> controller = wallFromTheProfile("\"/Api/Gift/getUserGiftWall\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"head_pic\": \"\", \"allnum\": \"3\","
                + " \"kind_rank\": \"第8名\", \"have_gift_num\": \"1\", \"unhave_gift_num\": \"2\","
                + " \"giftArr\": [" + String.format(gift, "5", "玫瑰", "3") + "],"
                + " \"unGiftArr\": [" + String.format(gift, "6", "跑车", "0") + ", " + String.format(gift, "7", "游艇", "0") + "]}},"
                + "\"/Api/Gift/getGiftWallDetail\": {\"data\": {\"gift_id\": \"5\", \"gift_name\": \"玫瑰\", \"gift_desc\": \"送出即点亮\","
                + " \"gift_img\": \"\", \"gift_svgaurl\": \"\", \"send_status\": \"0\", \"send_type\": \"0\","
                + " \"guan_ming_user\": {\"uid\": \"\", \"nickName\": \"\", \"head_pic\": \"\", \"text_a\": \"\", \"text_b\": \"\", \"is_sign\": 0}}},"
                + "\"/Api/Gift/sendGift\": {\"msg\": \"赠送成功\"},"
                + "\"/Api/Gift/getGiftWallMonthRank\": {\"data\": [{\"month\": \"4月\", \"date_month\": \"2024-04\"}, {\"month\": \"5月\", \"date_month\": \"2024-05\"}]}");
        Activity wall = controller.get();
        // The profile passes the viewed user's uid through to the wall's intent.
        assertEquals("10002", wall.getIntent().getStringExtra("uid"));
        ViewPager pages = wall.findViewById(R.id.vp_gift_wall);
        TabLayout tabs = wall.findViewById(R.id.tab_gift_wall);
        await(() -> "阿魔".equals(((TextView) wall.findViewById(R.id.tv_user_name)).getText().toString()));
        // The unlit tab label is built from unhave_gift_num: "2" gives the "(2)" suffix.
        assertEquals("未点亮(2)", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_item_tab)).getText().toString());

        // ViewPager child 0 is the lit page, since wallFromTheProfile waits until both pages
        // exist.
        RecyclerView lit = pages.getChildAt(0).findViewById(R.id.rv_normal_list);
        // The one lit gift, rose 5, must be bound before its row can be clicked.
        await(() -> lit.getChildCount() == 1);
        lit.getChildAt(0).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The description only appears once getGiftWallDetail has answered, so the send button is
        // pressed after the detail loaded.
        await(() -> "送出即点亮".equals(((TextView) pop.findViewById(R.id.tv_pop_gift_way)).getText().toString()));
        pop.findViewById(R.id.tv_pop_send).performClick();
        // The profile's gift row, the pull and the reload after the send read the wall.
        await(() -> server.requests("/Api/Gift/getUserGiftWall").size() == 3 && server.requests("/Api/Gift/sendGift").size() == 1);
        ApiServer.Received sent = server.requests("/Api/Gift/sendGift").get(0);
        // The send carries a type, the wall owner's uid as target and the clicked gift's id as
        // form fields.
        assertEquals("6", sent.fields.get("type"));
        assertEquals("10002", sent.fields.get("uid"));
        assertEquals("5", sent.fields.get("gift_id"));

        wall.findViewById(R.id.fl_user_rank).performClick();
        // The rank click only records an intent, so the ranks screen is built from it by hand.
        Activity ranks = Robolectric.buildActivity(GiftWallMonthRankActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        TabLayout months = ranks.findViewById(R.id.tab_gift_wall);
        await(() -> months.getTabCount() == 2);
        // With two months answered, the pager opens on index 1, the second tab.
        assertEquals(1, ((ViewPager) ranks.findViewById(R.id.vp_gift_wall)).getCurrentItem());
    }

    /** An unlit gift sent from its detail just before the wall is closed: the late reload finds no wall and is dropped. */
    @Test
    public void unlitGiftSentAsTheWallClosesDoesNotCrash() throws Exception {
        // Here no gift is lit and gift 6 is the only unlit one.
        ActivityController<GiftWallActivity> controller = wallFromTheProfile("\"/Api/Gift/getUserGiftWall\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"head_pic\": \"\", \"allnum\": \"1\","
                + " \"have_gift_num\": \"0\", \"unhave_gift_num\": \"1\", \"giftArr\": [],"
                + " \"unGiftArr\": [{\"gift_id\": \"6\", \"gift_name\": \"跑车\", \"gift_img\": \"\", \"num\": \"0\"}]}},"
                + "\"/Api/Gift/getGiftWallDetail\": {\"data\": {\"gift_id\": \"6\", \"gift_name\": \"跑车\", \"gift_desc\": \"送出即点亮\","
                + " \"gift_img\": \"\", \"gift_svgaurl\": \"\", \"send_status\": \"0\", \"send_type\": \"0\","
                + " \"guan_ming_user\": {\"uid\": \"\", \"nickName\": \"\", \"head_pic\": \"\", \"text_a\": \"\", \"text_b\": \"\", \"is_sign\": 0}}},"
                + "\"/Api/Gift/sendGift\": {\"msg\": \"赠送成功\"}");
        ViewPager pages = controller.get().findViewById(R.id.vp_gift_wall);
        // Child 1 of the pager is the unlit page.
        RecyclerView unlit = pages.getChildAt(1).findViewById(R.id.rv_normal_list);
        await(() -> unlit.getChildCount() == 1);
        unlit.getChildAt(0).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        await(() -> "送出即点亮".equals(((TextView) pop.findViewById(R.id.tv_pop_gift_way)).getText().toString()));
        pop.findViewById(R.id.tv_pop_send).performClick();
        // The toast shows the sendGift reply's msg, so the send has been answered before the wall
        // is torn down.
        await(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Destroyed right after the send, while the wall's reload may still be pending.
        controller.pause().stop().destroy();
        // Advances 1.5 s of virtual time so any delayed reload runs against the destroyed wall; an
        // exception there fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Exactly one send: tearing down the wall does not repeat it.
        assertEquals(1, server.requests("/Api/Gift/sendGift").size());
    }

    /**
     * Starts the server with 10002's profile and these paths, and opens the wall that the profile's gift row
     * asks for. Robolectric answers before the first frame makes the pages: the first load finds no server,
     * the pages are made, and a pull on the lit page loads the wall.
     */
    private ActivityController<GiftWallActivity> wallFromTheProfile(String paths) throws Exception {
        int port;
        // Let the OS pick a free port, then release it so ApiServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The profile's own paths come first. paths is appended after a comma, so it must be one
        // or more path entries with no leading or trailing comma.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/UserInfo/getUserInfo\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"sex\": \"2\", \"age\": \"24\", \"head_pic\": \"\"}},"
                + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0}, \"c_topic\": [], \"j_topic\": []}}, \"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
                + paths + "}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // Sets the signed-in user to 10001, so the profile of 10002 is another user's.
        MyApp.uid = "10001";

        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app, UserInfoActivity.class).putExtra("uid", "10002")).setup().get();
        // The gift row only records an intent, which is then used to build the wall.
        profile.findViewById(R.id.ll_user_info_gift).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        // Port 1 takes the wall's first load away from ApiServer, so no wall data arrives before
        // the pages exist.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:1");
        ActivityController<GiftWallActivity> controller = Robolectric.buildActivity(GiftWallActivity.class, open).setup();
        ViewPager pages = controller.get().findViewById(R.id.vp_gift_wall);
        // Waits until the pager has made both its pages.
        await(() -> pages.getChildCount() == 2);
        // Restores the host so the pull below, and every later request, reaches the server.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        ((SmartRefreshLayout) pages.getChildAt(0).findViewById(R.id.smart_refresh_normal_list)).autoRefresh();
        // The pull has only been started; callers wait on the lists themselves.
        return controller;
    }

    /**
     * Polls for up to 10 s, idling the main looper 100 ms of virtual time and sleeping 10 ms real
     * time per round. An interrupt becomes an AssertionError.
     */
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
