/*
 * Tests GiftPanelPop3 and GiftExhibitionDetailPop in Robolectric against a local ApiServer
 * configured per test through startServer. openPanel serves a list with one gift, one knapsack
 * item and a sendGift reply, builds the panel for type 4 and waits for the balance. firstCell
 * reaches the first cell of a pager's grid so that a test can click it. Each test then posts
 * through the send pop and checks the fields the server received and the text that results. The
 * exhibition test waits on the tip text and checks the rank list against the two user lists in the
 * reply.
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
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Gift panel 3 in a chat with a person: the stand-in's gifts, knapsack and balance show; a gift
 * sent reaches the server and the balance it answers shows; a knapsack gift sent in part leaves
 * the rest in the row. The exhibition detail of a gift ranks its senders and sends it on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelPop3Test {

    /**
     * Every test sets this through openPanel or startServer before stop() uses it.
     */
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Picks a free port, starts the server on it and points the API host there. The signed-in uid
     * is set to 10001.
     */
    private void startServer(String paths) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {" + paths + "}}");
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
    }

    private GiftPanelPop3 openPanel() throws Exception {
        // The goods entry is gift 5 at 10 beans, and the knapsack entry is gift 8 with num 3. The
        // sendGift reply returns a wallet of 80.
        startServer("\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\","
                + " \"goods\": [{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\", \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_lottieurl\": \"\", \"gift_svgaurl\": \"\"}],"
                + " \"knapsack\": [{\"gift_id\": \"8\", \"gift_name\": \"棒棒糖\", \"gift_image\": \"\", \"gift_beans\": \"1\", \"num\": \"3\", \"gift_lottieurl\": \"\", \"gift_svgaurl\": \"\"}],"
                + " \"blindbox\": []}},"
                + "\"/Api/Gift/sendGift\": {\"msg\": \"赠送成功\", \"data\": {\"gift_id\": \"5\", \"gift_name\": \"玫瑰\","
                + " \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\", \"wallet\": \"80\"}}");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 4 is the value the send request is later expected to post as its type field.
        GiftPanelPop3 pop = new GiftPanelPop3(chat, 4, "10002", "10002");
        pop.showPopupWindow();
        await(() -> "100".equals(pop.tvBeans.getText().toString()));
        return pop;
    }

    /**
     * When no page is attached yet, builds page 0 itself, then measures and lays out the grid at
     * 1080x800 so that the holder at position 0 exists.
     */
    private static View firstCell(ViewPager pages) {
        RecyclerView grid = (RecyclerView) (pages.getChildCount() > 0 ? pages.getChildAt(0)
                : pages.getAdapter().instantiateItem(pages, 0));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 800);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void sendsAGiftToThePersonOfTheChat() throws Exception {
        GiftPanelPop3 pop = openPanel();
        firstCell(pop.vpGift).performClick();
        SendGiftPanelPop send = pop.getSendGiftPanelPop();
        // The cell tap gives one and a single plus tap makes two, which is the num asserted below.
        send.findViewById(R.id.tv_send_gift_plus).performClick();
        send.findViewById(R.id.tv_send_gift_send).performClick();

        await(() -> server.requests("/Api/Gift/sendGift").size() == 1);
        ApiServer.Received sent = server.requests("/Api/Gift/sendGift").get(0);
        // "4" is the type passed to the constructor, and "10002" is the user id passed with it.
        assertEquals("4", sent.fields.get("type"));
        assertEquals("10002", sent.fields.get("uid"));
        // A send from the goods page posts send_type 0, while the knapsack test expects 1.
        assertEquals("0", sent.fields.get("send_type"));
        assertEquals("5", sent.fields.get("gift_id"));
        assertEquals("2", sent.fields.get("num"));
        // The reply's wallet is 80. 100 less two gifts at 10 beans gives the same figure.
        await(() -> "80".equals(pop.tvBeans.getText().toString()));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knapsackGiftSentInPartLeavesTheRest() throws Exception {
        GiftPanelPop3 pop = openPanel();
        // The knapsack grid is read only after the tv_free view has been tapped.
        pop.getTvFree().performClick();
        View cell = firstCell(pop.vpKnapsack);
        cell.performClick();
        // Pressed without any plus tap, so one of the three knapsack items is sent.
        pop.getSendGiftPanelPop().findViewById(R.id.tv_send_gift_send).performClick();

        await(() -> server.requests("/Api/Gift/sendGift").size() == 1);
        assertEquals("1", server.requests("/Api/Gift/sendGift").get(0).fields.get("send_type"));
        assertEquals("8", server.requests("/Api/Gift/sendGift").get(0).fields.get("gift_id"));
        TextView count = pop.getKnaspackItemTextView();
        // The reply carries no count, so the 2 shown is the knapsack num of 3 less the one sent,
        // written as name " * " count.
        await(() -> "棒棒糖 * 2".equals(count.getText().toString()));
    }

    @Test
    public void blindBoxesShowForAUserWithoutKnapsack() throws Exception {
        // This list uses the key blindbox, not blindbox_v2, and has empty goods and no knapsack
        // key.
        startServer("\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [],"
                + " \"blindbox\": [{\"id\": \"7\", \"blindbox_name\": \"星盒\", \"blindbox_image\": \"\", \"beans\": \"10\"}]}}");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GiftPanelPop3 pop = new GiftPanelPop3(chat, 4, "10002", "10002");
        pop.showPopupWindow();
        await(() -> "100".equals(pop.tvBeans.getText().toString()));
        assertEquals(1, pop.rvBlindBox.getAdapter().getItemCount());
    }

    @Test
    public void exhibitionDetailRanksAndSendsTheGiftOnConfirm() throws Exception {
        // Template for one rank entry. The %s placeholders take the uid and the nickname in that
        // order.
        String user = "{\"uid\": \"%s\", \"nickname\": \"%s\", \"head_pic\": \"\", \"text\": \"x3\"}";
        // user_data1 holds one user and user_data2 holds two. The rank counts below follow these
        // sizes.
        startServer("\"/Api/Gift/giftWallGiftDetail\": {\"data\": {"
                + "\"user_data1\": [" + String.format(user, "10003", "星河") + "], \"user_data2\": [" + String.format(user, "10004", "小雨")
                + ", " + String.format(user, "10005", "阿木") + "], \"gift_data\": {\"gift_id\": \"5\", \"gift_name\": \"玫瑰\","
                + " \"gift_image\": \"\", \"tips\": \"点亮可展示\", \"rule_url\": \"\", \"send_status\": \"0\", \"send_type\": \"0\"}}},"
                + "\"/Api/Gift/sendGift\": {\"msg\": \"赠送成功\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftExhibitionDetailPop pop = new GiftExhibitionDetailPop(host, "10002", "5");
        pop.showPopupWindow();
        await(() -> "点亮可展示".equals(pop.getTvTips().getText().toString()));
        // 2 matches the two entries of user_data2. After tv_rank_time is tapped, 1 matches the
        // single entry of user_data1.
        assertEquals(2, pop.getRvRank().getAdapter().getItemCount());
        pop.getTvRankTime().performClick();
        assertEquals(1, pop.getRvRank().getAdapter().getItemCount());
        // The help tap opens a tip popup. Only pressing its confirm view leads to the sendGift
        // request.
        pop.getTvHelp().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> server.requests("/Api/Gift/sendGift").size() == 1);
        // The exhibition send posts type 6 for the user given to the pop's constructor.
        assertEquals("6", server.requests("/Api/Gift/sendGift").get(0).fields.get("type"));
        assertEquals("10002", server.requests("/Api/Gift/sendGift").get(0).fields.get("uid"));
    }

    /**
     * Same polling loop as in the other gift test: up to ten seconds, 100 ms of main looper time
     * per pass, then a 10 ms sleep.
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
