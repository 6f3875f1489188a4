/*
 * Drives AccountStatusActivity against a local ApiServer scripted by DATA. The block list loads,
 * and the single block's confirm button leads through a confirm popup to a payment menu. Choosing
 * its first item asks /Api/Pay/alipayCzcharge for an order. The test waits for the cancel toast,
 * then checks that the order was requested once and the block list was read only once, so the
 * unpaid result caused no reload. stop tears down controller and server, both of which the test
 * must have set.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The account status: its blocks, and an early unsealing that the payment (answering unpaid) leaves in force. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusActivityTest {

    /**
     * One block plus the order reply. The adapter shows two items for this single block, so the
     * block itself sits at adapter position 1.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/UserInfo/getAccountBlockData\": {\"data\": {\"block_text\": \"付费可提前解封\", \"block_data\": [{\"block_id\": \"9\","
            + " \"block_str\": \"禁言30天\", \"block_price\": \"60元\", \"addtime_str\": \"2026-12-01\", \"deblockingtime_str\": \"\", \"zf_url\": \"\"}]}},"
            + "\"/Api/Pay/alipayCzcharge\": {\"data\": {\"ali_data\": \"order-9\"}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Assigned by the test; stop destroys it after the server-backed run.
     */
    private ActivityController<AccountStatusActivity> controller;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void anUnpaidUnsealingLeavesTheBlockInForce() throws Exception {
        int port;
        // Let the OS pick a free port, then release it so ApiServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        // Stored before the activity is built so its first request reaches this server.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);

        controller = Robolectric.buildActivity(AccountStatusActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_activity_normal_list);
        // Waits until the block list has answered and the adapter holds both items.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out the RecyclerView by itself. Without this exact 1080×1920
        // measure and layout, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View block = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("禁言30天", ((TextView) block.findViewById(R.id.tv_item_content)).getText().toString());

        block.findViewById(R.id.tv_item_confirm).performClick();
        // Runs the click's posted work so the confirm popup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's confirm opens a dialog whose list is the payment menu; item 0 leads to the
        // alipayCzcharge request.
        AlertDialog payMenu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(payMenu).clickOnItem(0);

        await(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.requests("/Api/Pay/alipayCzcharge").size());
        // Still one read of the block list: an unpaid result leaves the block data as loaded.
        assertEquals(1, server.requests("/Api/UserInfo/getAccountBlockData").size());
    }

    /**
     * Same polling as elsewhere: virtual time advances 100 ms and real time 10 ms per round,
     * failing after 10 s.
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
