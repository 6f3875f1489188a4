/*
 * Tests the chat red-bag screen against a local JSON server. openFromAChat starts the server,
 * points the API host at it and signs in user 10001. It then builds the screen from the intent
 * that the screen's start helper fires from a bare activity, with 10002 as the recipient. Each
 * test fills in an amount, taps give, confirms the cost popup, waits for the screen to finish and
 * reads the posted fields from the server's request log. stop closes the server that the test's
 * call to openFromAChat created.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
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

/** A beans red bag to a user: the stand-in's config shows, the confirmed bag reaches the server, the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SendChatRedBagActivityTest {

    /**
     * Assigned by openFromAChat, so every test must call it before stop runs.
     */
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sendsABeansBagToTheUser() throws Exception {
        // The config supplies the name and tip1, and the gift list offers 100 beans with no goods
        // or package gifts, so only the beans form is used.
        Activity screen = openFromAChat("{\"paths\": {"
                + "\"/Api/Gift/getRedBagConfig\": {\"data\": {\"name\": \"阿魔\", \"pic\": \"\", \"tip1\": \"魔豆红包24小时未领取退回\", \"tip2\": \"礼物红包\"}},"
                + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [], \"knapsack\": []}},"
                + "\"/Api/Gift/sendC2CRedBag\": {\"msg\": \"发送成功\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        // The tip is set when the config response arrives, so it is polled first. The name from
        // the same response is then checked directly.
        await(() -> "魔豆红包24小时未领取退回".equals(((TextView) screen.findViewById(R.id.tv_tip)).getText().toString()));
        assertEquals("阿魔", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_num_beans)).setText("50");
        screen.findViewById(R.id.tv_give).performClick();
        // Give opens a confirmation popup, and its confirm button is what sends the bag.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();

        // The screen finishes after the send, so once isFinishing is true the request is already
        // in the server's log.
        await(screen::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Gift/sendC2CRedBag").get(0);
        assertEquals("10002", sent.fields.get("uid"));
        // The 50 typed into the beans field arrives unchanged, and uid is the recipient passed to
        // start.
        assertEquals("50", sent.fields.get("beans"));
    }

    @Test
    public void aShopGiftPickedBeforeOpeningThePackageTabStillCostsBeans() throws Exception {
        Activity screen = openFromAChat("{\"paths\": {"
                + "\"/Api/Gift/getRedBagConfig\": {\"data\": {\"name\": \"阿魔\", \"pic\": \"\", \"tip1\": \"\", \"tip2\": \"礼物红包\"}},"
                + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\","
                + " \"goods\": [{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\", \"gift_beans\": \"10\"}],"
                + " \"knapsack\": [{\"gift_id\": \"9\", \"gift_name\": \"棒棒糖\", \"gift_beans\": \"2\", \"num\": \"3\"}]}},"
                + "\"/Api/Gift/sendGiftRedBagToUser\": {\"msg\": \"发送成功\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView gifts = screen.findViewById(R.id.rv_gift);
        // The shop list shows one row, for its only goods entry.
        await(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);

        // Switches to the gift form. rv_gift must be measured and laid out before a view holder
        // exists for position 0.
        screen.findViewById(R.id.tv_gift_bag).performClick();
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 400);
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gift_1).performClick();
        // Opening the package tab after the pick is the case under test: the shop gift must still
        // be the one that is sent and charged.
        screen.findViewById(R.id.tv_package).performClick();
        ((EditText) screen.findViewById(R.id.et_num_gift)).setText("2");
        screen.findViewById(R.id.tv_give).performClick();

        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertNotNull("the shop gift went out with no cost confirmation", pop);
        // 20 is the count of 2 times the shop gift's gift_beans of 10.
        assertEquals("本次赠送红包需要花费20魔豆，是否赠送？",
                ((TextView) pop.getContentView().findViewById(R.id.tv_pop_normal_tips_info)).getText().toString());
        pop.getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();

        await(screen::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Gift/sendGiftRedBagToUser").get(0);
        assertEquals("1", sent.fields.get("type"));
        // gift_id 5 is the shop gift. The package gift would have sent 9.
        assertEquals("5", sent.fields.get("gift_id"));
    }

    /** Serves the data, signs in 10001 and opens the screen as a chat with 10002 starts it. */
    private Activity openFromAChat(String data) throws Exception {
        // Binds port 0 to get a free port number, then closes the socket so ApiServer can take
        // that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, data);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // The sender is set in MyApp's static uid before the screen is built.
        MyApp.uid = "10001";

        // A bare activity plays the chat. Robolectric records the intent that start fires instead
        // of launching it, and the next line reads that intent back.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        SendChatRedBagActivity.Companion.start(chat, 1, "10002", "");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Building the screen from that intent gives it the extras that start put in, including
        // the recipient 10002.
        return Robolectric.buildActivity(SendChatRedBagActivity.class, intent).setup().get();
    }

    /**
     * Polls for at most 10 seconds of wall time, running main-looper tasks for 100 ms of simulated
     * time and sleeping 10 ms of real time each round. It fails with "timed out" when the deadline
     * passes.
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
