/*
 * Robolectric tests of NormalCollectActivity and InsertCollectPop against an ApiServer stub that
 * is started before each test and stopped after it. The test object registers itself on EventBus's
 * default bus in setup, and onPicked keeps the AtLivePlaybackEventBean posted when a playback is
 * chosen. Both tests wait for that field and read the picked id and title from it. The polling
 * helpers come from PlayBackVideoActivityTest.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.awaitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbedex.shengmo.R;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.bean.AtLivePlaybackEventBean;
import com.ralbedex.shengmo.kt.ui.view.InsertCollectPop;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/**
 * The collections as the "my" tab opens them: the collected dynamics, the playbacks (one picked for an @);
 * the insert-collect pop, which no file of the build opens yet, picks one the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalCollectActivityTest {

    /**
     * Each list answers page 0 with one item: dynamic 501 titled 收藏的动态 and playback 701 titled
     * 周末的直播. A second entry without params returns an empty list.
     */
    private static final String DATA = "{\"paths\": {\"/Api/Dynamic/getCollectDynamic\": [{\"params\": {\"page\": \"0\"},"
            + " \"data\": [{\"did\": \"501\", \"uid\": \"10002\", \"nickname\": \"阿魔\", \"content\": \"收藏的动态\","
            + " \"laudnum\": \"0\", \"comnum\": \"0\"}]}, {\"data\": []}],"
            + " \"/Api/UserInfo/getCollectPlaybackList\": [{\"params\": {\"page\": \"0\"},"
            + " \"data\": {\"list\": [{\"id\": \"701\", \"uid\": \"20001\", \"live_title\": \"周末的直播\"}]}}, {\"data\": {\"list\": []}}]}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ActivityController<? extends Activity> controller;
    /**
     * Stays null until a playback is picked; it is written by onPicked and read by the tests'
     * waits.
     */
    private AtLivePlaybackEventBean picked;

    @Subscribe
    public void onPicked(AtLivePlaybackEventBean event) {
        picked = event;
    }

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        // The default bus is shared across tests, so this object is registered for one test only
        // and removed again in stop.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregistering first stops this test object from receiving events while the activity is
        // torn down.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theCollectedDynamicsShowAndAPlaybackIsPickedForAnAt() {
        // The int extra type 1 opens the collections with the collected dynamics first.
        Intent intent = new Intent(app, NormalCollectActivity.class).putExtra("type", 1);
        controller = Robolectric.buildActivity(NormalCollectActivity.class, intent).setup().visible();
        NormalCollectActivity collect = (NormalCollectActivity) controller.get();
        awaitRow(collect, "收藏的动态");
        // vpNormal page 1 holds the playbacks.
        collect.vpNormal.setCurrentItem(1);
        // Tapping a playback row is what posts the pick event.
        awaitRow(collect, "周末的直播").performClick();
        await(() -> picked != null);
        // tid is the playback's id, 701, and the title is its live_title.
        assertEquals("701", picked.getTid());
        assertEquals("周末的直播", picked.getTitle());
        // Picking also finishes the collections screen.
        assertTrue(collect.isFinishing());
    }

    @Test
    public void theInsertCollectPopPicksAPlaybackForAnAt() {
        // A bare Activity is enough to host the pop.
        controller = Robolectric.buildActivity(Activity.class).setup().visible();
        new InsertCollectPop(controller.get(), false, "").showPopupWindow();
        // The pop is read from the application's shadow as the latest popup shown.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // tv_play_back switches the pop to the playback list.
        pop.findViewById(R.id.tv_play_back).performClick();
        // In the pop, the pick goes through the row's tv_send button rather than a tap on the
        // whole row.
        awaitRow(pop, "周末的直播").findViewById(R.id.tv_send).performClick();
        await(() -> picked != null);
        assertEquals("701", picked.getTid());
    }
}
