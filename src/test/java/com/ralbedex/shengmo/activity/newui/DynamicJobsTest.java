/*
 * Exercises the dynamics screens of a signed-in user under Robolectric against a local ApiServer,
 * which answers each path from DATA. Some paths are matched by request parameters, and some hold a
 * list of answers. Before each test a session for user 10001 is seeded and the server is bound to
 * a free port. Tests start activities through start(), find views by their shown text with
 * findText, and tap them by click or by synthesized touch. await runs the main looper while the
 * server replies on its own thread. Assertions check both what the screens show or start and the
 * form fields the server recorded. Started controllers are torn down after each test, then the
 * server stops.
 */
package com.ralbedex.shengmo.activity.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.StartChainTest;
import com.ralbedex.shengmo.activity.BannerWebActivity;
import com.ralbedex.shengmo.activity.SendDynamicActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasThumbUpActivity;
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragmentPagingTest;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.NewDynamicCommentFragment;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.view.CommentDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The dynamics screens from the main screen: the feed, a dynamic's detail, a comment, a topic. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest {

    /**
     * A feed row template filled with did, a uid suffix, a nickname and the content; e.g. "502",
     * "3" gives did 502 and uid "10003". The like, comment and push counts all start at "0".
     */
    private static final String ROW = "{\"did\": \"%s\", \"uid\": \"1000%s\", \"nickname\": \"%s\", \"sex\": \"1\","
            + " \"content\": \"%s\", \"laudnum\": \"0\", \"laudstate\": \"0\", \"comnum\": \"0\", \"zdnum\": \"0\"}";
    /**
     * A list value holds more than one answer for a path, e.g. getDynamicList's page "0" of three
     * rows followed by a retcode 4001 entry. getDynamicDetail for did 501 reports comnum "4",
     * which the detail tests await. sendGiftToDynamic answers retcode 4040 so a gift fails for
     * lack of beans, and getUserWalletInfo supplies the card balances that the push-top and
     * topping pops show.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"call_times\": \"0\","
            + " \"remaining_time\": \"\", \"remaining_sec\": \"\"}},"
            + "\"/Api/Message/getTimUserSign\": {\"data\": {\"uid\": \"10001\", \"t_sign\": \"sign10001\"}},"
            + "\"/Api/Dynamic/getDynamicList\": [{\"params\": {\"type\": \"1\", \"page\": \"0\"}, \"data\": ["
            + String.format(ROW, "501", "2", "阿魔", "今天天气不错") + ", " + String.format(ROW, "502", "3", "星河", "看电影") + ", "
            + String.format(ROW, "503", "4", "小雨", "读本书") + "]}, {\"retcode\": 4001, \"msg\": \"没有更多了\"}],"
            + "\"/Api/Dynamic/getDynamicDetail\": {\"params\": {\"did\": \"501\"}, \"data\": {\"did\": \"501\", \"uid\": \"10002\","
            + " \"nickname\": \"阿魔\", \"content\": \"今天天气不错\", \"laudstate\": 0, \"laudnum\": \"2\", \"comnum\": \"4\"}},"
            + "\"/Api/Dynamic/getTopicDetail\": {\"params\": {\"tid\": \"7\"}, \"data\": {\"tid\": \"7\", \"title\": \"周末去哪\","
            + " \"introduce\": \"说说你的周末\", \"readtimes\": \"99\", \"dynamicnum\": \"1\", \"partaketimes\": \"1\"}},"
            + "\"/Api/Dynamic/getTopicDynamicList\": [{\"params\": {\"tid\": \"7\", \"type\": \"1\"}, \"data\": ["
            + String.format(ROW, "601", "3", "星河", "去爬山") + "]}, {\"retcode\": 4001, \"msg\": \"没有更多了\"}],"
            + "\"/Api/Dynamic/getTopicPage\": {\"data\": [{\"pid\": \"3\", \"pname\": \"户外\"}]},"
            + "\"/Api/Dynamic/getPidTopicList\": [{\"params\": {\"pid\": \"3\", \"page\": \"0\"}, \"data\": [{\"tid\": \"7\", \"title\": \"周末去哪\"}]}],"
            + "\"/Api/Dynamic/getThumbUpUsData\": {\"data\": [{\"did\": \"501\", \"nickname\": \"小雨\", \"content\": \"今天天气不错\"}]},"
            + "\"/Api/Dynamic/getNewDynamicCommentList\": {\"data\": {\"current_page\": \"1\", \"last_page\": \"1\", \"list\": []}},"
            + "\"/Api/Dynamic/getExposureDynamic\": [{\"params\": {\"did\": \"509\", \"page\": \"0\"}, \"data\": ["
            + String.format(ROW, "701", "5", "阿远", "看日落") + "]}, {\"data\": []}],"
            + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\","
            + " \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\"}], \"knapsack\": [], \"blindbox_v2\": []}},"
            + "\"/Api/Gift/sendGiftToDynamic\": {\"retcode\": 4040, \"msg\": \"魔豆不足\"},"
            + "\"/Api/Pay/getUserWalletInfo\": {\"data\": {\"zd_card\": \"2\", \"td_card\": \"3\"}}"
            + "}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedInWithServer() throws Exception {
        // Port 0 lets the system choose a free port; the socket is closed so ApiServer can bind
        // it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        // The session must be in both preferences and MyApp so the screens act as user 10001
        // without going through the sign-in. It matches the uid that getTimUserSign answers with.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
    }

    @After
    public void stop() {
        // Already destroyed activities are skipped, so no controller is driven through its
        // lifecycle twice.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** On a tall screen the feed's rows stand one under another, several on one screen. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void dynamicTabShowsTheFeedAndARowOpensItsDetail() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Tab index 2 of the main screen is the one that shows the dynamics feed.
        tabs.getTabAt(2).select();
        // findText matches only shown views, so the h1200dp screen is needed for all three rows of
        // page "0" to be on screen at once.
        await(() -> findText(main.getWindow().getDecorView(), "今天天气不错") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "看电影"));
        assertNotNull(findText(main.getWindow().getDecorView(), "读本书"));

        // The row showing that nickname is dynamic 501, so its detail must open with did "501".
        assertRowOpensDetail(main, "阿魔", "501");
    }

    @Test
    public void circlesPageListsACirclesTopicsAndOpensOne() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        await(() -> findText(main.getWindow().getDecorView(), "圈子") != null);
        // From the shown tab text the loop climbs to the view whose parent is a LinearLayout
        // inside a TabLayout, which is the tab itself, and that view takes the click.
        View tab = findText(main.getWindow().getDecorView(), "圈子");
        while (!(tab.getParent() instanceof LinearLayout && tab.getParent().getParent() instanceof TabLayout)) tab = (View) tab.getParent();
        tab.performClick();
        // The circles page shows the topic title wrapped in "#" and the category name from
        // getTopicPage.
        await(() -> findText(main.getWindow().getDecorView(), "#周末去哪#") != null);
        assertTrue(findText(main.getWindow().getDecorView(), "户外") != null);

        View row = findText(main.getWindow().getDecorView(), "#周末去哪#");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The intent is read right after the click without await, so the row must start the topic
        // screen synchronously, carrying tid "7".
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDynamicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("7", topic.getStringExtra("tid"));
    }

    @Test
    public void likesNoticeListsWhoLikedAndOpensTheDynamic() {
        // The likes notice list is filled from getThumbUpUsData, whose one entry points at dynamic
        // 501.
        DynamicHasThumbUpActivity notices = start(DynamicHasThumbUpActivity.class, new Intent(app, DynamicHasThumbUpActivity.class));
        await(() -> findText(notices.getWindow().getDecorView(), "小雨") != null);
        assertRowOpensDetail(notices, "小雨", "501");
    }

    /** Taps the list row that shows the text; the dynamic's detail opens. */
    private static void assertRowOpensDetail(Activity host, String text, String did) {
        // The loop climbs from the matched text to the item view whose parent is the RecyclerView,
        // which is the view the click is sent to.
        View row = findText(host.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(did, detail.getStringExtra("did"));
    }

    @Test
    public void detailShowsTheDynamicAndSendsAComment() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        // "4" is the comment count in the detail answer; seeing it means the detail has loaded.
        await(() -> "4".contentEquals(detail.tvComment.getText()));
        assertEquals("阿魔", detail.tvLayoutUserNormalInfoName.getText().toString());
        assertEquals("今天天气不错", detail.tvDynamicDetailContent.getText().toString());
        await(() -> !server.requests("/Api/Dynamic/getNewDynamicCommentList").isEmpty());
        // Loading the detail also asks for its comment list, with the same did.
        assertEquals("501", server.requests("/Api/Dynamic/getNewDynamicCommentList").get(0).fields.get("did"));

        detail.llDynamicDetailComment.performClick();
        // Idling runs the posted fragment transaction; without it findFragmentByTag("comment")
        // would find no dialog.
        idle();
        CommentDialogFragment dialog = (CommentDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        assertNotNull(dialog);
        dialog.getInputText().setText("说得好");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // The shown count must go from 4 to 5 once the comment is sent; the request must carry the
        // did and the typed text as comment.
        await(() -> "5".contentEquals(detail.tvComment.getText()));
        ApiServer.Received sent = server.requests("/Api/Dynamic/sendComment").get(0);
        assertEquals("501", sent.fields.get("did"));
        assertEquals("说得好", sent.fields.get("comment"));
    }

    @Test
    public void aReplyGoesToTheCommentItAnswers() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        // setOtherInfo with a name, a uid and comment id 88 turns the next send into a reply. It
        // must go to sendChildComment with cid "88" and ouid "10003", and sendComment must get
        // nothing.
        detail.setOtherInfo("星河", "10003", "88");
        detail.showCommentDialogFragment();
        idle();
        CommentDialogFragment dialog = (CommentDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        dialog.getInputText().setText("同意");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> !server.requests("/Api/Dynamic/sendChildComment").isEmpty());
        ApiServer.Received sent = server.requests("/Api/Dynamic/sendChildComment").get(0);
        assertEquals("88", sent.fields.get("cid"));
        assertEquals("10003", sent.fields.get("ouid"));
        assertTrue(server.requests("/Api/Dynamic/sendComment").isEmpty());
    }

    @Test
    public void detailRewardsPushesUpAndTopsTheDynamic() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        await(() -> "4".contentEquals(detail.tvComment.getText()));
        // The topping button is passed as a supplier so it is looked up only after the push-top
        // has settled.
        rewardPushUpAndTop(detail.llDynamicDetailReward, detail.llDynamicDetailPushTop, () -> detail.llDynamicDetailTopping, "501");
    }

    @Test
    public void aFeedRowRewardsPushesUpAndTopsItsDynamic() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        await(() -> findText(main.getWindow().getDecorView(), "看电影") != null);
        // The feed row of "看电影" is dynamic 502; its own gift and push-top buttons are taken from
        // that row.
        View row = feedRow(main);
        rewardPushUpAndTop(row.findViewById(R.id.ll_item_dynamic_gift), row.findViewById(R.id.ll_item_dynamic_push_top),
                () -> feedRow(main).findViewById(R.id.ll_item_dynamic_topping), "502");
    }

    /** The feed's row of the dynamic "看电影" as the list shows it now. */
    private static View feedRow(HomePageActivity main) {
        View row = findText(main.getWindow().getDecorView(), "看电影");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * The reward, push-top and topping buttons of a dynamic, tapped where they show: a gift the beans
     * don't cover (4040) opens the recharge pop; a push-top card and a topping card go to the server.
     * A push-top redraws a feed row, so the topping button is looked up once that has settled.
     */
    private void rewardPushUpAndTop(View reward, View pushTop, Supplier<View> topping, String did) {
        // tap delivers a touch at the button's middle rather than a click call, so the button is
        // reached through the row's or window's own touch handling.
        tap(reward);
        // The reward opens the gift panel pop, and its single gift is selected before the send
        // button is pressed.
        StartChainTest.firstGift(awaitPop(R.id.vp_layout_gift)).performClick();
        awaitPop(R.id.tv_send_gift_send).findViewById(R.id.tv_send_gift_send).performClick();
        // The server's 4040 answer must bring up the recharge pop; waiting for its button proves
        // that it did.
        awaitPop(R.id.tv_recharge_go);
        // The failed gift request still recorded the dynamic's id, sent as pid.
        assertEquals(did, server.requests("/Api/Gift/sendGiftToDynamic").get(0).fields.get("pid"));

        tap(pushTop);
        View pushPop = awaitPop(R.id.tv_pop_push_top_confirm);
        // The confirm is pressed only after the balance text is filled from the wallet answer.
        await(() -> ((TextView) pushPop.findViewById(R.id.tv_pop_push_top_balance)).length() > 0);
        pushPop.findViewById(R.id.tv_pop_push_top_confirm).performClick();
        await(() -> !server.requests("/Api/Dynamic/usePushTopCard").isEmpty());
        assertEquals(did, server.requests("/Api/Dynamic/usePushTopCard").get(0).fields.get("did"));
        // The push-top pop must close first, and one more second of looper time lets a feed row's
        // redraw finish before the topping button is looked up.
        await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        tap(topping.get());
        View toppingPop = awaitPop(R.id.tv_pop_confirm);
        await(() -> ((TextView) toppingPop.findViewById(R.id.tv_pop_balance)).length() > 0);
        toppingPop.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> !server.requests("/Api/Dynamic/useToppingCard").isEmpty());
        assertEquals(did, server.requests("/Api/Dynamic/useToppingCard").get(0).fields.get("did"));
    }

    /** The exposed dynamics under a dynamic's comments: a pull at their end asks for their next page. */
    @Test
    public void detailLoadsTheNextExposedDynamicsOnAPull() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "509"));
        // Dynamic 509 has exposed dynamics under its comments; the fragment and its adapter appear
        // only after loading.
        await(() -> comments(detail) != null && comments(detail).rvSearchResult.getAdapter() != null);
        RecyclerView list = comments(detail).rvSearchResult;
        // The list is scrolled to its last item so the pull that follows counts as a pull at the
        // list's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        NormalListFragmentPagingTest.pullUp(comments(detail).refreshLayout);
        // The first request asked for page "0"; the pull must send a second request for page "1".
        await(() -> server.requests("/Api/Dynamic/getExposureDynamic").size() == 2);
        assertEquals("1", server.requests("/Api/Dynamic/getExposureDynamic").get(1).fields.get("page"));
    }

    /**
     * Returns the host's first NewDynamicCommentFragment, or null before one has been added.
     */
    private static NewDynamicCommentFragment comments(FragmentActivity host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewDynamicCommentFragment) return (NewDynamicCommentFragment) fragment;
        }
        return null;
    }

    /** A touch at the middle of the view, as a finger gives it to its list row or its window. */
    private static void tap(View view) {
        // The touch point is the view's centre plus the left and top of the view and of each
        // ancestor below the stop point, giving coordinates in the frame of the row (the
        // RecyclerView's child) or the window root. E.g. an 80-wide view at left 20, inside a
        // layout at left 300 within the row, gives x = 40 + 20 + 300 = 360.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        View to = view;
        for (; to.getParent() instanceof View && !(to.getParent() instanceof RecyclerView); to = (View) to.getParent()) {
            x += to.getLeft();
            y += to.getTop();
        }
        // A down followed by an up at the same point, both at event time 0, makes one tap for the
        // receiving view's own touch handling.
        to.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        to.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The content of the latest pop once it shows the view. */
    private static View awaitPop(int viewId) {
        // The pop counts as shown only when the latest popup's content holds the given view, so an
        // older pop without it is not mistaken for this one.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(viewId) != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void topicPageShowsItsHeadAndItsDynamics() {
        TopicDynamicActivity topic = start(TopicDynamicActivity.class,
                new Intent(app, TopicDynamicActivity.class).putExtra("tid", "7"));
        await(() -> findText(topic.getWindow().getDecorView(), "去爬山") != null);
        // The topic screen wraps the title from getTopicDetail in "#" and shows its introduction
        // below.
        await(() -> "#周末去哪#".contentEquals(topic.tvActivityTopicTitle.getText()));
        assertEquals("说说你的周末", topic.tvActivityTopic.getText().toString());
    }

    @Test
    public void joiningATopicPublishesADynamicInIt() {
        TopicDynamicActivity topic = start(TopicDynamicActivity.class,
                new Intent(app, TopicDynamicActivity.class).putExtra("tid", "7").putExtra("topictitle", "周末去哪"));
        // The join button must open SendDynamicActivity, which shows the passed topic title as
        // "#周末去哪#".
        topic.ivActivityTopicJoin.performClick();
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(SendDynamicActivity.class.getName(), next.getComponent().getClassName());

        SendDynamicActivity send = start(SendDynamicActivity.class, next);
        assertEquals("#周末去哪#", ((TextView) send.findViewById(R.id.mSendDynamic_tvTopic)).getText().toString());
        // A send with empty content must reach the server with nothing; idling first lets any
        // request that was started be recorded.
        send.findViewById(R.id.mSendDynamic_send).performClick();
        idle();
        assertTrue(server.requests("/Api/Dynamic/sendDynamic").isEmpty());
        ((TextView) send.findViewById(R.id.mSendDynamic_content)).setText("山顶的风很大");
        send.findViewById(R.id.mSendDynamic_send).performClick();
        // With content, the screen finishes once sent, and the request carries the content and tid
        // "7".
        await(send::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Dynamic/sendDynamic").get(0);
        assertEquals("山顶的风很大", sent.fields.get("content"));
        assertEquals("7", sent.fields.get("tid"));
    }

    @Test
    public void webPageOpensASitePathOnTheApiHost() {
        BannerWebActivity web = start(BannerWebActivity.class, new Intent(app, BannerWebActivity.class)
                .putExtra("path", "/Home/Info/agreementinfo/id/21").putExtra("title", "有奖评论规则"));
        assertEquals("有奖评论规则", ((TextView) web.findViewById(R.id.mBannerWeb_title_name)).getText().toString());
        WebView page = web.findViewById(R.id.banner_webview);
        String host = SharedPreferencesUtils.geParam(app, SpKey.API_HOST, "");
        // A path that starts with "/" is loaded on the saved API host.
        assertEquals(host + "/Home/Info/agreementinfo/id/21", shadowOf(page).getLastLoadedUrl());
        // fullUrl adds the API host and a "/" to a path given without one, and returns a full
        // https URL unchanged.
        assertEquals(host + "/Home/Info/agreementinfo/id/22", BannerWebActivity.fullUrl("Home/Info/agreementinfo/id/22"));
        assertEquals("https://example.org/rule", BannerWebActivity.fullUrl("https://example.org/rule"));
        web.findViewById(R.id.mBannerWeb_return).performClick();
        assertTrue(web.isFinishing());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static View findText(View view, String text) {
        // Searches depth-first and returns the first TextView whose text equals the given string
        // and that is shown; views that are hidden or off screen in a hidden parent never match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task due on the main looper now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private static void await(BooleanSupplier condition) {
        // Polls with a 10-second wall-clock limit. Each round runs 100 ms of looper time, then
        // sleeps 10 ms of real time so the server's thread can reply.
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
