package com.ralbedex.shengmo.kt.ui.activity.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sendsABeansBagToTheUser() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Gift/getRedBagConfig\": {\"data\": {\"name\": \"阿魔\", \"pic\": \"\", \"tip1\": \"魔豆红包24小时未领取退回\", \"tip2\": \"礼物红包\"}},"
                + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [], \"knapsack\": []}},"
                + "\"/Api/Gift/sendC2CRedBag\": {\"msg\": \"发送成功\"}}}");
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        SendChatRedBagActivity.Companion.start(chat, 1, "10002", "");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SendChatRedBagActivity.class, intent).setup().get();
        await(() -> "魔豆红包24小时未领取退回".equals(((TextView) screen.findViewById(R.id.tv_tip)).getText().toString()));
        assertEquals("阿魔", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_num_beans)).setText("50");
        screen.findViewById(R.id.tv_give).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();

        await(screen::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Gift/sendC2CRedBag").get(0);
        assertEquals("10002", sent.fields.get("uid"));
        assertEquals("50", sent.fields.get("beans"));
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
