/*
 * Drives the VIP center against a local ApiServer that answers the app's pay requests from DATA
 * and records what it receives. Each test opens the center through its own start method and waits
 * until the package list and the VIP info have both loaded. It then lays the window out, picks the
 * second package and buys it with money or with beans. The recorded request fields, toasts, pops
 * and started intents show how the app handled each answer.
 */
package com.ralbedex.shengmo.activity.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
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
 * The VIP center as the app opens it (VipMemberCenterActivity.start): the stand-in's packages, a
 * money purchase that the payment stand-in leaves unpaid, and a bean purchase the server refuses
 * with 4040, which opens the recharge pop and from there the purse's recharge page.
 */
@RunWith(RobolectricTestRunner.class)
public class VipMemberCenterActivityTest {

    /**
     * Under getBagList, the entry with params serves requests whose type is 10 with two packages,
     * and the bare entry gives an empty list to the rest. Under payOrder, pay_type 1 (beans) gets
     * retcode 4040 and any other pay type gets an Alipay order string. getMyWallet's 120 is the
     * balance that both the recharge pop and the purse page show.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Pay/getBagList\": [{\"params\": {\"type\": \"10\"}, \"data\": ["
            + "{\"bag_id\": \"71\", \"bag_name\": \"月卡\", \"bag_total_jg\": \"30\", \"bag_beans\": \"300\"},"
            + "{\"bag_id\": \"72\", \"bag_name\": \"年卡\", \"bag_total_jg\": \"298\", \"bag_beans\": \"2980\"}]},"
            + "{\"data\": []}],"
            + "\"/Api/Pay/getVipInfo\": {\"data\": {\"nickname\": \"小圣\", \"vip_time\": \"\"}},"
            + "\"/Api/Pay/createOrder\": {\"data\": {\"order_id\": \"9001\"}},"
            + "\"/Api/Pay/payOrder\": [{\"params\": {\"pay_type\": \"1\"}, \"retcode\": 4040, \"msg\": \"魔豆不足\"},"
            + "{\"data\": {\"ali_data\": \"alipay-order-9001\"}}],"
            + "\"/Api/Pay/getVipSort\": {\"data\": {\"list\": [\"3\"]}},"
            + "\"/Api/Pay/getVipComparison\": {\"data\": {\"list\": []}},"
            + "\"/Api/Pay/getRolePrivilege\": {\"data\": {\"list\": []}},"
            + "\"/Api/Pay/getMyWallet\": {\"data\": {\"wallet\": \"120\"}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void signedInWithServer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, and the socket is closed right away so
        // ApiServer can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        // Points the app's API base URL at the local server through the saved preferences, and
        // sets MyApp.uid as the signed-in user.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
    }

    @After
    public void stop() {
        server.stop();
    }

    private VipMemberCenterActivity openCenterAndChooseYear() {
        VipMemberCenterActivity.start(app);
        // VipMemberCenterActivity.start only sends an intent through the application, so the test
        // takes that intent from the application's shadow and builds the activity from it with the
        // same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        VipMemberCenterActivity center = Robolectric.buildActivity(VipMemberCenterActivity.class, intent).setup().get();
        RecyclerView packages = center.findViewById(R.id.rv_fragment_vip);
        await(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 2);
        // Waiting for 未开通 means getVipInfo has answered with its empty vip_time, so the single
        // getVipInfo request counted later is this first load.
        await(() -> "未开通".equals(center.tvVipCenterDueDateVip.getText().toString()));
        // A RecyclerView creates view holders only in a layout pass; without it,
        // findViewHolderForAdapterPosition(1) returns null. Position 1 is bag_id 72 at 298.
        layout(center);
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("合计：¥298", center.tvVipCenterTotalPrice.getText().toString());
        return center;
    }

    @Test
    public void moneyPurchaseStaysUnpaid() {
        VipMemberCenterActivity center = openCenterAndChooseYear();
        center.tvVipCenterBuyMoney.performClick();
        latestPopup().getContentView().findViewById(R.id.ll_pay_ali).performClick();

        // pay_type 3 is not the 4040 case, so payOrder answers with the Alipay string and the
        // purchase ends with the 用户取消 toast.
        await(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("72", server.requests("/Api/Pay/createOrder").get(0).fields.get("bag_id"));
        assertEquals("3", server.requests("/Api/Pay/payOrder").get(0).fields.get("pay_type"));
        // no payment came back, so the due dates are not read again and no VIP shows
        assertEquals(1, server.requests("/Api/Pay/getVipInfo").size());
        assertEquals("未开通", center.tvVipCenterDueDateVip.getText().toString());
    }

    @Test
    public void beansShortOpensRechargeAndThePurse() {
        VipMemberCenterActivity center = openCenterAndChooseYear();
        // The bean purchase sends payOrder with pay_type 1, which is answered with 4040, and the
        // center then shows the recharge pop.
        center.tvVipCenterBuyBeans.performClick();

        // The latest popup is null until one is shown, so the wait holds until a showing pop
        // contains tv_recharge_go.
        await(() -> latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.tv_recharge_go) != null);
        View pop = latestPopup().getContentView();
        await(() -> "余额：120魔豆".equals(((TextView) pop.findViewById(R.id.tv_recharge_balance)).getText().toString()));
        pop.findViewById(R.id.tv_recharge_go).performClick();

        // The purse page is started from the center, so its intent is read from the center's
        // shadow and not the application's.
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(RechargeGiftActivity.class.getName(), next.getComponent().getClassName());
        Activity purse = Robolectric.buildActivity(RechargeGiftActivity.class, next).setup().get();
        await(() -> "120".equals(((TextView) purse.findViewById(R.id.mMypurse_Moudou)).getText().toString()));
        assertEquals(6, ((GridView) purse.findViewById(R.id.mChongzhi_gridview)).getAdapter().getCount());
    }

    private static PopupWindow latestPopup() {
        // Reads the application's shadow, so a pop shown by any activity is found; returns null
        // before any pop has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at exactly 1080 by 1920 pixels and lays it out at that size, so
        // the lists inside it attach their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Fails once ten seconds have passed. idleFor moves the main looper's clock 100 ms and
            // runs what is due, delayed posts included. The sleep gives the server thread time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
