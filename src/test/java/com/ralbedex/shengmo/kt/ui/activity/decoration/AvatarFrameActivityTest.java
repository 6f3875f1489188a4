/*
 * Opens the level benefits pop against a local stub server and follows its avatar frame row into
 * the frame screen, checking the requests that wearing and buying send. Two frame categories come
 * back: level frame 11 is unlocked, and bought frame 21 is locked with one offer of 100 beans for
 * 7 days. Popup lists and pager grids are measured and laid out by hand through layout and grid so
 * their children exist before they are clicked. await lets the looper and the server run until
 * each step's result shows.
 */
package com.ralbedex.shengmo.kt.ui.activity.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.view.LiveLevelBenefitsPop;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The level benefits' avatar frame row opens the frames: an unlocked frame is worn; a locked one
 * to buy takes a number of days, is bought with beans and worn once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarFrameActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void benefitOpensTheFramesWhichAreWornAndBought() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Frame template filled with id, title, use_desc and is_lock; every frame offers the same
        // 100 beans for 7 days.
        String frame = "{\"id\": \"%s\", \"title\": \"%s\", \"use_desc\": \"%s\", \"use_tips\": \"\", \"is_lock\": \"%s\","
                + " \"role_frame\": \"\", \"svga_url\": \"\", \"head_pic\": \"\", \"use_type\": \"\","
                + " \"beans_data\": [{\"beans\": \"100\", \"day\": \"7\", \"beans_str\": \"100魔豆\", \"day_str\": \"7天\"}]}";
        // Frame data is keyed by category type: type 1 gives frame 11 with is_lock 0, type 2 gives
        // frame 21 with is_lock 1, and wallet 500 is the balance the buy pop must show.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Pay/getUserLevelPrivilege\": {\"data\": {\"level\": 3, \"progress\": 40, \"diff_tips\": \"\","
                + " \"list\": [{\"level\": 3, \"title\": \"专属头像框\", \"desc\": \"\", \"icon\": \"\", \"state\": \"1\", \"type\": \"2\", \"type_id\": \"\"}]}},"
                + "\"/Api/Pay/getAvatarFrameCategory\": {\"data\": {\"head_pic\": \"\", \"role_frame\": \"\", \"svga_url\": \"\","
                + " \"list\": [{\"type\": 1, \"name\": \"等级\"}, {\"type\": 2, \"name\": \"购买\"}]}},"
                + "\"/Api/Pay/getAvatarFrameData\": [{\"params\": {\"type\": \"1\"}, \"data\": {\"head_pic\": \"\", \"role_frame\": \"\", \"list\": ["
                + String.format(frame, "11", "青铜框", "等级3可用", "0") + "]}},"
                + " {\"params\": {\"type\": \"2\"}, \"data\": {\"head_pic\": \"\", \"role_frame\": \"\", \"list\": ["
                + String.format(frame, "21", "星光框", "购买", "1") + "]}}],"
                + "\"/Api/Pay/setUserAvatarFrame\": {\"msg\": \"佩戴成功\"},"
                + "\"/Api/Pay/getMyWallet\": {\"data\": {\"wallet\": \"500\"}},"
                + "\"/Api/Pay/buyAvatarFrame\": {\"msg\": \"购买成功\"}}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // The pop's privilege list holds one row, the avatar frame with type 2; it is laid out so
        // that row can be clicked, and the click starts AvatarFrameActivity from the host.
        LiveLevelBenefitsPop benefits = new LiveLevelBenefitsPop(room, "2");
        benefits.showPopupWindow();
        RecyclerView rows = benefits.getRvList();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(room).getNextStartedActivity();
        Activity frames = Robolectric.buildActivity(AvatarFrameActivity.class, open).setup().get();
        ViewPager pages = frames.findViewById(R.id.vp_normal);
        // Each page's grid holds the header plus one frame, so a count of 2 means that category's
        // frames have loaded.
        await(() -> pages.getChildCount() == 2 && grid(pages, 0).getChildCount() == 2);

        // Selecting the unlocked frame makes the use button offer to wear it, and the click sends
        // setUserAvatarFrame with id 11.
        grid(pages, 0).getChildAt(1).performClick();
        TextView use = pages.getChildAt(0).findViewById(R.id.tv_use);
        assertEquals("点击佩戴", use.getText().toString());
        use.performClick();
        await(() -> server.requests("/Api/Pay/setUserAvatarFrame").size() == 1);
        assertEquals("11", server.requests("/Api/Pay/setUserAvatarFrame").get(0).fields.get("id"));

        // The second page loads its own category; the locked frame's use button opens the buy pop
        // instead, which shows the wallet balance.
        pages.setCurrentItem(1);
        await(() -> grid(pages, 1).getChildCount() == 2);
        grid(pages, 1).getChildAt(1).performClick();
        pages.getChildAt(1).findViewById(R.id.tv_use).performClick();
        View buy = shadowOf(app).getLatestPopupWindow().getContentView();
        await(() -> "500".equals(((TextView) buy.findViewById(R.id.tv_balance)).getText().toString()));
        RecyclerView days = buy.findViewById(R.id.rv_list);
        // The day list is laid out so its one offer, 7 days, can be chosen; buying sends
        // buyAvatarFrame with id 21 and day 7.
        layout(days);
        days.getChildAt(0).performClick();
        buy.findViewById(R.id.tv_buy).performClick();
        await(() -> server.requests("/Api/Pay/buyAvatarFrame").size() == 1);
        assertEquals("21", server.requests("/Api/Pay/buyAvatarFrame").get(0).fields.get("id"));
        assertEquals("7", server.requests("/Api/Pay/buyAvatarFrame").get(0).fields.get("day"));
        // After the purchase a tips pop becomes the latest pop, so the wait holds until its
        // confirm exists; confirming wears the new frame as a second setUserAvatarFrame with id
        // 21.
        await(() -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm) != null);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> server.requests("/Api/Pay/setUserAvatarFrame").size() == 2);
        assertEquals("21", server.requests("/Api/Pay/setUserAvatarFrame").get(1).fields.get("id"));
    }

    /** A page's frames (the grid's first child is the header). */
    private static RecyclerView grid(ViewPager pages, int page) {
        // Laid out on every call so that rows loaded since the previous call are attached.
        RecyclerView grid = pages.getChildAt(page).findViewById(R.id.rv_normal_list);
        layout(grid);
        return grid;
    }

    private static void layout(View view) {
        // Exact specs give the view a fixed 1080 by 1600 size, room enough for the few rows here.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    private static void await(BooleanSupplier condition) {
        // Each round gives the looper 100 ms of fake time and the server 10 ms of real time, and
        // the test fails after 10 s.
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
