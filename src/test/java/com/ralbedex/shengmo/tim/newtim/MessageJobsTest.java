/*
 * Walks the message screens of a signed-in user through Robolectric, starting from
 * HomePageActivity on a local ApiServer and the Tencent IM manager. home picks a free port, loads
 * MAIN_SCREEN, the user-signature path and the test's paths as JSON answers, writes the hosts, uid
 * and token, and starts the main screen. Every later screen is built by start from an intent an
 * earlier screen fired, and start records its controller for stop to destroy. IM state is prepared
 * before home through login, send and createGroup, which switch the IM's signed-in user; the main
 * screen then signs in as 10001 again. Views are found by visible text (withText), list rows by
 * climbing to a RecyclerView child (row), pops by the latest PopupWindow (awaitPop), and await
 * pumps the main looper.
 */
package com.ralbedex.shengmo.tim.newtim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.StartChainTest;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.eventbus.StartCallEvent;
import com.ralbedex.shengmo.activity.EditGroupNameActivity;
import com.ralbedex.shengmo.kt.ui.activity.EditGroupInfoActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.dynamic.DynamicChooseAddressActivity;
import com.ralbedex.shengmo.kt.ui.activity.redbag.SendChatRedBagActivity;
import com.ralbedex.shengmo.kt.ui.fragment.HomePageRecommendFragment;
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragmentPagingTest;
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageMessageFragment;
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.RecommendGroupFragment;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.kt.util.ViewClickDelay;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuisearch.ui.page.SearchMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

