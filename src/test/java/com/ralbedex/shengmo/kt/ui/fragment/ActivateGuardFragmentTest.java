/*
 * Buys a guard package in the guard fragment against a local JSON server whose buy endpoint
 * answers retcode 4040. The test gives the fragment an anchor id and hosts it in a bare
 * FragmentActivity. It waits for the package list, taps the activate button and waits for a popup
 * containing the recharge button. It then checks that the buy request named the anchor and the
 * first package.
 */
package com.ralbedex.shengmo.kt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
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

/** Opening a guard: the stand-in's packages show, the first is bought for the anchor, beans short (4040) opens the recharge pop. */
@RunWith(RobolectricTestRunner.class)
public class ActivateGuardFragmentTest {

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void buyingWithoutBeansOpensTheRechargePop() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // getGuardPackage returns a single meal with id 31. buyGuard answers with retcode 4040 and
        // a message, and no data.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Live/getGuardPackage\": {\"data\": {\"text\": \"守护规则\", \"perm_data\": [],"
                + "\"meal_data\": [{\"id\": \"31\", \"type\": \"1\", \"day_desc\": \"7天\", \"beans\": \"700\", \"discount_desc\": \"\", \"meal_desc\": \"\"}]}},"
                + "\"/Api/Live/buyGuard\": {\"retcode\": 4040, \"msg\": \"魔豆不足\"}}}");
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The anchor id is given before the fragment is added, and it comes back as anchor_id in
        // the buy request.
        ActivateGuardFragment fragment = ActivateGuardFragment.Companion.newInstance(1, "守护");
        fragment.initAnchorId("20001");
        // commitNow attaches the fragment synchronously, so getView on the next line is not null.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView goods = fragment.getView().findViewById(R.id.rv_goods);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertEquals("开通守护", ((TextView) fragment.getView().findViewById(R.id.tv_activate)).getText().toString());

        fragment.getView().findViewById(R.id.tv_activate).performClick();
        // The popup is recognised by tv_recharge_go in its content, so any other popup that
        // happens to be the latest one does not satisfy the wait.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_recharge_go) != null);
        ApiServer.Received buy = server.requests("/Api/Live/buyGuard").get(0);
        assertEquals("20001", buy.fields.get("anchor_id"));
        // pid is the id of the only meal in the package response.
        assertEquals("31", buy.fields.get("pid"));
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
