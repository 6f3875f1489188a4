/*
 * Drives three video screens under Robolectric against a local ApiServer. Each test first calls
 * serve with a JSON map from API paths to replies; this must happen before the first screen
 * starts, so that screen finds the stub's host in preferences. The test then opens that screen
 * with start, waits with the shared await or awaitRow polling until the loaded data shows, and
 * taps an item. It then starts the intent that the shadow recorded as the next started activity,
 * and checks the player's URL or cover. Every controller made by start, and the server, are shut
 * down in stop after each test.
 */
package com.ralbedex.shengmo.videoplay;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.awaitRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.VideoPlayerActivity;
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity;
import com.ralbedex.shengmo.kt.ui.activity.UserHistoryTimMessageActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.UserVideoFragment;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The video screens as the app opens them: a chat video of a user's history with its cover, a user's video dynamics, a secret card's video. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Used as the context for intents and for the preferences that serve writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by start in the order screens open, so stop can tear each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Null until serve runs, which is why stop checks it.
     */
    private ApiServer server;

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            // Activities that are already destroyed are skipped, so no lifecycle step is driven
            // after destroy.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
    }

    /** An admin's view of a user's chat history: a video message plays, its cover going once ready. */
    @Test
    public void aChatVideoPlaysAndItsCoverGoesOnceReady() throws Exception {
        // The same user is both sender and receiver, so the row shows nickname 阿月 whichever side
        // it displays, and awaitRow can find the row by that name.
        String user = "{\"uid\": \"20002\", \"nickname\": \"阿月\", \"sex\": \"2\"}";
        serve("{\"paths\": {\"/Api/Message/getMessageKeyWordList\": {\"data\": []}, \"/Api/Message/getTimMessageList\": {\"params\": {\"uid\": \"20002\"},"
                + " \"data\": [{\"id\": \"1\", \"msg_type\": \"TIMVideoFileElem\", \"msg_content\": \"\", \"msg_time_str\": \"\", \"is_withdraw\": \"0\","
                + " \"video_url\": \"http://127.0.0.1/chat.mp4\", \"from_user_data\": " + user + ", \"to_user_data\": " + user + "}]}}}");
        Activity history = start(UserHistoryTimMessageActivity.class, new Intent(app, UserHistoryTimMessageActivity.class).putExtra("uid", "20002"));
        awaitRow(history, "阿月").findViewById(R.id.fl_item_message_media).performClick();
        VideoPlayerActivity player = start(VideoPlayerActivity.class, shadowOf(history).getNextStartedActivity());
        VideoView video = player.findViewById(R.id.mVideo_Player);
        assertEquals("http://127.0.0.1/chat.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivCover).getVisibility());
        // Robolectric never prepares media, so the test calls the prepared listener itself with a
        // bare MediaPlayer to stand for readiness; the cover must then be GONE.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, player.findViewById(R.id.ivCover).getVisibility());
    }

    /** A user's video page (UserVideoFragment, which no file of the build opens yet): a tap opens the list there. */
    @Test
    public void aUsersVideoPageOpensTheListAtTheTappedVideo() throws Exception {
        // Two videos are served so that tapping position 1 shows the list opens at the tapped
        // video, not at the first one.
        serve("{\"paths\": {\"/Api/UserInfo/getUserShortVideoList\": {\"params\": {\"uid\": \"20001\"},"
                + " \"data\": [{\"did\": \"501\", \"playUrl\": \"http://127.0.0.1/v1.mp4\", \"coverUrl\": \"\"},"
                + " {\"did\": \"502\", \"playUrl\": \"http://127.0.0.1/v2.mp4\", \"coverUrl\": \"\"}]}}}");
        // The fragment gets no arguments, so uid 20001 can only reach it through this host's
        // intent.
        FragmentActivity host = start(FragmentActivity.class, new Intent(app, FragmentActivity.class).putExtra("uid", "20001"));
        UserVideoFragment fragment = new UserVideoFragment();
        // commitNow attaches the fragment at once, so rvSearchResult exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Position 1 has a view holder only after the reply has been bound and laid out.
        await(() -> fragment.rvSearchResult.findViewHolderForAdapterPosition(1) != null);
        fragment.rvSearchResult.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoActivity screen = start(VideoActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView pages = screen.findViewById(R.id.rv_video);
        // The page at index 1 may not be laid out yet, and jzDataSource stays null until the
        // player is set up, so both are checked before the URL is compared.
        await(() -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            MyJzvdStd player = page == null ? null : page.itemView.findViewById(R.id.jz_video_view);
            return player != null && player.jzDataSource != null
                    && "http://127.0.0.1/v2.mp4".equals(player.jzDataSource.getCurrentUrl().toString());
        });
    }

    @Test
    public void aSecretCardsVideoPlaysFromItsPreview() throws Exception {
        // play_url is the only media in the reply, so the video frame is what the preview shows.
        serve("{\"paths\": {\"/Api/UserInfo/getPrivateCardDetail\": {\"data\": {\"id\": \"7\", \"title\": \"我的卡\", \"introduce\": \"\", \"tips\": \"\","
                + " \"state\": \"0\", \"pic_state\": \"0\", \"pic\": [], \"hot_words\": [], \"cardform1\": [], \"cardform2\": [],"
                + " \"play_url\": \"http://127.0.0.1/card.mp4\", \"cover_url\": \"\", \"videoId\": \"\", \"apply_count\": \"0\"}}}}");
        Activity preview = start(PreviewSecretCardActivity.class, new Intent(app, PreviewSecretCardActivity.class)
                .putExtra("id", "7").putExtra("type", false).putExtra("self", true));
        View video = preview.findViewById(R.id.fl_video);
        // The video frame is waited on, not checked once, because it becomes visible only after
        // the detail request completes.
        await(() -> video.getVisibility() == View.VISIBLE);
        video.performClick();
        SimpleVideoActivity screen = start(SimpleVideoActivity.class, shadowOf(preview).getNextStartedActivity());
        MyJzvdStd player = screen.findViewById(R.id.jz_video_view);
        await(() -> player.jzDataSource != null
                && "http://127.0.0.1/card.mp4".equals(player.jzDataSource.getCurrentUrl().toString()));
    }

    private void serve(String data) throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port; the socket is closed before
        // ApiServer binds that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, data);
        server.start();
        // The stub's address is stored under SpKey.API_HOST, where the screens are expected to
        // read their API host.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup plus visible brings the activity to a resumed, shown state, so views lay out and
        // accept clicks.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }
}
