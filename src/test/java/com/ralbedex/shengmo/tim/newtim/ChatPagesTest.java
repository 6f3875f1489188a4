/*
 * Drives the one-to-one chat, the group chat, a group's page and the location page under
 * Robolectric, against a local ApiServer and the Tencent IM manager. Each test that needs the
 * server calls serve, which picks a free port, loads the JSON answers per API path, points the
 * app's API host at it, sets the user 10001 and waits for the IM login to succeed; open then
 * builds the C2C chat on top. The activity under test is kept in controller and the server in
 * server, so that stop can tear both down after each test. await pumps the main looper until a
 * condition holds or ten seconds pass.
 */
package com.ralbedex.shengmo.tim.newtim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.customview.StampDialogNew;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.After;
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
 * The one-to-one chat as the conversation list opens it (chatId, chatName): the server's chat check
 * decides whether the input shows; a typed text goes to the IM stand-in and into the list; the
 * check's 3001 opens the stamp dialog, which spends nothing without a stamp. The group chat sends to
 * the IM group and gives its owner the manager menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPagesTest {
    /**
     * The Robolectric application, used as the context for preferences and intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Holds only the latest activity built in a test; stop destroys this one alone, so each test
     * sets it right after building its screen.
     */
    private ActivityController<? extends android.app.Activity> controller;

    /**
     * The common case: only the open-chat answer varies and no further paths are added.
     */
    private void serve(String openChatAnswer) throws Exception {
        serve(openChatAnswer, "");
    }

    /**
     * morePaths is spliced after the last built-in entry and before the closing braces. It must
     * therefore start with a comma and end without one, as in the group page test: ",
     * \"/Api/Group/getGroupInfo\": {...}, \"/Api/Group/getGroupMember\": {...}".
     */
    private void serve(String openChatAnswer, String morePaths) throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port; the try closes the socket again, so
        // ApiServer can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // These five paths are what a chat page requests at its start. openChatAnswer decides the
        // chat check, while the others give no fast emoji, no private cards and an empty user
        // detail.
        server = new ApiServer(port, "{\"paths\": {\"/Api/Message/getOpenChatRestrictAndInfo\": " + openChatAnswer + ","
                + " \"/Api/Message/getFastEmoji\": {\"data\": {\"children\": []}},"
                + " \"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
                + " \"/Api/Message/getOtherPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
                + " \"/Api/Message/getChatUserDetail\": {\"data\": {}}" + morePaths + "}}");
        server.start();
        // From here on the app's requests go to this local server, which is what lets the tests
        // count and inspect them through server.requests.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // Kept equal to the IM login below, so the app and the IM agree on who the signed-in user
        // is.
        MyApp.uid = "10001";
        // A one-element array gives the anonymous callback a slot it can write, since it may
        // capture only effectively final locals.
        boolean[] loggedIn = new boolean[1];
        // onError is left empty, so a failed login surfaces as await's "timed out" assertion
        // rather than as an error of its own.
        V2TIMManager.getInstance().login("10001", "sign10001", new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The callback comes through the main looper, which only await's idling lets run.
        await(() -> loggedIn[0]);
    }

    /**
     * chatType 1, chatId and chatName are the extras the conversation list passes. setup() runs
     * create, start and resume, so the page's start requests go out at once.
     */
    private TIMC2CChatActivity open(String openChatAnswer) throws Exception {
        serve(openChatAnswer);
        Intent intent = new Intent(app, TIMC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", "10002").putExtra("chatName", "阿魔");
        ActivityController<TIMC2CChatActivity> c2c = Robolectric.buildActivity(TIMC2CChatActivity.class, intent).setup();
        controller = c2c;
        return c2c.get();
    }

    @After
    public void stop() {
        // A controller whose activity is already destroyed is skipped, so its lifecycle is never
        // driven a second time.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        if (server != null) server.stop();
    }

    @Test
    public void typedTextIsSentToTheOtherUserAndListed() throws Exception {
        // retcode 2000 lets the chat open, which the input layout turning visible shows.
        TIMC2CChatActivity chat = open("{\"retcode\": 2000}");
        ChatView chatView = chat.chatFragment.getChatView();
        await(() -> chatView.getInputLayout().getVisibility() == View.VISIBLE);
        // Exactly one chat check is made, and its otheruid field carries the chatId extra. Paths
        // and field names are given in lower case here.
        assertEquals(1, server.requests("/api/message/getopenchatrestrictandinfo").size());
        assertEquals("10002", server.requests("/api/message/getopenchatrestrictandinfo").get(0).fields.get("otheruid"));

        // The send button has no id reference here, so findText looks it up by its label "发送"
        // inside the input layout.
        chatView.getInputLayout().getInputText().setText("你好呀");
        findText(chatView.getInputLayout(), "发送").performClick();

        // Reads the IM's history for the chat with 10002, at most 20 messages, to prove that the
        // text really went out and was not only drawn.
        List<V2TIMMessage> held = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10002", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                held.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // held fills asynchronously in the callback, so this waits until it is non-empty.
        await(() -> !held.isEmpty());
        assertEquals("你好呀", held.get(0).getTextElem().getText());
        assertEquals("10001", held.get(0).getSender());
        // The list shows exactly one message, and its id equals the IM message's id: the adapter
        // holds the sent message itself, not a second copy.
        await(() -> chatView.getMessageLayout().getMessageAdapter().getMessages().size() == 1);
        assertEquals(held.get(0).getMsgID(), chatView.getMessageLayout().getMessageAdapter().getMessages().get(0).getId());
    }

    @Test
    public void stampNeededOpensTheStampDialogAndSpendsNothingUnpaid() throws Exception {
        // retcode 3001 asks for a stamp, and wallet_stamp "0" means the user holds none, so the
        // dialog must not let one be spent.
        TIMC2CChatActivity chat = open("{\"retcode\": 3001, \"msg\": \"需要邮票\", \"data\": {\"wallet_stamp\": \"0\","
                + " \"basicstampX\": 1, \"basicstampY\": 2, \"basicstampZ\": 3, \"sex\": \"2\"}}");
        // The dialog opens only after the check's answer arrives, so this waits until the latest
        // dialog is the stamp dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof StampDialogNew);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While a stamp is needed, the input stays hidden.
        assertEquals(View.GONE, chat.chatFragment.getChatView().getInputLayout().getVisibility());
        View use = dialog.findViewById(R.id.tv_stamp_use);
        // With no stamp in the wallet the use button is disabled; the click below confirms that no
        // useStampOpenChat request follows even so.
        assertFalse(use.isEnabled());
        use.performClick();
        // Idling once runs anything the click might have posted before the request log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests("/api/message/usestampopenchat").isEmpty());

        // Cancelling the dialog leaves the chat, and the page finishes.
        dialog.findViewById(R.id.tv_stamp_cancel).performClick();
        await(chat::isFinishing);
    }

    @Test
    public void groupChatSendsToTheGroupAndItsOwnerManages() throws Exception {
        // The group chat page makes the same start requests as the C2C page, so the plain chat
        // answers serve it too.
        serve("{\"retcode\": 2000}");
        String[] created = new String[1];
        // Creating the group as the signed-in 10001 makes that user its owner, which the manager
        // check below depends on.
        V2TIMManager.getInstance().createGroup("Work", "g1", "周末群", new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String gid) {
                created[0] = gid;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> created[0] != null);
        ActivityController<TIMGroupChatActivity> group = Robolectric.buildActivity(TIMGroupChatActivity.class,
                new Intent(app, TIMGroupChatActivity.class).putExtra("chatId", "g1").putExtra("chatName", "周末群")).setup();
        controller = group;
        TIMGroupChatActivity chat = group.get();
        // isGroupManager turns true only once the page has read the group and found the user
        // managing it.
        await(chat::isGroupManager);

        ChatView chatView = chat.chatFragment.getChatView();
        chatView.getInputLayout().getInputText().setText("大家好");
        findText(chatView.getInputLayout(), "发送").performClick();
        List<V2TIMMessage> held = new ArrayList<>();
        // Group history for g1 proves that the text was sent to the group and not to a user.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("g1", 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                held.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> !held.isEmpty());
        assertEquals("大家好", held.get(0).getTextElem().getText());
        assertEquals("g1", held.get(0).getGroupID());
    }

    @Test
    public void groupPageShowsTheServersMembersAndEntersTheChat() throws Exception {
        // Server gid "7" maps to IM group "g7"; two members are returned, with 10002 as the
        // leader.
        serve("{\"retcode\": 2000}", ", \"/Api/Group/getGroupInfo\": {\"data\": {\"gid\": \"7\", \"im_gid\": \"g7\","
                + " \"groupname\": \"周末群\", \"group_num\": \"1007\", \"member\": \"2\", \"max_member\": \"200\","
                + " \"role\": 1, \"leader\": \"10002\"}},"
                + " \"/Api/Group/getGroupMember\": {\"data\": [{\"uid\": \"10002\", \"head_pic\": \"\"},"
                + " {\"uid\": \"10003\", \"head_pic\": \"\"}]}");
        ActivityController<com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity> page = Robolectric.buildActivity(
                com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class,
                new Intent(app, com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class).putExtra("groupId", "7")).setup();
        controller = page;
        com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity group = page.get();
        // The adapter is set only after the member list arrives.
        await(() -> group.getGvMember().getAdapter() != null);
        // the two members and the invite cell
        assertEquals(3, group.getGvMember().getAdapter().getCount());
        // Members keep the server's order, so item 1 is the second member, 10003.
        assertEquals("10003", ((com.ralbedex.shengmo.bean.GroupInfoMemberData.DataBean) group.getGvMember().getAdapter().getItem(1)).getUid());
        assertEquals("周末群", ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());
        // The member request carries the page's groupId extra, the server gid, and not the IM id.
        assertEquals("7", server.requests("/api/group/getgroupmember").get(0).fields.get("gid"));

        // The action button enters the chat with the IM group id "g7" as chatId, not the server
        // gid "7".
        group.findViewById(R.id.tv_group_action).performClick();
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(TIMGroupChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g7", next.getStringExtra("chatId"));
    }

    @Test
    public void sentLocationShowsOnTheMap() {
        // Needs no server: the page shows the lat, lng and address extras, given as strings, just
        // as they are passed.
        ActivityController<com.ralbedex.shengmo.tim.location.LocationInfoActivity> page = Robolectric.buildActivity(
                com.ralbedex.shengmo.tim.location.LocationInfoActivity.class,
                new Intent(app, com.ralbedex.shengmo.tim.location.LocationInfoActivity.class)
                        .putExtra("lat", "31.23").putExtra("lng", "121.47").putExtra("address", "人民广场")).setup();
        controller = page;
        assertEquals("人民广场", ((TextView) page.get().findViewById(R.id.tv_location_info_address)).getText().toString());
        // The return icon finishes the page.
        page.get().findViewById(R.id.iv_location_info_return).performClick();
        assertTrue(page.get().isFinishing());
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, hidden
     * or not, or null when there is none. A missing label therefore fails at the following
     * performClick.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time; the condition is tested before each round,
        // so a condition that already holds costs no idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper by 100 ms of its own clock, running posted tasks
            // and delayed callbacks, and then sleeps 10 ms of real time so that network and IM
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
