/*
 * Tests the chat's collection sending from end to end. An IM login is made before the chat screen
 * is built. The test opens the "+" panel and the "收藏" entry, switches the collections pop to
 * playbacks and sends the row titled "周末的直播". It then reads the C2C history with the peer to check
 * the custom card's data and the getShareInfo request. Finally it taps the card and checks that
 * the started activity is PlayBackVideoActivity with the playback id. Polling and view lookup use
 * helpers imported from PlayBackVideoActivityTest.
 */
package com.ralbedex.shengmo.kt.ui.view;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.awaitRow;
import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageCustomMessageParser;
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A chat's "收藏" (send a collection): the collections pop sends a collected playback as its card, whose tap opens the playback. */
@RunWith(RobolectricTestRunner.class)
public class SendCollectPopTest {

    /**
     * The chat screen's start-up calls get empty or plain answers. getCollectPlaybackList answers
     * page 0 with playback 701 and any later request with an empty list. getShareInfo is keyed on
     * type 10 and id 701 and supplies the share_title2 that the card shows.
     */
    private static final String DATA = "{\"paths\": {\"/Api/Message/getOpenChatRestrictAndInfo\": {\"retcode\": 2000},"
            + " \"/Api/Message/getFastEmoji\": {\"data\": {\"children\": []}},"
            + " \"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
            + " \"/Api/Message/getOtherPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
            + " \"/Api/Message/getChatUserDetail\": {\"data\": {}},"
            + " \"/Api/Dynamic/getCollectDynamic\": {\"data\": []},"
            + " \"/Api/UserInfo/getCollectPlaybackList\": [{\"params\": {\"page\": \"0\"}, \"data\": {\"list\": ["
            + "  {\"id\": \"701\", \"uid\": \"20001\", \"live_title\": \"周末的直播\"}]}}, {\"data\": {\"list\": []}}],"
            + " \"/Api/UserInfo/getShareInfo\": {\"params\": {\"type\": \"10\", \"id\": \"701\"}, \"data\": {\"share_title\": \"\","
            + "  \"share_title2\": \"主播甲的回放\", \"share_content\": \"周末的直播\", \"share_pic\": \"\", \"share_url\": \"\"}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Set only inside the test. stop() tears down the activity built from it.
     */
    private ActivityController<TIMC2CChatActivity> controller;

    @Before
    public void signedIn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        ChatMessageParser.setCustomMessageParserListener(new HomePageCustomMessageParser()); // as the main screen sets it
        // A one-element array lets the anonymous callback change a value captured from the
        // enclosing method.
        boolean[] loggedIn = new boolean[1];
        V2TIMManager.getInstance().login("10001", "sign10001", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Login must finish before the chat is built, or history reads and sends would have no
        // signed-in user.
        await(() -> loggedIn[0]);
    }

    @After
    public void stop() {
        // The activity is driven through pause, stop and destroy before its server goes away.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aCollectedPlaybackIsSentIntoTheChatAndItsCardOpensThePlayback() {
        // chatId 20002 is the peer whose history is read later to find the sent card.
        Intent intent = new Intent(app, TIMC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", "20002").putExtra("chatName", "阿月");
        controller = Robolectric.buildActivity(TIMC2CChatActivity.class, intent).setup().visible();
        TIMC2CChatActivity chat = controller.get();
        View root = chat.getWindow().getDecorView();
        // The input area becomes visible only once the chat fragment is ready, so the "+" lookup
        // waits for it.
        await(() -> chat.chatFragment.getChatView().getInputLayout().getVisibility() == View.VISIBLE);
        // The click for "收藏" goes to the label's parent view, the container that holds the text.
        findText(root, "+").performClick();
        ((View) findText(root, "收藏").getParent()).performClick();

        // The collections pop is the latest popup window that the application shadow recorded.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_play_back).performClick();
        // awaitRow polls until a row showing the playback title appears, and tv_send is pressed
        // inside that row.
        awaitRow(pop, "周末的直播").findViewById(R.id.tv_send).performClick();

        List<V2TIMMessage> held = new ArrayList<>();
        // Each poll asks again for up to 20 messages from the newest end, since the null last
        // message means no starting point. It passes once the callback has stored any message.
        await(() -> {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList("20002", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> messages) {
                    held.clear();
                    held.addAll(messages);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return !held.isEmpty();
        });
        // The card is the custom element's byte payload, read as UTF-8.
        String card = new String(held.get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
        assertTrue(card, card.contains("701") && card.contains("主播甲的回放"));
        // The share info request posts the id of the playback that was sent.
        assertEquals("701", server.requests("/Api/UserInfo/getShareInfo").get(0).fields.get("id"));

        // The card in the chat is found by its share_title2 text. The tap goes to the view tagged
        // tuikit_content_frame inside that row.
        awaitRow(chat, "主播甲的回放").findViewWithTag("tuikit_content_frame").performClick();
        // getNextStartedActivity returns the intent that the card tap started.
        Intent playback = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayBackVideoActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("701", playback.getStringExtra("id"));
    }
}
