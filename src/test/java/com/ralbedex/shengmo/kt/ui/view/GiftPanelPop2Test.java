/*
 * Tests GiftPanelPop2 inside a Robolectric activity against a local ApiServer, whose JSON path
 * table decides each reply. Each test points the app's API host at a newly chosen port and sets
 * the signed-in uid, then shows the pop. It then polls until the balance text reads the rich_beans
 * value from the reply. openPanelAndSendFirstGift taps the first grid cell, raises the count with
 * the plus button and presses send. The tests then check the posted fields, the balance or the
 * latest popup. await alternates running the main looper with short sleeps, so that replies
 * arriving on network threads are delivered.
 */
package com.ralbedex.shengmo.kt.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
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

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A user's gift panel: the stand-in's gifts and balance show, a gift sent reaches the server and
 * its price leaves the balance; a send the beans don't cover (4040) opens the recharge pop.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelPop2Test {

    /**
     * Gift list reply with 100 beans and two goods. The first, gift 5 at 10 beans, is the cell the
     * helper taps, so sending three of it totals 30 and leaves 70.
     */
    private static final String GIFTS = "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": ["
            + "{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\", \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\"},"
            + "{\"gift_id\": \"6\", \"gift_name\": \"跑车\", \"gift_image\": \"\", \"gift_beans\": \"500\", \"gift_svgaurl\": \"\"}],"
            + "\"knapsack\": [], \"blindbox_v2\": []}}";

    private ApiServer server;

    /**
     * Port 0 makes the OS pick a free port. The socket is closed before ApiServer binds the same
     * number.
     */
    private void startServer(String paths) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {" + paths + "}}");
        server.start();
        // This must run before the pop is built so that its requests reach this server. Uid 10001
        // is the sender, kept apart from the 10002 recipient asserted later.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
    }

    /**
     * Cleared before each test so that stop() can tell whether the test started a server.
     */
    @Before
    public void noServerYet() {
        server = null;
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private GiftPanelPop2 openPanelAndSendFirstGift(int count) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The two "10002" arguments are the user the panel sends to, and the later assertion on
        // pid checks that value.
        GiftPanelPop2 pop = new GiftPanelPop2(host, 2, "10002", "10002");
        pop.showPopupWindow();
        // Waiting for the balance shows that the gift list reply has been applied before the grid
        // is read.
        await(() -> "100".equals(pop.getTvBeans().getText().toString()));
        ViewPager pages = pop.getVpGift();
        // The ViewPager may not have attached its first page yet. In that case instantiateItem
        // builds page 0 directly so that the grid can still be reached.
        RecyclerView grid = (RecyclerView) (pages.getChildCount() > 0 ? pages.getChildAt(0)
                : pages.getAdapter().instantiateItem(pages, 0));
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid gets no size from a real layout pass, so it is measured and laid out at
        // 1080x800 by hand. Without this, findViewHolderForAdapterPosition finds no holder to
        // click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        SendGiftPanelPop send = pop.getSendGiftPanelPop();
        // Starts at 1 because tapping the cell already gives a count of one. A count of 3
        // therefore means two plus taps.
        for (int i = 1; i < count; i++) send.findViewById(R.id.tv_send_gift_plus).performClick();
        send.findViewById(R.id.tv_send_gift_send).performClick();
        return pop;
    }

    @Test
    public void sendsAGiftToTheUser() throws Exception {
        startServer(GIFTS + ", \"/Api/Gift/sendGiftToPerson\": {\"msg\": \"赠送成功\"}");
        GiftPanelPop2 pop = openPanelAndSendFirstGift(3);

        // The send request goes out off the main thread, so the test polls for it rather than
        // checking at once.
        await(() -> server.requests("/Api/Gift/sendGiftToPerson").size() == 1);
        assertEquals("10002", server.requests("/Api/Gift/sendGiftToPerson").get(0).fields.get("pid"));
        assertEquals("5", server.requests("/Api/Gift/sendGiftToPerson").get(0).fields.get("gift_id"));
        // 30 is the count of 3 times gift_beans 10.
        assertEquals("30", server.requests("/Api/Gift/sendGiftToPerson").get(0).fields.get("total_price"));
        // The reply carries only a msg and no wallet, so the drop from 100 to 70 has to come from
        // the panel's own subtraction.
        await(() -> "70".equals(pop.getTvBeans().getText().toString()));
    }

    @Test
    public void beansShortOpensTheRechargePop() throws Exception {
        // Retcode 4040 makes this send fail.
        startServer(GIFTS + ", \"/Api/Gift/sendGiftToPerson\": {\"retcode\": 4040, \"msg\": \"魔豆不足\"}");
        GiftPanelPop2 pop = openPanelAndSendFirstGift(1);

        // The recharge pop is recognised by a tv_recharge_go view inside the latest popup window.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_recharge_go) != null);
        // A refused send must leave the shown balance at the 100 from the list reply.
        assertEquals("100", pop.getTvBeans().getText().toString());
    }

    @Test
    public void blindBoxesShowForAUserWithoutKnapsack() throws Exception {
        // This reply has no knapsack key at all, only one goods entry and one blindbox_v2 entry.
        startServer("\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": ["
                + "{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\", \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\"}],"
                + " \"blindbox_v2\": [{\"id\": \"7\", \"blindbox_name\": \"星盒\", \"blindbox_image\": \"\", \"beans\": \"10\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftPanelPop2 pop = new GiftPanelPop2(host, 2, "10002", "10002");
        pop.showPopupWindow();
        await(() -> "100".equals(pop.getTvBeans().getText().toString()));
        assertEquals(1, pop.getRvBlindBox().getAdapter().getItemCount());
    }

    /**
     * Polls the condition for up to ten seconds. Each pass advances the main looper clock by 100
     * ms, which runs posted and delayed work, then sleeps 10 ms so that network threads can
     * progress. Once time runs out, assertTrue fails with "timed out".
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
