/*
 * Opens the live ranking against a local ApiServer that answers the anchor rank list. It waits
 * until the list has laid out two rows, then checks each row's name and live badge and the type
 * the first request carried.
 */
package com.ralbedex.shengmo.activity.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import java.util.function.BooleanSupplier;

/** The live ranking shows the server's day ranking of anchors, a live anchor with its badge. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveRankingActivityTest {

    /**
     * Requests with type 0 get two anchors, the first live and the second not; any other request
     * gets retcode 4000.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Live/getLiveAnchorRankList\": [{\"params\": {\"type\": \"0\"}, \"data\": ["
            + "  {\"uid\": \"20001\", \"nickname\": \"主播甲\", \"content\": \"9000魔豆\", \"anchor_is_live\": \"1\"},"
            + "  {\"uid\": \"20002\", \"nickname\": \"主播乙\", \"content\": \"800魔豆\", \"anchor_is_live\": \"0\"}]},"
            + "  {\"retcode\": 4000, \"msg\": \"没有更多\"}]"
            + "}}";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        int port;
        // Port 0 yields a free port; the socket closes before ApiServer binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        MyApp.token = "token10001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheDayRanking() {
        // visible() attaches the window so that rows can be laid out and shown.
        NewLiveRankingActivity activity = Robolectric.buildActivity(NewLiveRankingActivity.class).setup().visible().get();
        await(() -> {
            // The list is looked up on every poll and laid out once it holds two items, because a
            // RecyclerView attaches children only in a layout pass. The wait ends when two
            // children exist.
            RecyclerView rv = activity.findViewById(R.id.rv_fragment_live_ranking);
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() < 2) return false;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() >= 2;
        });
        RecyclerView rv = activity.findViewById(R.id.rv_fragment_live_ranking);
        // Child 0 is 主播甲 with anchor_is_live 1, so its badge shows; the second row's 0 hides it.
        View first = rv.getChildAt(0);
        assertEquals("主播甲", ((TextView) first.findViewById(R.id.tv_item_live_rank_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_live_rank_living).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_item_live_rank_living).getVisibility());
        assertEquals("0", server.requests("/Api/Live/getLiveAnchorRankList").get(0).fields.get("type"));
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // This loop stops at the deadline instead of failing inside it, and the final assertion
        // rechecks the condition, so a condition met on the last poll still passes. idle() runs
        // only what is due now and does not move the clock.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
