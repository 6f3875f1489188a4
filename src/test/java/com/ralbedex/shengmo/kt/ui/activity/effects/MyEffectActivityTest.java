/*
 * Opens the user's effects against a local stub server, switches the effect in use and follows the
 * title button to the purchase record. The effect list is fetched once on open and once more after
 * a switch, so the count of getMyEffect requests shows the reload. The record path answers page 0
 * with one row and any other request with retcode 4000.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

/**
 * The user's effects: the one in use is marked, another is switched on after the confirm pop and
 * the list is read again; the record page lists the purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEffectActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void switchesAnEffectAndShowsTheRecord() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Effect 1 has is_default 1, so its row shows the in-use label; effect 2 is the one
        // switched to.
        server = new ApiServer(port, "{\"paths\": {\"/Api/Pay/getMyEffect\": {\"data\": ["
                + "{\"id\": \"1\", \"name\": \"跑车\", \"cover\": \"\", \"is_default\": \"1\"},"
                + "{\"id\": \"2\", \"name\": \"游艇\", \"cover\": \"\", \"is_default\": \"0\"}]},"
                + "\"/Api/Pay/switchCar\": {\"msg\": \"切换成功\"},"
                + "\"/Api/UserInfo/effectRecord\": [{\"params\": {\"page\": \"0\"}, \"data\": ["
                + "{\"content\": \"购买游艇7天\", \"addtime\": \"2024-05-01\"}]}, {\"retcode\": 4000}]}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyEffectActivity.Companion.start(host);
        Activity effects = Robolectric.buildActivity(MyEffectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = effects.findViewById(R.id.recycleView);
        await(() -> grid.getChildCount() == 2);
        assertEquals("使用中", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // Tapping the other effect first shows a tips pop; confirming it sends switchCar with
        // car_id 2, after which the list is fetched again.
        grid.getChildAt(1).performClick();
        TextView info = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_info);
        assertEquals("是否使用当前特效", info.getText().toString());
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> server.requests("/Api/Pay/getMyEffect").size() == 2);
        assertEquals("2", server.requests("/Api/Pay/switchCar").get(0).fields.get("car_id"));

        // The title button starts EffectRecordActivity, whose first row shows the record's
        // content.
        effects.findViewById(R.id.tv_normal_title_more).performClick();
        Intent next = shadowOf(effects).getNextStartedActivity();
        Activity record = Robolectric.buildActivity(EffectRecordActivity.class, next).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_activity_normal_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals("购买游艇7天", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
    }

    private static void await(BooleanSupplier condition) {
        // Each round runs 100 ms of looper time and sleeps 10 ms for the server; failing after 10
        // s.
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
