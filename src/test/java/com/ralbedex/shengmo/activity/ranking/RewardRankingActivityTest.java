/*
 * Opens the reward ranking against a local ApiServer and waits for its two pager pages to show the
 * day's lists. It then switches to the week and checks that both pages empty and that the third
 * request asked for time 2. The wait is PlayBackVideoActivityTest's await.
 */
package com.ralbedex.shengmo.activity.ranking;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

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

/** The reward ranking: the wealth and charm pages of the day, then of the week. */
@RunWith(RobolectricTestRunner.class)
public class RewardRankingActivityTest {

    /**
     * Type 1 with time 1 gets one row and type 2 with time 1 gets two; every other request, the
     * week's included, gets an empty list.
     */
    private static final String DATA = "{\"paths\": {\"/Api/Index/getRewardRankingList\": ["
            + "{\"params\": {\"type\": \"1\", \"time\": \"1\"}, \"data\": [{\"uid\": \"1\", \"nickname\": \"富豪\", \"content\": \"9000\"}]},"
            + "{\"params\": {\"type\": \"2\", \"time\": \"1\"}, \"data\": [{\"uid\": \"2\", \"nickname\": \"魅力\", \"content\": \"800\"},"
            + " {\"uid\": \"3\", \"nickname\": \"星星\", \"content\": \"700\"}]},"
            + "{\"data\": []}]}}";

    private ApiServer server;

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
        MyApp.token = "token10001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheDaysWealthAndCharmThenAsksForTheWeek() {
        RewardRankingActivity activity = Robolectric.buildActivity(RewardRankingActivity.class).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.view_pager_reward_ranking);
        // Page 0 holding one row and page 1 holding two shows that page 0 asked for type 1 and
        // page 1 for type 2.
        await(() -> count(pager, 0) == 1 && count(pager, 1) == 2);

        activity.findViewById(R.id.tv_reward_ranking_time_week).performClick();
        await(() -> count(pager, 0) == 0 && count(pager, 1) == 0);
        // Index 2 is the third request, the first one after the two day requests.
        assertEquals("2", server.requests("/Api/Index/getRewardRankingList").get(2).fields.get("time"));
    }

    private static int count(ViewPager pager, int page) {
        RecyclerView list = (RecyclerView) pager.getChildAt(page);
        // -1 marks a page not yet created or a list without an adapter, so it never equals a count
        // the test waits for, not even 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