/**
 * The message screens' jobs from the main screen of a signed-in user, on the API server stand-in
 * and the IM stand-in: the message tab (a conversation with its unread count, pinned and opened;
 * the follow notices;
 * the recommended groups, a group's page edited by its owner); the conversation call (its buy and
 * use pops; nothing paid); the chat's
 * extras, opened from a profile of the home list (a link with an anchor, the input's location and
 * red bag, the faces and the face shop); a user's history messages; groups (square and search,
 * members and invitations, group cards); the private live's invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** What the main screen's message tab reads at the start. */
    static final String MAIN_SCREEN = "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"toast_tip\": \"\","
            + " \"call_times\": \"0\", \"remaining_time\": \"\", \"remaining_sec\": \"0\"}},";

    /** What a chat page asks of the server at its start. */
    private static final String CHAT = "\"/Api/Message/getFastEmoji\": {\"data\": {\"children\": []}},"
            + "\"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
            + "\"/Api/Message/getOtherPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
            + "\"/Api/Message/getOpenChatRestrictAndInfo\": {\"retcode\": 2000},";

    /**
     * One caller, 10002. It has no trailing comma, so it can stand as the last or the only entry
     * of home's paths.
     */
    private static final String CALLS = "\"/Api/Message/getCallList\": {\"data\": [{\"uid\": \"10002\", \"head_pic\": \"\"}]}";

    /**
     * The Robolectric application: the context for preferences and intents, and the shadow that
     * sees pops and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller start builds, in order, so that stop can destroy all the screens a test
     * opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    /**
     * paths is spliced after MAIN_SCREEN's trailing comma and before the closing braces. It must
     * therefore hold at least one entry and end without a comma; every caller passes at least the
     * call list or a group path.
     */
    private Activity home(String paths) throws Exception {
        int port;
        // Port 0 lets the system choose a free port; the socket closes at the end of the try, so
        // ApiServer can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // getTimUserSign answers uid 10001 with the signature "sign10001", the same "sign" + uid
        // form that login uses, so the main screen's IM login succeeds as 10001.
        server = new ApiServer(port, "{\"paths\": {\"/Api/Message/getTimUserSign\": {\"data\": {\"uid\": \"10001\","
                + " \"t_sign\": \"sign10001\"}}, " + MAIN_SCREEN + paths + "}}");
        server.start();
        // Both the API host and the image host point at the local server, so image loads reach it
        // too instead of going elsewhere.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        // The static MyApp fields mirror the preferences, since parts of the app read the user
        // from each.
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        // Built through start, so stop destroys the main screen as well.
        return start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
    }

    /** The main screen on its message tab, for a user in the high-end group "高端群"; the call list answers calls. */
    private Activity messageTabWithAHighChat(String calls) throws Exception {
        // The group is created and written to as 10001 before home, so its conversation already
        // exists when the message tab loads.
        login("10001");
        // The group id starts with "top", which the message tab counts among the high-end chats.
        // The null callback means creation is not awaited; the later awaits on the tab cover it.
        V2TIMManager.getInstance().createGroup("Work", "top1", "高端群", null);
        // Text message to group top1: receiver null, priority 0, not online-only, no push info and
        // no callback. It gives the group a last message, so a conversation shows.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("欢迎"), null, "top1",
                0, false, null, null);
        // calls is spliced in as the JSON array of the call list: "[]" for none, or a one-caller
        // array.
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": " + calls + "}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        return home;
    }

    @After
    public void stop() {
        // Each started screen not yet destroyed is paused, stopped and destroyed in the order it
        // was opened.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
        // adminReadsAUsersHistoryMessages sets the static isAdmin to "1", which would otherwise
        // carry over into the later tests of the same process.
        MyApp.isAdmin = "0";
    }

    /** Another user's message waits in the message tab: pinned from its menu, opened by a tap. */
    @Test
    public void messageTabPinsAndOpensAConversation() throws Exception {
        // Sent before home, so 10001's tab starts with one unread message from 10002.
        send("10002", "10001", "在吗");
        SharedPreferencesUtils.setParam(app, "phone_state", "1");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        View[] message = new View[1];
        // The assignment inside the condition keeps the found view for use once the wait ends.
        await(() -> (message[0] = withText(home.getWindow().getDecorView(), "在吗")) != null);
        // The conversation row is the RecyclerView child holding the text, and its unread badge
        // reads "1".
        View row = row(message[0]);
        assertTrue(withText(row, "1") != null);

        row.performLongClick();
        // awaitPop(0) accepts any pop that shows, because the long-press menu is found by its item
        // text rather than by an id.
        withText(awaitPop(0), "置顶聊天").performClick();
        boolean[] pinned = new boolean[1];
        // Each round asks the IM for conversation "c2c_10002", the c2c_ prefix plus the user id,
        // anew; the answer lands in pinned during a later round's idling, so the wait ends once
        // the pin has taken effect.
        await(() -> {
            V2TIMManager.getConversationManager().getConversation("c2c_10002", new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation conversation) {
                    pinned[0] = conversation.isPinned();
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return pinned[0];
        });

        // A plain tap on the same row opens the C2C chat, with the other user's id as chatId.
        row.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(TIMC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("chatId"));
    }

    /** The message tab's bar button opens the conversations' menu: all read clears the unread counts, clear (confirmed) empties the list but for the system accounts; its ID search finds a user by the ID typed. */
    @Test
    public void messageTabMenuMarksAllReadAndClears() throws Exception {
        // send leaves the IM signed in as 10002, so setSelfInfo gives 10002 the nickname 阿星, which
        // the ID search at the end shows. The message from 9 then comes from a system account.
        send("10002", "10001", "在吗");
        V2TIMUserFullInfo nick = new V2TIMUserFullInfo();
        nick.setNickname("阿星");
        V2TIMManager.getInstance().setSelfInfo(nick, null);
        send("9", "10001", "阿魔关注了你");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        await(() -> withText(home.getWindow().getDecorView(), "在吗") != null);
        // The tab's bar button is the first child of its flRight container.
        View menu = fragment(home, HomePageMessageFragment.class).flRight.getChildAt(0);
        assertTrue(withText(row(withText(home.getWindow().getDecorView(), "在吗")), "1") != null);

        menu.performClick();
        // The first menu item marks all read, and the wait ends when the row's "1" badge has gone.
        awaitPop(R.id.item_message_pop_ll01).findViewById(R.id.item_message_pop_ll01).performClick();
        await(() -> withText(row(withText(home.getWindow().getDecorView(), "在吗")), "1") == null);

        // Zeroing ViewClickDelay's last click time before each further tap on the same menu button
        // keeps that tap from counting as too soon after the previous one.
        ViewClickDelay.INSTANCE.setLastClickTime(0);
        menu.performClick();
        awaitPop(R.id.item_message_pop_ll02).findViewById(R.id.item_message_pop_ll02).performClick();
        // Clearing asks for confirmation in an AlertDialog, whose positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After clearing, the chat with 10002 is gone while the notice from system account 9
        // stays.
        await(() -> withText(home.getWindow().getDecorView(), "在吗") == null);
        assertTrue(withText(home.getWindow().getDecorView(), "阿魔关注了你") != null);

        ViewClickDelay.INSTANCE.setLastClickTime(0);
        menu.performClick();
        awaitPop(R.id.item_message_pop_search).findViewById(R.id.item_message_pop_search).performClick();
        // The search page's intent is read from the application's started intents.
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), search.getComponent().getClassName());
        Activity page = start(SearchMainActivity.class, search);
        ((EditText) page.findViewById(android.R.id.content).findFocus()).setText("10002");
        withText(page.getWindow().getDecorView(), "搜索").performClick();
        // The result shows the nickname set earlier, together with "ID: 10002", which proves that
        // the search went by the typed ID.
        await(() -> withText(page.getWindow().getDecorView(), "阿星") != null && withText(page.getWindow().getDecorView(), "ID: 10002") != null);
    }

    /** The follow notices of the system account "9" and the group notices of "4" open from their conversations in the message tab. */
    @Test
    public void followNoticesOpenFromTheirConversation() throws Exception {
        // Both notices come from system accounts, 9 and 4, and each gets its own conversation row.
        send("9", "10001", "阿魔关注了你");
        send("4", "10001", "星河加入了周末群");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        View[] notice = new View[1];
        await(() -> (notice[0] = withText(home.getWindow().getDecorView(), "阿魔关注了你")) != null);
        // The row of account 9 opens FollowMsgActivity rather than a chat, and that page lists the
        // same notice text.
        row(notice[0]).performClick();
        Intent follow = shadowOf(home).getNextStartedActivity();
        assertEquals(com.ralbedex.shengmo.activity.FollowMsgActivity.class.getName(), follow.getComponent().getClassName());
        Activity notices = start(com.ralbedex.shengmo.activity.FollowMsgActivity.class, follow);
        await(() -> withText(notices.getWindow().getDecorView(), "阿魔关注了你") != null);

        await(() -> (notice[0] = withText(home.getWindow().getDecorView(), "星河加入了周末群")) != null);
        // The row of account 4 opens the group notices page, started here from the next intent.
        row(notice[0]).performClick();
        Activity groupNotices = start(com.ralbedex.shengmo.activity.GroupMsgOperationActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> withText(groupNotices.getWindow().getDecorView(), "星河加入了周末群") != null);
    }

    /** The tab's header: the high-end chats (groups of "top") open on their page; the callers' title lists them, a row opens the profile. */
    @Test
    public void messageTabOpensTheHighChatsAndTheCallers() throws Exception {
        // One caller, 阿魔, so the callers' page has a row to tap.
        Activity home = messageTabWithAHighChat("[{\"uid\": \"10002\", \"nickname\": \"阿魔\", \"head_pic\": \"\"}]");
        // The header with the high-end entry shows only once the top1 conversation has loaded.
        await(() -> fragment(home, NormalConversationFragment.class).llHighMessage.isShown());
        NormalConversationFragment list = fragment(home, NormalConversationFragment.class);
        list.llHighMessage.performClick();
        // The intent the tap fired is built as HighConversationActivity, which lists the top1
        // group by its name.
        Activity high = start(HighConversationActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> withText(high.getWindow().getDecorView(), "高端群") != null);

        // The callers' title opens the call list, and a caller's row opens that user's profile
        // with uid 10002.
        list.llCallTitle.performClick();
        Activity callers = start(com.ralbedex.shengmo.kt.ui.activity.ConversationCallListActivity.class, shadowOf(home).getNextStartedActivity());
        View[] caller = new View[1];
        await(() -> (caller[0] = withText(callers.getWindow().getDecorView(), "阿魔")) != null);
        row(caller[0]).performClick();
        assertEquals("10002", shadowOf(callers).getNextStartedActivity().getStringExtra("uid"));
    }

    /** A call started from the tab's call row, the high-end chats (a page without a call row) still open and stay open. */
    @Test
    public void highChatsOpenAfterACallIsStarted() throws Exception {
        // No callers, so the call row starts a new call that must be bought first.
        Activity home = messageTabWithAHighChat("[]");
        await(() -> fragment(home, NormalConversationFragment.class).llStartCall.isShown());
        NormalConversationFragment list = fragment(home, NormalConversationFragment.class);
        list.llStartCall.performClick();
        // The buy pop is recognised by its count field. One call is bought, and then the use pop,
        // found by its info text, confirms using it.
        View buy = awaitPop(R.id.et_pop_num);
        ((TextView) buy.findViewById(R.id.et_pop_num)).setText("1");
        buy.findViewById(R.id.tv_pop_confirm).performClick();
        awaitPop(R.id.tv_pop_info).findViewById(R.id.tv_pop_confirm).performClick();
        // Exactly one useConversationCall request: the call was started.
        await(() -> server.requests("/Api/Message/useConversationCall").size() == 1);
        // The try keeps the sticky StartCallEvent from outliving this test in EventBus's default
        // bus, even when an assertion fails.
        try {
            await(list.llHighMessage::isShown);
            // Drops the intents queued so far, such as any the call's start produced, so the next
            // read is the one that the tap on the high-end entry fires.
            shadowOf(app).clearNextStartedActivities();
            list.llHighMessage.performClick();
            Activity high = start(HighConversationActivity.class, shadowOf(home).getNextStartedActivity());
            await(() -> withText(high.getWindow().getDecorView(), "高端群") != null);
            // Waiting two seconds of real time while the looper keeps running, then checking
            // again, shows that the high-end page stays open rather than closing after the call.
            long later = System.currentTimeMillis() + 2000;
            await(() -> System.currentTimeMillis() > later);
            assertTrue(withText(high.getWindow().getDecorView(), "高端群") != null);
        } finally {
            EventBus.getDefault().removeStickyEvent(StartCallEvent.class);
        }
    }

    /** The high-end chats' menu clears the records of the last 7 days and closes. */
    @Test
    public void highChatsMenuClearsSevenDaysAndCloses() throws Exception {
        Activity home = messageTabWithAHighChat("[]");
        await(() -> fragment(home, NormalConversationFragment.class).llHighMessage.isShown());
        fragment(home, NormalConversationFragment.class).llHighMessage.performClick();
        Activity high = start(HighConversationActivity.class, shadowOf(home).getNextStartedActivity());
        // The title's more button opens a menu whose first item leads to a second pop of day
        // choices.
        high.findViewById(R.id.iv_normal_title_more).performClick();
        awaitPop(R.id.ll_menu_one).findViewById(R.id.ll_menu_one).performClick();
        View days = awaitPop(R.id.tv_pop_normal_menu_cancel);
        // The days pop is captured before a choice is made, so its dismissal can be checked
        // afterwards.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // Choosing "7天" sends deleteMsgRecord with type "1", and the days pop then closes.
        withText(days, "7天").performClick();
        await(() -> server.requests("/Api/Message/deleteMsgRecord").size() == 1);
        assertEquals("1", server.requests("/Api/Message/deleteMsgRecord").get(0).fields.get("type"));
        await(() -> !menu.isShowing());
    }

    /** A group's page: a member rewards the group (and the page reloads), a passer-by claims a claimable group, a fans group's ticket is bought. */
    @Test
    public void groupPageRewardsClaimsAndBuysATicket() throws Exception {
        // getGroupInfo answers by the gid field: 7 with role 1, 8 with role 0 and is_claim "1",
        // and 9 with role 0 and is_fans_club "1". The reward data offers one amount of 100 beans.
        home("\"/Api/Group/getGroupInfo\": [{\"params\": {\"gid\": \"7\"}, \"data\": {\"gid\": \"7\", \"groupname\": \"周末群\", \"role\": 1}},"
                + " {\"params\": {\"gid\": \"8\"}, \"data\": {\"gid\": \"8\", \"groupname\": \"夜跑群\", \"role\": 0, \"is_claim\": \"1\"}},"
                + " {\"params\": {\"gid\": \"9\"}, \"data\": {\"gid\": \"9\", \"groupname\": \"粉丝群\", \"role\": 0, \"is_fans_club\": \"1\"}}],"
                + "\"/Api/Group/getGroupMember\": {\"data\": []},"
                + "\"/Api/Group/getGroupRewardData\": {\"data\": {\"list\": [{\"beans\": \"100\", \"beans_str\": \"100\", \"desc\": \"1天\"}]}}");
        // The reward button shows only once group 7's info has arrived.
        Activity member = group("7");
        View reward = member.findViewById(R.id.tv_group_reward);
        await(reward::isShown);
        reward.performClick();
        View pop = awaitPop(R.id.tv_buy);
        RecyclerView amounts = pop.findViewById(R.id.rv_list);
        await(() -> amounts.getAdapter() != null);
        // The pop's list binds no rows until it is laid out, so findViewHolderForAdapterPosition
        // would find nothing without this.
        layout(amounts);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        pop.findViewById(R.id.tv_buy).performClick();
        await(() -> server.requests("/Api/Gift/rewardGroup").size() == 1);
        // The chosen amount goes out as beans "100".
        assertEquals("100", server.requests("/Api/Gift/rewardGroup").get(0).fields.get("beans"));
        // Two getGroupInfo requests: the page's first load and the reload after the reward. Only
        // group 7 has been opened at this point.
        await(() -> server.requests("/Api/Group/getGroupInfo").size() == 2);

        // Group 8 is a claimable group, where the user is a passer-by, so its page offers a claim.
        View claim = group("8").findViewById(R.id.tv_group_claim);
        await(claim::isShown);
        claim.performClick();
        View claiming = awaitPop(R.id.et_pop_claim_reason);
        ((EditText) claiming.findViewById(R.id.et_pop_claim_reason)).setText("群主不在了");
        claiming.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Group/addClaim").size() == 1);
        assertEquals("群主不在了", server.requests("/Api/Group/addClaim").get(0).fields.get("reason"));
        // The claim pop closes once the claim has been sent.
        await(() -> !claiming.isShown());

        // The cast gives access to getMFansClub, which turns true after the fans group's info is
        // read.
        com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity fans = (com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity) group("9");
        await(fans::getMFansClub);
        fans.findViewById(R.id.tv_group_action).performClick();
        // The ticket pop is found by its cancel button, and its confirm button buys the ticket for
        // gid 9.
        awaitPop(R.id.tv_pop_cancel).findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Group/buyGroupTicket").size() == 1);
        assertEquals("9", server.requests("/Api/Group/buyGroupTicket").get(0).fields.get("gid"));
    }

    /**
     * Opens a group's page by server gid; the controller is kept in started like the others.
     */
    private Activity group(String gid) {
        return start(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class,
                new Intent(app, com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class).putExtra("groupId", gid));
    }

    /** The message tab's groups: a recommended group opens its page, where its owner renames it and changes its icon; its chat shows the new name. */
    @Test
    public void recommendedGroupIsRenamedByItsOwner() throws Exception {
        // The IM group g77 gets a message as 10001 before home, so it also shows among the
        // conversations on the tab's first page later.
        login("10001");
        V2TIMManager.getInstance().createGroup("Work", "g77", "周末群", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("欢迎"), null, "g77",
                0, false, null, null);
        // Server gid 77 maps to IM id g77. role 3 with leader 10001 makes the signed-in user its
        // owner, which is what shows the edit button.
        Activity home = home("\"/Api/Group/getNormalGroupData\": {\"data\": [{\"gid\": \"77\", \"groupname\": \"周末群\","
                + " \"group_num\": \"1077\", \"group_pic\": \"\", \"introduce\": \"\", \"member\": \"2\", \"max_member\": \"200\"}]},"
                + "\"/Api/Group/getGroupInfo\": {\"data\": {\"gid\": \"77\", \"im_gid\": \"g77\", \"groupname\": \"周末群\","
                + " \"role\": 3, \"leader\": \"10001\"}}, \"/Api/Group/getGroupMember\": {\"data\": []}");
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(3).select();
        HomePageMessageFragment tab = fragment(home, HomePageMessageFragment.class);
        // Page 1 of the tab's top bar holds the recommended groups.
        tab.getVpTabTopBar().setCurrentItem(1);
        View[] group = new View[1];
        await(() -> (group[0] = withText(fragment(home, RecommendGroupFragment.class).getView(), "周末群")) != null);
        row(group[0]).performClick();
        Intent[] page = new Intent[1];
        // The page's intent may come only after work posted by the tap has run, so this waits for
        // it.
        await(() -> (page[0] = shadowOf(home).getNextStartedActivity()) != null);
        Activity detail = start(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class, page[0]);
        View edit = detail.findViewById(R.id.tv_group_edit);
        await(() -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        Intent editing = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditGroupInfoActivity.class.getName(), editing.getComponent().getClassName());
        // The edit page gets the current name as its "name" extra.
        assertEquals("周末群", editing.getStringExtra("name"));

        Activity editor = start(EditGroupInfoActivity.class, editing);
        editor.findViewById(R.id.ll_group_name).performClick();
        // The name page is started for a result. Since the two screens are built separately, its
        // result is passed to the editor by hand with receiveResult.
        ShadowActivity.IntentForResult naming = shadowOf(editor).getNextStartedActivityForResult();
        Activity names = start(EditGroupNameActivity.class, naming.intent);
        ((EditText) names.findViewById(R.id.mEdit_group_name_edittext)).setText("周末俱乐部");
        names.findViewById(R.id.mEdit_group_name_Tijiao).performClick();
        // Submitting the new name finishes the name page at once.
        assertTrue(names.isFinishing());
        shadowOf(editor).receiveResult(naming.intent, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        await(() -> "周末俱乐部".contentEquals(((TextView) editor.findViewById(R.id.tv_group_name)).getText()));

        // Storage and camera are granted first, so the icon row goes straight on to start its
        // picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        editor.findViewById(R.id.ll_group_icon).performClick();
        // A real temporary file serves as the picked image, returned under "select_result" as a
        // one-path list.
        java.io.File picture = java.io.File.createTempFile("group", ".jpg");
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));
        await(() -> "修改群头像成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Drops the intents queued so far, so the next read is the chat that the conversation row
        // opens.
        shadowOf(app).clearNextStartedActivities();
        SharedPreferencesUtils.setParam(app, "phone_state", "1");
        // Back on page 0, the group's conversation row now shows the new name.
        tab.getVpTabTopBar().setCurrentItem(0);
        await(() -> (group[0] = withText(fragment(home, NormalConversationFragment.class).getView(), "周末俱乐部")) != null);
        row(group[0]).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        // The chat opens with the IM id g77 and the new name.
        assertEquals("g77", chat.getStringExtra("chatId"));
        assertEquals("周末俱乐部", chat.getStringExtra("chatName"));
    }

    /** The recommend page's call row: no calls left, so two are bought, shown as left, and one is used. */
    @Test
    public void callRowBuysACallAndStartsIt() throws Exception {
        // CALLS gives one caller, and the recommend page's call row shows two items for it.
        Activity home = home(CALLS);
        RecyclerView[] row = new RecyclerView[1];
        await(() -> (row[0] = fragment(home, HomePageRecommendFragment.class).rvHomeCall).getAdapter() != null);
        assertEquals(2, row[0].getAdapter().getItemCount());
        layout(row[0]);
        // MAIN_SCREEN's call_times "0" means no calls are left, so tapping the first item opens
        // the buy pop.
        row[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        View buy = awaitPop(R.id.et_pop_num);
        ((TextView) buy.findViewById(R.id.et_pop_num)).setText("2");
        buy.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/buyConversationCall").size() == 1);
        // The typed count goes out as num "2".
        assertEquals("2", server.requests("/Api/Message/buyConversationCall").get(0).fields.get("num"));

        View use = awaitPop(R.id.tv_pop_info);
        // After buying, the use pop shows the two calls left.
        assertEquals("剩余呼叫次数：2", ((TextView) use.findViewById(R.id.tv_pop_info)).getText().toString());
        // The number of call-list loads so far; using a call must bring at least one more.
        int lists = server.requests("/Api/Message/getCallList").size();
        use.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/useConversationCall").size() == 1);
        await(() -> server.requests("/Api/Message/getCallList").size() > lists);
    }

    /** The around tab's first user, the profile the app opens. */
    private Activity profileFromTheHomeList(String paths) throws Exception {
        // The around list's one user, 阿魔 (10002), whose profile follows the main screen. paths is
        // appended after the last entry, so it must be non-empty and end without a comma.
        Activity home = home("\"/Api/Admin/getHomepageUser\": {\"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}]},"
                + "\"/Api/UserInfo/getUserInfo\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"is_follow\": \"1\"}},"
                + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0},"
                + " \"c_topic\": [], \"j_topic\": []}}, \"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
                + paths);
        View[] row = new View[1];
        await(() -> (row[0] = withText(home.getWindow().getDecorView(), "阿魔")) != null);
        row[0].performClick();
        // The tap's intent is built as the profile page, which then asks the server for 10002's
        // info.
        Activity profile = start(com.ralbedex.shengmo.activity.user.UserInfoActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> server.requests("/Api/UserInfo/getUserInfo").size() > 0);
        return profile;
    }

    /** The profile's chat button, the chat the app opens. */
    private TIMC2CChatActivity chatFromTheHomeList(String paths) throws Exception {
        // CHAT ends with a comma, so paths must add at least one entry; every caller passes at
        // least getChatUserDetail.
        Activity profile = profileFromTheHomeList(CHAT + paths);
        profile.findViewById(R.id.ll_user_info_chat).performClick();
        Intent[] chat = new Intent[1];
        // An intent without a component is read and passed over, so the wait ends at the first
        // explicit intent, the chat's.
        await(() -> (chat[0] = shadowOf(profile).getNextStartedActivity()) != null && chat[0].getComponent() != null);
        return start(TIMC2CChatActivity.class, chat[0]);
    }

    /** An anchor who takes links: the chat's notice offers the link, a voice link is asked of the server. */
    @Test
    public void chatWithAnAnchorStartsAVoiceLink() throws Exception {
        // The microphone is granted first, so the voice link goes straight on to its request.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {\"is_anchor\": \"1\","
                + " \"live_chat_status\": \"1\", \"follow_state\": 1}}");
        View[] notice = new View[1];
        // The link notice is looked up by its string resource, the text the chat shows.
        String text = app.getString(R.string.chat_notice_link);
        await(() -> (notice[0] = withText(chat.getWindow().getDecorView(), text)) != null);
        notice[0].performClick();
        awaitPop(R.id.tv_link_type_audio).findViewById(R.id.tv_link_type_audio).performClick();
        // The voice choice sends startLinkUser for the other user with type "1".
        await(() -> server.requests("/Api/Message/startLinkUser").size() == 1);
        assertEquals("10002", server.requests("/Api/Message/startLinkUser").get(0).fields.get("uid"));
        assertEquals("1", server.requests("/Api/Message/startLinkUser").get(0).fields.get("type"));
    }

    /** A user with a private card: its icon shows in the chat's title, and a tap applies to see the card. */
    @Test
    public void chatShowsTheOtherUsersCardAndApplies() throws Exception {
        // card_id "8" with card_status "0" gives the other user a card, so its icon shows in the
        // title bar.
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}},"
                + "\"/Api/Message/getOtherPrivateCardState\": {\"data\": {\"card_id\": \"8\", \"card_status\": \"0\"}}");
        View card = chat.chatFragment.getChatView().getTitleBar().mPrivacyCard;
        await(card::isShown);
        card.performClick();
        awaitPop(R.id.tv_pop_normal_tips_confirm).findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        // Confirming the tips pop sends sendApply for the other user with type "2".
        await(() -> server.requests("/Api/Admin/sendApply").size() == 1);
        assertEquals("10002", server.requests("/Api/Admin/sendApply").get(0).fields.get("uid"));
        assertEquals("2", server.requests("/Api/Admin/sendApply").get(0).fields.get("type"));
    }

    /** The own card button sends the default card, which shows its title in the chat. */
    @Test
    public void ownCardIsSentWithItsTitle() throws Exception {
        // The own card state gives card 7, whose detail carries the title that the sent card
        // shows.
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}},"
                + "\"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"7\"}},"
                + "\"/Api/UserInfo/getPrivateCardDetail\": {\"data\": {\"id\": \"7\", \"title\": \"我的卡\"}}");
        // The button must show and the IM must be signed in as 10001 again, since the message goes
        // through the IM.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()) && chat.getLlPrivateCardBtn().isShown());
        chat.getLlPrivateCardBtn().performClick();
        await(() -> withText(chat.getWindow().getDecorView(), "我的卡") != null);
    }

    /** The input's extras: a place chosen goes to the other user as a location; the red bag opens its page. */
    @Test
    public void chatExtrasSendALocationAndOpenTheRedBag() throws Exception {
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}}");
        View root = chat.getWindow().getDecorView();
        // Waits for the IM login too, since the location message is sent through the IM.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()) && withText(root, "+") != null);
        withText(root, "+").performClick();
        ((View) withText(root, "位置").getParent()).performClick();
        ShadowActivity.IntentForResult place = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(DynamicChooseAddressActivity.class.getName(), place.intent.getComponent().getClassName());
        // The location page is built separately, so its result (lat, lng and the place's text as
        // content) is handed back with receiveResult.
        shadowOf(chat).receiveResult(place.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", "31.23").putExtra("lng", "121.47").putExtra("content", "人民广场"));
        // history is newest first, so item 0 is the location just sent, and its custom data
        // carries the place's text.
        assertTrue(new String(history("10002").get(0).getCustomElem().getData()).contains("人民广场"));

        // withText finds only shown views, so "+" is tapped again only if the extras panel is no
        // longer showing "红包".
        if (withText(root, "红包") == null) withText(root, "+").performClick();
        ((View) withText(root, "红包").getParent()).performClick();
        Intent redBag = shadowOf(chat).getNextStartedActivity();
        assertEquals(SendChatRedBagActivity.class.getName(), redBag.getComponent().getClassName());
        // The red bag page gets the other user's id, with type 1.
        assertEquals("10002", redBag.getStringExtra("id"));
        assertEquals(1, redBag.getIntExtra("type", 0));
    }

    /** The input's location page: a searched place's next page is asked by its number and added below, also after a failed pull. */
    @Test
    public void chatLocationSearchAddsTheNextPage() throws Exception {
        // A place entry as the search answers it; %s takes the place's name.
        String place = "{\"name\": \"%s\", \"location\": \"121.47,31.23\", \"pname\": \"上海市\", \"cityname\": \"上海市\"}";
        // searchNearAddress answers page "2" with 人民公园 and every other request with 人民广场, so the
        // page number asked decides what is added.
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}},"
                + "\"/Api/Dynamic/searchNearAddress\": [{\"params\": {\"page\": \"2\"}, \"data\": {\"pois\": [" + place.formatted("人民公园")
                + "]}}, {\"data\": {\"pois\": [" + place.formatted("人民广场") + "]}}]");
        View root = chat.getWindow().getDecorView();
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()) && withText(root, "+") != null);
        withText(root, "+").performClick();
        ((View) withText(root, "位置").getParent()).performClick();
        DynamicChooseAddressActivity places = start(DynamicChooseAddressActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent);
        EditText keyword = places.findViewById(R.id.et_search);
        keyword.setText("人民");
        // Searching starts on the keyboard's search action, and the first page brings 人民广场.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View list = places.findViewById(R.id.rv_list);
        await(() -> withText(list, "人民广场") != null);

        String host = SharedPreferencesUtils.geParam(app, SpKey.API_HOST, "");
        // The socket is closed at the end of the try, so nothing listens on that port and the next
        // pull fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // A failed pull shows a toast, which is counted to know when the failure has been handled.
        int toasts = ShadowToast.shownToastCount();
        NormalListFragmentPagingTest.pullUp(places.findViewById(R.id.smart_refresh));
        await(() -> ShadowToast.shownToastCount() > toasts);
        // With the host restored, the next pull must ask for page 2 again: had the failed pull
        // moved the page on, the answer would be 人民广场 and 人民公园 would never appear.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, host);
        NormalListFragmentPagingTest.pullUp(places.findViewById(R.id.smart_refresh));
        await(() -> withText(list, "人民公园") != null);
        // The new page is added below the first one instead of replacing it.
        assertTrue(withText(list, "人民广场") != null);
    }

    /** The chat input's gift: the panel sends a gift to the other user, and it shows in the chat. */
    @Test
    public void chatGiftPanelSendsAGiftIntoTheChat() throws Exception {
        // One gift, 玫瑰 at 10 beans, and 100 beans in the wallet, enough to send it.
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}},"
                + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\","
                + " \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\"}], \"knapsack\": [], \"blindbox_v2\": []}},"
                + "\"/Api/Gift/sendGiftToPerson\": {\"msg\": \"赠送成功\"}");
        View root = chat.getWindow().getDecorView();
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()) && withText(root, "+") != null);
        withText(root, "+").performClick();
        ((View) withText(root, "礼物").getParent()).performClick();
        // StartChainTest.firstGift picks the first gift in the gift pop, which opens the send pop.
        StartChainTest.firstGift(awaitPop(R.id.vp_layout_gift)).performClick();
        awaitPop(R.id.tv_send_gift_send).findViewById(R.id.tv_send_gift_send).performClick();
        await(() -> !server.requests("/Api/Gift/sendGiftToPerson").isEmpty());
        // The gift goes to the other user as pid "10002".
        assertEquals("10002", server.requests("/Api/Gift/sendGiftToPerson").get(0).fields.get("pid"));
        // The gift also reaches the chat through the IM, and its custom data names the gift.
        await(() -> !history("10002").isEmpty() && new String(history("10002").get(0).getCustomElem().getData()).contains("玫瑰"));
    }

    /** The face panel: a collected face is sent to the other user; "+" opens the shop, whose set is used. */
    @Test
    public void collectedFaceIsSentAndTheShopUsesASet() throws Exception {
        // The same set serves as the shop's list entry and as its detail, offered as "使用" while
        // unused.
        String set = "{\"type_id\": \"5\", \"type_name\": \"萌猫\", \"is_used\": \"0\", \"button_text\": \"使用\", \"children\": []}";
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {}},"
                + "\"/Api/Message/getMyEmojiList\": {\"data\": []}, \"/Api/Message/getCollectEmojiList\": {\"data\": [{\"gif_id\": \"3\","
                + " \"gif_name\": \"\", \"gif_pic\": \"http://127.0.0.1/c.png\", \"gif_url\": \"http://127.0.0.1/c.gif\"}]},"
                + "\"/Api/Message/getEmojiList\": {\"data\": [" + set + "]}, \"/Api/Message/getEmojiDetail\": {\"data\": " + set + "}");
        // Waits for the IM login too, since the face is sent as an IM message.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()) && withText(chat.getWindow().getDecorView(), "表情") != null);
        withText(chat.getWindow().getDecorView(), "表情").performClick();
        View panel = chat.chatFragment.getChatView().getInputLayout().getFaceFragment().getView();
        withText(panel, "收藏").performClick();
        RecyclerView faces = chat.chatFragment.getChatView().getInputLayout().getFaceFragment().customFaceView;
        // With one collected face the list holds two items; the collected face is at position 1.
        await(() -> faces.getAdapter() != null && faces.getAdapter().getItemCount() == 2);
        layout(faces);
        // The face's icon carries the click, and the message sent carries the face's gif link.
        faces.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_item_icon).performClick();
        assertTrue(new String(history("10002").get(0).getCustomElem().getData()).contains("c.gif"));

        // The panel's "+" opens the face shop; its row for 萌猫 opens the detail with id "5".
        withText(panel, "+").performClick();
        Intent shop = shadowOf(chat).getNextStartedActivity();
        Activity sets = start(com.ralbedex.shengmo.kt.ui.activity.statistical.CustomFaceShopActivity.class, shop);
        View[] row = new View[1];
        await(() -> (row[0] = withText(sets.getWindow().getDecorView(), "萌猫")) != null);
        row(row[0]).performClick();
        Intent detail = shadowOf(sets).getNextStartedActivity();
        assertEquals("5", detail.getStringExtra("id"));
        Activity faceSet = start(com.ralbedex.shengmo.kt.ui.activity.CustomFaceShopDetailActivity.class, detail);
        TextView state = faceSet.findViewById(R.id.tv_face_state);
        await(() -> "使用".contentEquals(state.getText()));
        // Using the set sends useEmoji with type_id "5", and the button then reads "移除".
        state.performClick();
        await(() -> server.requests("/Api/Message/useEmoji").size() == 1);
        assertEquals("5", server.requests("/Api/Message/useEmoji").get(0).fields.get("type_id"));
        await(() -> "移除".contentEquals(state.getText()));
    }

    /** An admin's profile menu "查看消息": the user's messages from the server; a long press opens the chat's record. */
    @Test
    public void adminReadsAUsersHistoryMessages() throws Exception {
        // One server message from 10002 to 10003, so the long press below can show which user the
        // record opens with.
        Activity profile = profileFromTheHomeList("\"/Api/Message/getMessageKeyWordList\": {\"data\": []},"
                + "\"/Api/Message/getTimMessageList\": {\"data\": [{\"id\": \"9\", \"msg_content\": \"周末见\", \"msg_type\": \"TIMTextElem\","
                + " \"msg_time_str\": \"\", \"video_url\": \"\", \"is_withdraw\": \"0\", \"from_user_data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\","
                + " \"head_pic\": \"\", \"sex\": \"1\"}, \"to_user_data\": {\"uid\": \"10003\", \"nickname\": \"星河\", \"head_pic\": \"\", \"sex\": \"2\"}}]}");
        // Set after the profile is built and before its menu opens, so the menu shows the admin
        // item; stop resets it.
        MyApp.isAdmin = "1";
        profile.findViewById(R.id.iv_user_info_more).performClick();
        withText(awaitPop(0), "查看消息").performClick();
        Intent history = shadowOf(profile).getNextStartedActivity();
        Activity messages = start(com.ralbedex.shengmo.kt.ui.activity.UserHistoryTimMessageActivity.class, history);
        View[] message = new View[1];
        await(() -> (message[0] = withText(messages.getWindow().getDecorView(), "周末见")) != null);
        // The history is asked for the profile's user, 10002.
        assertEquals("10002", server.requests("/Api/Message/getTimMessageList").get(0).fields.get("uid"));
        row(message[0]).performLongClick();
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(com.ralbedex.shengmo.kt.ui.activity.UserHistoryChatActivity.class.getName(), chat.getComponent().getClassName());
        // A long press opens the record of that message's chat, with the other party, 10003, as
        // extraData.
        assertEquals("10003", chat.getStringExtra("extraData"));
    }

    /** The private live's invitation (no file of the build opens it): a chat picked gets the live after the server's yes. */
    @Test
    public void privateLiveIsSharedToAChat() throws Exception {
        // A message from 10002 gives the share page one chat to pick.
        send("10002", "10001", "在吗");
        Activity home = home("\"/Api/Message/getCallList\": {\"data\": []}");
        // The share page lists the IM's conversations, so it waits until the main screen is signed
        // in as 10001.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        Activity share = start(com.ralbedex.shengmo.kt.ui.activity.statistical.SharePrivateLiveActivity.class,
                new Intent(home, com.ralbedex.shengmo.kt.ui.activity.statistical.SharePrivateLiveActivity.class)
                        .putExtra("id", "10001").putExtra("content", "夜谈"));
        RecyclerView chats = fragment(share, com.ralbedex.shengmo.kt.ui.fragment.SharePrivateLiveChatFragment.class).rvSearchResult;
        // Exactly one chat, the one with 10002.
        await(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 1);
        layout(chats);
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The page finishes after the server's answer to shareAnchorLiveRoom, and the invitation
        // reaches the chat with its content "夜谈".
        await(share::isFinishing);
        assertEquals("10002", server.requests("/Api/Live/shareAnchorLiveRoom").get(0).fields.get("uid"));
        assertTrue(new String(history("10002").get(0).getCustomElem().getData()).contains("夜谈"));
    }

    /** The group square (opened by a privacy card, not in the build): its search finds a group, whose page opens. */
    @Test
    public void groupSquareSearchOpensAGroup() throws Exception {
        // One group matches, server gid 77.
        home("\"/Api/Group/searchGroup\": {\"data\": [{\"gid\": \"77\", \"groupname\": \"周末群\", \"group_num\": \"1077\"}]}");
        Activity square = start(com.ralbedex.shengmo.kt.ui.activity.tabtopbar.GroupSquareActivity.class,
                new Intent(app, com.ralbedex.shengmo.kt.ui.activity.tabtopbar.GroupSquareActivity.class));
        // The square's search row opens the keyword search page.
        fragment(square, com.ralbedex.shengmo.kt.ui.fragment.group.GroupSquareFragment.class).llSearch.performClick();
        Intent searching = shadowOf(square).getNextStartedActivity();
        Activity search = start(com.ralbedex.shengmo.activity.GroupSearchKeywordActivity.class, searching);
        EditText keyword = search.findViewById(R.id.mGroupSearchKeyWord_et_sou);
        keyword.setText("周末");
        // The search starts on the keyboard's search action and sends the keyword as typed.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.ListView found = search.findViewById(R.id.mGroupSearchKeyWord_listview);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("周末", server.requests("/Api/Group/searchGroup").get(0).fields.get("keyword"));
        // Position 0 is the one group, and its page opens with groupId "77".
        found.performItemClick(null, 0, 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("77", page.getStringExtra("groupId"));
    }

    /** A group's page: a member opens the profile; the invite cell invites a followed user. */
    @Test
    public void groupPageMemberOpensTheProfileAndInvites() throws Exception {
        // One member, 10002; getSocialUser gives the followed user 星河 (10003) to invite.
        home("\"/Api/Group/getGroupInfo\": {\"data\": {\"gid\": \"7\", \"im_gid\": \"g7\", \"groupname\": \"周末群\", \"role\": 1, \"leader\": \"10002\"}},"
                + "\"/Api/Group/getGroupMember\": {\"data\": [{\"uid\": \"10002\", \"head_pic\": \"\"}]},"
                + "\"/Api/UserInfo/getSocialUser\": {\"data\": [{\"uid\": \"10003\", \"userInfo\": {\"uid\": \"10003\", \"nickname\": \"星河\"}}]}");
        Activity group = start(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class,
                new Intent(app, com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class).putExtra("groupId", "7"));
        android.widget.GridView members = group.findViewById(R.id.gv_member);
        await(() -> members.getAdapter() != null);
        // Item 0 is the member, and a tap opens its profile with uid "10002".
        members.performItemClick(null, 0, 0);
        assertEquals("10002", shadowOf(group).getNextStartedActivity().getStringExtra("uid"));
        // Item 1 is the invite cell, which has a click listener of its own on its view rather than
        // an item click.
        members.getAdapter().getView(1, null, members).performClick();
        Activity invite = start(com.ralbedex.shengmo.kt.ui.activity.GroupInviteActivity.class, shadowOf(group).getNextStartedActivity());
        View[] user = new View[1];
        await(() -> (user[0] = withText(invite.getWindow().getDecorView(), "星河")) != null);
        // Tapping 星河's row selects the user; the title's more button then sends the invitation.
        row(user[0]).performClick();
        invite.findViewById(R.id.tv_normal_title_more).performClick();
        await(() -> server.requests("/Api/Group/inviteGroupMember").size() == 1);
        assertEquals("7", server.requests("/Api/Group/inviteGroupMember").get(0).fields.get("gid"));
        // The invitation carries the server gid "7" and the picked uid "10003", and the invite
        // page finishes.
        assertEquals("10003", server.requests("/Api/Group/inviteGroupMember").get(0).fields.get("uids"));
        await(invite::isFinishing);

    }

    /** A group invitation sent to the user: the message opens the group's page, where the user agrees. */
    @Test
    public void invitationMessageOpensTheGroupToAgree() throws Exception {
        // A custom join-group message carrying gid "8", the group's name and groupState 1 arrives
        // from 10002 before home.
        send("10002", "10001", V2TIMManager.getMessageManager().createCustomMessage(("{\"costomMassageType\": \"costomMassageTypeJoinGroup\","
                + " \"contentDict\": {\"content\": \"夜跑群\", \"groupState\": 1, \"gid\": \"8\"}}").getBytes()));
        home(CHAT + "\"/Api/Message/getChatUserDetail\": {\"data\": {}}, \"/Api/Group/getGroupInfo\": {\"data\": {\"gid\": \"8\", \"groupname\": \"夜跑群\", \"role\": 0}}");
        // Opened without a chatName; the chat shows the invitation by the group's name.
        Activity chat = start(TIMC2CChatActivity.class, new Intent(app, TIMC2CChatActivity.class).putExtra("chatId", "10002"));
        View[] invitation = new View[1];
        await(() -> (invitation[0] = withText(chat.getWindow().getDecorView(), "夜跑群")) != null);
        while (!invitation[0].hasOnClickListeners()) invitation[0] = (View) invitation[0].getParent();
        // The label sits inside the clickable card, so the loop above climbs to the first ancestor
        // with a click listener.
        invitation[0].performClick();
        // The group page's intent is read from the application's started intents; inviteState 1
        // marks it as opened from an invitation.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(1, page.getIntExtra("inviteState", 0));
        Activity group = start(com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity.class, page);
        TextView agree = group.findViewById(R.id.tv_group_action);
        // Because it was opened from an invitation, the action button offers to agree and sends
        // agreeJoinGroup for gid "8".
        await(() -> app.getString(R.string.group_agree_join).contentEquals(agree.getText()));
        agree.performClick();
        await(() -> server.requests("/Api/Group/agreeJoinGroup").size() == 1);
        assertEquals("8", server.requests("/Api/Group/agreeJoinGroup").get(0).fields.get("gid"));
    }

    /** A gift red bag whose state the sender gave (taken up) shows the state on its message. */
    @Test
    public void giftRedBagMessageShowsItsState() throws Exception {
        // The sender's message carries the state "已领完", and the chat shows it beside "礼物红包".
        send("10002", "10001", V2TIMManager.getMessageManager().createCustomMessage(("{\"costomMassageType\": \"costomMassageTypeRedGift\","
                + " \"contentDict\": {\"isopen\": \"0\", \"message\": \"生日快乐\", \"orderid\": \"g9\", \"gift_image\": \"\", \"state\": \"已领完\"}}").getBytes()));
        home(CHAT + "\"/Api/Message/getChatUserDetail\": {\"data\": {}}");
        Activity chat = start(TIMC2CChatActivity.class, new Intent(app, TIMC2CChatActivity.class).putExtra("chatId", "10002"));
        await(() -> withText(chat.getWindow().getDecorView(), "生日快乐") != null);
        assertTrue(withText(chat.getWindow().getDecorView(), "礼物红包(已领完)") != null);
    }

    /** In a group chat a member's name shows the member's group card; one's own name edits one's card. */
    @Test
    public void groupCardsShowAndTheOwnIsEdited() throws Exception {
        // 10001 creates g1; then 10002 joins and writes, so the group has another member's
        // message.
        login("10001");
        V2TIMManager.getInstance().createGroup("Work", "g1", "周末群", null);
        login("10002");
        V2TIMManager.getInstance().joinGroup("g1", "", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("大家好"), null, "g1",
                0, false, null, null);
        home(CHAT + "\"/Api/Message/getChatUserDetail\": {\"data\": {}}, \"/Api/Group/getGroupCard\": {\"data\": {\"introduce\": \"爱跑步\", \"pic\": [], \"nickname\": \"阿魔\"}}");
        // The main screen signs the IM back in as 10001 before the group chat opens.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        TIMGroupChatActivity chat = start(TIMGroupChatActivity.class, new Intent(app, TIMGroupChatActivity.class)
                .putExtra("chatId", "g1").putExtra("chatName", "周末群"));
        View[] name = new View[1];
        // 10002 has no nickname in the IM, so the member's name in the chat shows as the uid.
        await(() -> (name[0] = withText(chat.getWindow().getDecorView(), "10002")) != null);
        name[0].performClick();
        View card = awaitPop(R.id.tv_edit);
        // The card pop's title joins the card's nickname with "-本群群名片", and the card is asked for
        // the tapped member's uid.
        await(() -> "阿魔-本群群名片".contentEquals(((TextView) card.findViewById(R.id.tv_title)).getText()));
        assertEquals("10002", server.requests("/Api/Group/getGroupCard").get(0).fields.get("uid"));
        // Another member's card cannot be edited, so its edit button stays hidden.
        assertEquals(View.GONE, card.findViewById(R.id.tv_edit).getVisibility());

        // An own message makes 10001's name show in the chat; tapping it opens the editor of one's
        // own card for g1.
        chat.chatFragment.getChatView().getInputLayout().getInputText().setText("我来了");
        withText(chat.chatFragment.getChatView().getInputLayout(), "发送").performClick();
        await(() -> (name[0] = withText(chat.getWindow().getDecorView(), "10001")) != null);
        name[0].performClick();
        Intent editing = shadowOf(chat).getNextStartedActivity();
        assertEquals("g1", editing.getStringExtra("gid"));
        Activity edit = start(com.ralbedex.shengmo.kt.ui.activity.EditUserGroupCardActivity.class, editing);
        EditText intro = edit.findViewById(R.id.et_group_card_intro);
        // The editor first fills in the intro the server gave, and the changed intro is then sent
        // as introduce.
        await(() -> "爱跑步".contentEquals(intro.getText()));
        intro.setText("爱爬山");
        edit.findViewById(R.id.tv_normal_title_more).performClick();
        await(() -> server.requests("/Api/Group/editGroupCard").size() == 1);
        assertEquals("爱爬山", server.requests("/Api/Group/editGroupCard").get(0).fields.get("introduce"));
    }

    /** Beside a group chat its reward ranking: the first opens the ranking's page; a reward from the chat reloads it. */
    @Test
    public void groupChatRewardRankingOpensAndReloadsAfterAReward() throws Exception {
        login("10001");
        V2TIMManager.getInstance().createGroup("Work", "g1", "周末群", null);
        // The ranking has one entry, 阿魔 with 300; one reward amount of 100 beans is offered.
        home(CHAT + "\"/Api/Group/getRewardGroupRank\": {\"data\": {\"list\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\","
                + " \"head_pic\": \"\", \"total\": \"300\", \"lat\": \"0.000000\", \"lng\": \"0.000000\"}], \"member\": \"2\", \"max_member\": \"200\"}},"
                + "\"/Api/Group/getGroupRewardData\": {\"data\": {\"list\": [{\"beans\": \"100\", \"beans_str\": \"100\", \"desc\": \"1天\"}]}}");
        TIMGroupChatActivity chat = start(TIMGroupChatActivity.class, new Intent(app, TIMGroupChatActivity.class)
                .putExtra("chatId", "g1").putExtra("chatName", "周末群"));
        // The ranking's first place shows only after it has loaded; it may not be in the view tree
        // before then.
        await(() -> chat.findViewById(R.id.fl_top_one) != null && chat.findViewById(R.id.fl_top_one).isShown());
        chat.findViewById(R.id.fl_top_one).performClick();
        Intent ranking = shadowOf(chat).getNextStartedActivity();
        // The ranking page gets the IM group id "g1".
        assertEquals("g1", ranking.getStringExtra("id"));
        Activity ranks = start(com.ralbedex.shengmo.kt.ui.activity.GroupRewardRankActivity.class, ranking);
        await(() -> withText(ranks.getWindow().getDecorView(), "阿魔") != null);

        chat.findViewById(R.id.iv_reward_group).performClick();
        View pop = awaitPop(R.id.tv_buy);
        RecyclerView amounts = pop.findViewById(R.id.rv_list);
        await(() -> amounts.getAdapter() != null);
        layout(amounts);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The number of ranking loads before the reward; the reward must cause at least one more.
        int loads = server.requests("/Api/Group/getRewardGroupRank").size();
        pop.findViewById(R.id.tv_buy).performClick();
        await(() -> server.requests("/Api/Gift/rewardGroup").size() == 1);
        // The reward from the chat carries the IM group id "g1" as gid.
        assertEquals("g1", server.requests("/Api/Gift/rewardGroup").get(0).fields.get("gid"));
        await(() -> server.requests("/Api/Group/getRewardGroupRank").size() > loads);
    }

    /** "@" typed in a group chat opens its member list; of two members with the same name, the second one's row gives back that member. */
    @Test
    public void groupChatAtPicksTheTappedOfTwoSameNamedMembers() throws Exception {
        login("10001");
        V2TIMManager.getInstance().createGroup("Work", "g1", "周末群", null);
        // Both members are named 阿魔, so only the position can tell them apart.
        home(CHAT + "\"/Api/Group/getGroupMember\": {\"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\", \"head_pic\": \"\"},"
                + " {\"uid\": \"10003\", \"nickname\": \"阿魔\", \"head_pic\": \"\"}]}");
        TIMGroupChatActivity chat = start(TIMGroupChatActivity.class, new Intent(app, TIMGroupChatActivity.class)
                .putExtra("chatId", "g1").putExtra("chatName", "周末群"));
        // Typing "@" alone starts the member picker for a result, with the group's IM id.
        chat.chatFragment.getChatView().getInputLayout().getInputText().setText("@");
        ShadowActivity.IntentForResult picking = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("g1", picking.intent.getStringExtra("groupId"));
        Activity at = start(com.ralbedex.shengmo.activity.AtGroupMemberActivity.class, picking.intent);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                at.findViewById(R.id.mAtGroup_member_listview)).getRefreshableView();
        // The index of the last data row: the list count minus its footers, minus one. With one
        // header, two members and no footer, the count is 3, so the members sit at 1 and 2.
        IntSupplier last = () -> list.getCount() - list.getFooterViewsCount() - 1;
        // Waits until both last data rows read 阿魔 and lie past the header rows.
        await(() -> last.getAsInt() > list.getHeaderViewsCount() && "阿魔".equals(list.getItemAtPosition(last.getAsInt()))
                && "阿魔".equals(list.getItemAtPosition(last.getAsInt() - 1)));
        assertEquals("g1", server.requests("/Api/Group/getGroupMember").get(0).fields.get("gid"));
        // The list has no children until it is laid out, and a row is the child at its position
        // minus the first visible position.
        layout(list);
        int second = last.getAsInt();
        View row = list.getChildAt(second - list.getFirstVisiblePosition());
        assertEquals("阿魔", ((TextView) row).getText().toString());
        list.performItemClick(row, second, list.getItemIdAtPosition(second));
        assertTrue(at.isFinishing());
        // The picker finishes with the second member's uid, 10003, not the first one of the same
        // name.
        assertEquals("10003", shadowOf(at).getResultIntent().getStringExtra("uid"));
    }

    /** A user who takes calls: with the microphone and camera allowed, the input's video call asks the server, then calls. */
    @Test
    public void chatExtrasAskForAVideoCall() throws Exception {
        // The microphone and camera are granted first, so the video call goes straight on to its
        // check.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {\"call_status\": \"1\"}},"
                + "\"/Api/Message/getCallState\": {\"data\": {\"state\": 1}}");
        // The title bar's grouping icon shows once the chat's user detail has loaded.
        await(() -> chat.chatFragment.getChatView().getTitleBar().mIvGrouping.isShown());
        View root = chat.getWindow().getDecorView();
        withText(root, "+").performClick();
        ((View) withText(root, app.getString(R.string.message_type_video)).getParent()).performClick();
        await(() -> server.requests("/Api/Message/getCallState").size() == 1);
        assertEquals("10002", server.requests("/Api/Message/getCallState").get(0).fields.get("uid"));
        // The video choice asks getCallState for the other user with type "1".
        assertEquals("1", server.requests("/Api/Message/getCallState").get(0).fields.get("type"));
        Intent[] call = new Intent[1];
        // The call screen's intent is read from the application's started intents and matched by
        // its class name's end.
        await(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(call[0].getComponent().getClassName().endsWith(".TRTCVideoCallActivity"));
    }

    /** The IM stand-in delivers a text from one user to another (before the main screen signs in). */
    private static void send(String from, String to, String text) {
        // Builds a plain text message and sends it through the overload below.
        send(from, to, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /**
     * Switches the IM to the sender, sends a C2C message to `to` (group id null, priority 0, not
     * online-only, no push info) and waits for success. The IM stays signed in as the sender
     * afterwards.
     */
    private static void send(String from, String to, V2TIMMessage message) {
        boolean[] sent = new boolean[1];
        login(from);
        V2TIMManager.getMessageManager().sendMessage(message, to,
                null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        sent[0] = true;
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        await(() -> sent[0]);
    }

    /**
     * Signs the IM in with "sign" + uid and waits until the login user becomes uid; the callback
     * is null, so a failed login shows only as a timeout.
     */
    private static void login(String uid) {
        V2TIMManager.getInstance().login(uid, "sign" + uid, null);
        await(() -> uid.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The messages of the signed-in user's chat with the user, newest first. */
    private static List<V2TIMMessage> history(String uid) {
        // Each await round sends a fresh history request; held is cleared before each answer is
        // copied in, so repeated answers never stack. An empty chat history ends in a timeout.
        List<V2TIMMessage> held = new ArrayList<>();
        await(() -> {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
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
        return held;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Climbs parents until the parent is a RecyclerView, so the view must lie inside one.
        return view;
    }

    /**
     * Like a plain depth-first text search, but a view must be shown to match, so hidden copies,
     * such as a closed panel's labels, are passed over.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the pop that shows (the one holding viewId, unless 0). */
    private static View awaitPop(int viewId) {
        // With viewId 0, any showing pop's content is taken. Otherwise the wait goes on until the
        // latest pop holds viewId, which tells a following pop, such as the use pop after the buy
        // pop, from the one before it.
        View[] content = new View[1];
        await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && (viewId == 0 || (content[0] = pop.getContentView()).findViewById(viewId) != null)
                    && (content[0] = pop.getContentView()) != null;
        });
        return content[0];
    }

    /** The fragment of the type among the screen's fragments and theirs. */
    private static <T> T fragment(Activity activity, Class<T> type) {
        // Children of each added fragment are appended to the list while it is walked, so nested
        // fragments are searched breadth-first. The first instance found wins, and none throws
        // AssertionError.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(View view) {
        // An exact 1080 by 400 pixel box is enough for the first rows, which is all the tests tap;
        // the lists then bind those rows so holders and children can be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the screen's start requests go out at once;
        // its controller is recorded for stop.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time; the condition is tested before each round,
        // so one that already holds costs no idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 100 ms of the main looper's clock, posted and delayed tasks
            // included, and then sleeps 10 ms of real time so that network and IM threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
