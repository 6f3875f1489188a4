/*
 * Robolectric tests of LinkRankingActivity against an ApiServer stub that is started before each
 * test and stopped after it. The polling helpers come from PlayBackVideoActivityTest and the
 * pull-up gesture from NormalListFragmentPagingTest. One test checks the first row and the way to
 * the reward ranking. The other drives paging: page 0 succeeds, page 1 fails with retcode 5000,
 * and the next pull-up must ask for page 1 again.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.awaitRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.ranking.RewardRankingActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragmentPagingTest;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/** The link ranking: the day's anchors by link time, and the way to the app's reward ranking. */
@RunWith(RobolectricTestRunner.class)
public class LinkRankingActivityTest {

    /**
     * Entries are matched by params. Type 0 page 0 gives one anchor, 主播甲; type 0 page 1 gives
     * retcode 5000 with msg 网络繁忙; a last entry with no params returns an empty list.
     */
    private static final String DATA = "{\"paths\": {\"/Api/Message/getLinkRankList\": ["
            + "{\"params\": {\"type\": \"0\", \"page\": \"0\"}, \"data\": [{\"anchor_uid\": \"20001\", \"nickname\": \"主播甲\","
            + " \"content\": \"连麦30分钟\"}]},"
            + " {\"params\": {\"type\": \"0\", \"page\": \"1\"}, \"retcode\": 5000, \"msg\": \"网络繁忙\"}, {\"data\": []}]}}";

    private ApiServer server;
    private ActivityController<LinkRankingActivity> controller;

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        // The requests are made as user 10001 with this token.
        MyApp.token = "token10001";
    }

    @After
    public void stop() {
        // controller is set by each test before its first wait, so teardown can take the activity
        // through its remaining lifecycle.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void showsTheDaysLinkRankingAndOpensTheRewardRanking() {
        // visible() also makes the activity's window visible, on top of what setup() does.
        controller = Robolectric.buildActivity(LinkRankingActivity.class).setup().visible();
        LinkRankingActivity ranking = controller.get();
        // awaitRow waits until a row shows 主播甲 and hands back its view.
        awaitRow(ranking, "主播甲");

        ranking.findViewById(R.id.tv_ranking_app).performClick();
        Intent next = shadowOf(ranking).getNextStartedActivity();
        // The reward ranking button opens RewardRankingActivity.
        assertEquals(RewardRankingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A next page that failed is asked for again by the next pull-up, not skipped. */
    @Test
    public void aFailedNextPageIsAskedForAgain() {
        controller = Robolectric.buildActivity(LinkRankingActivity.class).setup().visible();
        // Walks up from the row to the SmartRefreshLayout that holds the list; this relies on such
        // an ancestor existing, or the walk ends in a null.
        View refresh = awaitRow(controller.get(), "主播甲");
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        View list = refresh;
        String path = "/Api/Message/getLinkRankList";
        // The pull-up is repeated on every poll until the stub has recorded a second request, the
        // page 1 that fails.
        await(() -> {
            NormalListFragmentPagingTest.pullUp(list);
            return server.requests(path).size() >= 2;
        });
        // Pulling again until a third request arrives; it must not be treated as the end of the
        // list.
        await(() -> {
            NormalListFragmentPagingTest.pullUp(list);
            return server.requests(path).size() >= 3;
        });
        // Requests go 0, 1, 1: the failed page 1 did not move the page counter on, so the retry
        // asks for page 1 again.
        assertEquals("1", server.requests(path).get(1).fields.get("page"));
        assertEquals("1", server.requests(path).get(2).fields.get("page"));
    }
}
