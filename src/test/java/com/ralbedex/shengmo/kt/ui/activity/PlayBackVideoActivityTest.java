/*
 * Drives the live playback screen end to end under Robolectric against a local stub API server.
 * Setup starts the server on a free port, points the app's API and image hosts at it, and signs in
 * as admin user 10001. Each test builds its activities through start, which keeps their
 * controllers for stop to tear down. The tests click the real views and wait with await while the
 * main looper and the server's replies run. Requests the app sent are then read back from the
 * server by path, and their form fields are checked.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineListActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExaminePlaybackActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.LiveRecordRewardRankActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.jzplayer.JZMediaIjk;
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd;
import com.ralbedex.shengmo.zdyview.ATLivePlaybackSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A live playback from the admin's playback review list: its info, its episodes on the ijk engine,
 * the anchor's other playbacks and their refresh, the admin's menu (hide, examine all), the anchor's
 * delete, an @ span, the preview and buying of a paid one, and the live's reward ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackVideoActivityTest {

    /**
     * Playback info template whose one %s is is_free: 0 for the free playback 701 and 1 for the
     * paid 703. The anchor uid 20001 and live_log_id 9001 here are what the hide, delete and
     * reward-rank checks rely on, and video_list gives the two episodes, pt_id 1 and 2.
     */
    private static final String INFO = "{\"live_log_id\": \"9001\", \"uid\": \"20001\", \"nickname\": \"主播甲\","
            + " \"title\": \"周末的直播\", \"live_title\": \"周末的直播\", \"introduce\": \"聊聊天\", \"is_free\": \"%s\", \"is_pay\": \"0\", \"video_price\": \"50\","
            + " \"comment_num\": \"3\", \"watch_num\": \"12\", \"all_live_beans\": \"300\", \"sex\": \"2\", \"role\": \"M\","
            + " \"follow_state\": \"2\", \"pt_url\": \"x\", \"mark_min\": \"1\", \"mark_sign\": \"shengmo\", \"mark_color\": \"#FFFFFF\","
            + " \"live_log_info\": {\"is_admin_hidden\": \"0\", \"record_status\": \"1\"},"
            + " \"video_list\": [{\"pt_id\": \"1\", \"play_url\": \"http://127.0.0.1/v1.m3u8\"},"
            + " {\"pt_id\": \"2\", \"play_url\": \"http://127.0.0.1/v2.m3u8\"}]}";
    /**
     * Canned answers keyed by API path. Where a path holds a list, each entry names the params it
     * is for: getPlayBackInfo answers 701 with the free info and 703 with the paid one, and the
     * review list's page 0 holds one playback while the entry without params is empty.
     */
    private static final String DATA = "{\"paths\": {\"/Api/Admin/getExamineNumInfo\": {\"data\": {}},"
            + "\"/Api/Admin/getExaminePlaybackList\": [{\"params\": {\"type\": \"1\", \"page\": \"0\"}, \"data\": {\"list\": ["
            + "  {\"id\": \"701\", \"uid\": \"20001\", \"live_title\": \"周末的直播\"}]}}, {\"data\": {\"list\": []}}],"
            + "\"/Api/Live/getPlayBackInfo\": [{\"params\": {\"id\": \"701\"}, \"data\": " + String.format(INFO, "0") + "},"
            + "  {\"params\": {\"id\": \"703\"}, \"data\": " + String.format(INFO, "1") + "}],"
            + "\"/Api/Live/getAnchorPlayBackList\": {\"params\": {\"uid\": \"20001\", \"page\": \"0\"}, \"data\": ["
            + "  {\"id\": \"701\", \"uid\": \"20001\", \"live_title\": \"周末的直播\"}, {\"id\": \"702\", \"uid\": \"20001\", \"live_title\": \"另一场\"}]},"
            + "\"/Api/Live/getRewardRankData\": {\"params\": {\"id\": \"9001\", \"type\": \"1\"}, \"data\": {\"list\": ["
            + "  {\"uid\": \"30001\", \"nickname\": \"大哥\", \"content\": \"200魔豆\"}]}}"
            + "}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedInWithServer() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed again so the stub
        // server can bind that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        // Sign-in state is static on MyApp; the anchor and paid-preview tests set isAdmin back to
        // 0 before opening the screen.
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        MyApp.isAdmin = "1";
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            // An activity that was already destroyed during the test is skipped, so its lifecycle
            // is not driven twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        // The admin flag is static, so it is put back to 0 and does not reach later tests.
        MyApp.isAdmin = "0";
    }

    @Test
    public void aPlaybackFromTheReviewListPlaysItsEpisodesAndOpensTheAnchorsOthers() {
        // Robolectric records a started activity without launching it, so each next screen's
        // intent is taken from the shadow and started by hand.
        ExamineListActivity examine = start(ExamineListActivity.class, new Intent(app, ExamineListActivity.class));
        examine.findViewById(R.id.ll_playback_examine).performClick();
        ExaminePlaybackActivity review = start(ExaminePlaybackActivity.class, shadowOf(examine).getNextStartedActivity());
        View card = awaitRow(review, "周末的直播");
        card.performClick();
        Intent opened = shadowOf(review).getNextStartedActivity();
        assertEquals(PlayBackVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("id"));

        PlayBackVideoActivity playback = start(PlayBackVideoActivity.class, opened);
        // The title comes from getPlayBackInfo, so seeing it means the info for 701 has arrived
        // and been bound.
        await(() -> "周末的直播".equals(((TextView) playback.findViewById(R.id.tv_info_title)).getText().toString()));
        MyJzvdStd player = playback.getJzvd();
        // The player runs on the ijk engine and starts at the first episode of video_list, whose
        // pt_id 1 is the current pid.
        assertEquals(JZMediaIjk.class, player.mediaInterfaceClass);
        assertEquals("http://127.0.0.1/v1.m3u8", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("1", playback.getMCurrentPid());

        // Clicking the second episode's row switches the same player to v2; idling runs the work
        // the click queued before the URL is read.
        awaitRow(playback, "片段 2").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/v2.m3u8", player.jzDataSource.getCurrentUrl().toString());

        // Opening the screen makes one getAnchorPlayBackList request and autoRefresh must make the
        // second; the row is looked up again after the refresh rather than reused.
        awaitRow(playback, "另一场");
        playback.getRefreshAnchorRecommend().autoRefresh();
        await(() -> server.requests("/Api/Live/getAnchorPlayBackList").size() == 2);
        awaitRow(playback, "另一场").performClick();
        // Another playback opens a new playback screen with id 702 and type 2, while the current
        // one finishes.
        Intent other = shadowOf(playback).getNextStartedActivity();
        assertEquals("702", other.getStringExtra("id"));
        assertEquals("2", other.getStringExtra("type"));
        assertTrue(playback.isFinishing());
    }

    @Test
    public void theAdminHidesThePlaybackAndPassesAllTheAnchorsPlaybacks() {
        PlayBackVideoActivity playback = open("701");
        // Admin menu entry 0 asks through a dialog; its positive button sends hidePlayBack with
        // the playback id and the anchor uid from the info, after which the state label shows.
        playback.findViewById(R.id.iv_normal_title_more).performClick();
        chooseInMenu(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.requests("/Api/Live/hidePlayBack").isEmpty());
        ApiServer.Received hide = server.requests("/Api/Live/hidePlayBack").get(0);
        assertEquals("701", hide.fields.get("play_back_id"));
        assertEquals("20001", hide.fields.get("anchor_id"));
        await(() -> playback.findViewById(R.id.tv_play_back_state).getVisibility() == View.VISIBLE);

        playback.findViewById(R.id.iv_normal_title_more).performClick();
        // Entry 2 opens a second menu whose entry 2 opens a tips pop; confirming it sends
        // examineAllLiveLog with state 1.
        chooseInMenu(2);
        chooseInMenu(2);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> !server.requests("/Api/Admin/examineAllLiveLog").isEmpty());
        assertEquals("1", server.requests("/Api/Admin/examineAllLiveLog").get(0).fields.get("state"));
    }

    @Test
    public void theAnchorDeletesThePlayback() {
        // As the anchor (uid 20001 matches the info) and not an admin, menu entry 1 is the delete,
        // confirmed through the dialog.
        MyApp.isAdmin = "0";
        MyApp.uid = "20001";
        PlayBackVideoActivity playback = open("701");
        playback.findViewById(R.id.iv_normal_title_more).performClick();
        chooseInMenu(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.requests("/Api/Live/delPlayBack").isEmpty());
        ApiServer.Received del = server.requests("/Api/Live/delPlayBack").get(0);
        assertEquals("701", del.fields.get("play_back_id"));
        assertEquals("20001", del.fields.get("anchor_id"));
    }

    /** A playback @ in a text (no file of the build makes the span yet). */
    @Test
    public void anAtPlaybackSpanOpensThePlayback() {
        Activity host = start(Activity.class, new Intent(app, Activity.class));
        // The TextView is built on host, so the start the span makes shows up on host's shadow.
        new ATLivePlaybackSpan("701").onClick(new TextView(host));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayBackVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("id"));
    }

    @Test
    public void aPaidPlaybackPlaysAPreviewThenAsksToBuyIt() {
        MyApp.isAdmin = "0";
        // Info 703 has is_free 1 and the user is not admin, so a timed preview plays: the
        // countdown shows and the player's progress bar is hidden.
        PlayBackVideoActivity playback = open("703");
        TextView countDown = playback.findViewById(R.id.tv_play_back_count_down);
        await(() -> countDown.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, playback.getJzvd().progressBar.getVisibility());
        // Advancing the looper one second past PREVIEW_SECONDS lets the countdown run out and
        // raise the buy dialog; buying sends buyPlayBack for 703, then the countdown hides and the
        // progress bar returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PlayBackVideoActivity.PREVIEW_SECONDS + 1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> countDown.getVisibility() == View.GONE);
        assertEquals("703", server.requests("/Api/Live/buyPlayBack").get(0).fields.get("id"));
        assertEquals(View.VISIBLE, playback.getJzvd().progressBar.getVisibility());
    }

    @Test
    public void theLivesRewardsOpenItsRewardRanking() {
        PlayBackVideoActivity playback = open("701");
        // The ranking's row comes from the stub's getRewardRankData entry for id 9001, the info's
        // live_log_id, and type 1.
        playback.findViewById(R.id.tv_reward_bean).performClick();
        Intent rank = shadowOf(playback).getNextStartedActivity();
        assertEquals(LiveRecordRewardRankActivity.class.getName(), rank.getComponent().getClassName());
        awaitRow(start(LiveRecordRewardRankActivity.class, rank), "大哥");
    }

    private PlayBackVideoActivity open(String id) {
        Intent intent = new Intent(app, PlayBackVideoActivity.class).putExtra("id", id).putExtra("uid", "20001");
        PlayBackVideoActivity playback = start(PlayBackVideoActivity.class, intent);
        await(() -> "周末的直播".equals(((TextView) playback.findViewById(R.id.tv_info_title)).getText().toString()));
        return playback;
    }

    private void chooseInMenu(int index) {
        // Idling first lets the pop opened by the previous click be shown, so getLatestPopupWindow
        // returns it; idling after runs what the chosen entry queued, such as a dialog or the next
        // pop.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows the text, once it is laid out. */
    public static View awaitRow(Activity host, String text) {
        return awaitRow(host.getWindow().getDecorView(), text);
    }

    /** The list row under root that shows the text. */
    public static View awaitRow(View root, String text) {
        // A one-element array lets the lambda hand back the view it found.
        View[] found = new View[1];
        await(() -> (found[0] = findText(root, text)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The first text view under view that shows the text (null: none). */
    public static View findText(View view, String text) {
        // Depth-first with the parent before its children and an exact match on the whole text, so
        // the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs creation through resume; keeping the controller lets stop tear the activity
        // down even when a test fails part way.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round gives the main looper 100 ms of fake time
        // for timers and queued work, then sleeps 10 ms of real time so the server's replies can
        // arrive; a condition already true returns at once.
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
