/*
 * Runs the topping-card purchase path against a local ApiServer. RechargeGiftActivity's topping
 * button starts the intent that opens DynamicToppingActivity, which loads one goods item (bag 91)
 * and a card balance of 2. Buying with WeChat sends createOrder for bag 91, then payOrder with
 * pay_type 2. The test waits for the toast shown when WeChat Pay cannot be opened, then checks the
 * recorded request fields. It also checks that wallet info was read once and the balance still
 * reads 2.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Topping cards from the purse's recharge page: the stand-in's goods and card balance show; a
 * WeChat purchase is ordered, and the payment stand-in leaves it unpaid (no card added).
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicToppingActivityTest {

    /**
     * Set by the test; stop has no null check, so the test must reach the assignment.
     */
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void weChatPurchaseStaysUnpaid() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The scripted replies: a wallet, one bag, a card count of 2, order 9101 and the WeChat
        // payment parameters payOrder returns.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Pay/getMyWallet\": {\"data\": {\"wallet\": \"5\"}},"
                + "\"/Api/Pay/getBagList\": {\"data\": [{\"bag_id\": \"91\", \"bag_name\": \"置顶卡x1\", \"bag_total_jg\": \"6\", \"bag_beans\": \"60\"}]},"
                + "\"/Api/Pay/getUserWalletInfo\": {\"data\": {\"zd_card\": \"2\"}},"
                + "\"/Api/Pay/createOrder\": {\"data\": {\"order_id\": \"9101\"}},"
                + "\"/Api/Pay/payOrder\": {\"data\": {\"wx_data\": {\"appid\": \"wx1\", \"partnerid\": \"p\", \"prepayid\": \"pp\","
                + "\"noncestr\": \"n\", \"timestamp\": 1700000000, \"sign\": \"s\", \"package\": \"Sign=WXPay\"}}}}}");
        server.start();
        // Must be stored before any activity is built so every request goes to this server.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        // Gives the screens a signed-in user id; it is a static field, not reset here.
        MyApp.uid = "10001";

        Activity purse = Robolectric.buildActivity(RechargeGiftActivity.class).setup().get();
        purse.findViewById(R.id.mChongzhi_tuidingka).performClick();
        // The purse only records the intent; the topping screen is built from it so it gets the
        // same extras.
        Intent next = shadowOf(purse).getNextStartedActivity();
        DynamicToppingActivity topping = Robolectric.buildActivity(DynamicToppingActivity.class, next).setup().get();
        RecyclerView goods = topping.findViewById(R.id.rv_dynamic_topping);
        // Goods and balance come from separate requests, so each is waited for on its own.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        await(() -> "2".equals(((TextView) topping.findViewById(R.id.tv_balance)).getText().toString()));

        topping.findViewById(R.id.tv_buy).performClick();
        // The payment chooser is a popup window, read from the application's shadow rather than
        // the activity's.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_pay_wechat).performClick();

        // This toast marks that the payment could not go on, ending the purchase unpaid.
        await(() -> "无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));
        // fields holds the form fields of each received request; get(0) is the first createOrder.
        assertEquals("91", server.requests("/Api/Pay/createOrder").get(0).fields.get("bag_id"));
        assertEquals("2", server.requests("/Api/Pay/payOrder").get(0).fields.get("pay_type"));
        // A single wallet-info read means no refresh followed the unpaid payment, which the
        // unchanged balance of 2 confirms.
        assertEquals(1, server.requests("/Api/Pay/getUserWalletInfo").size());
        assertEquals("2", ((TextView) topping.findViewById(R.id.tv_balance)).getText().toString());
    }

    /**
     * Polls for up to 10 s, idling the main looper 100 ms of virtual time and sleeping 10 ms real
     * time per round.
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
