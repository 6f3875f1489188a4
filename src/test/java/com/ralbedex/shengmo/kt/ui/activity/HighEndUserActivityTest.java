/*
 * Robolectric tests of HighEndUserActivity and of the two lists that lead to it, all against one
 * ApiServer stub that is started before each test and stopped after it. The stub's chatWithHigh
 * reply is chosen by top_id: 501 gives a group, 502 the 4002 refusal, and 503 the 4001 full-box
 * answer. open(topId) passes that id as the "uid" extra, so the id picks the branch each test
 * exercises. The tests click views, then read started intents from the activity's shadow and
 * popups from the application's shadow. layout forces list rows into being for lists that are not
 * laid out on their own.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.normallist.HighServiceOpenActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.HighCommunicateActivity;
import com.ralbedex.shengmo.kt.ui.fragment.HighFansFragment;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.HighCommunicateFragment;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A high-end user's page: the user, the high gift wall strip (which opens the whole wall) and the
 * matched users (who open their profiles); "联系TA" opens the group chat, or without the service
 * (4002) the chat-way pop, which opens the service staff, or with a full box (4001) clears records.
 * The communication and fans lists open the page of a user.
 */
@RunWith(RobolectricTestRunner.class)
public class HighEndUserActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Stub table. The user reply gives gift_id 9, the pop tip text and the nickname 阿魔 that
        // open waits for. getGiftInfo supplies 玫瑰 and 10 beans, which the chat-way pop shows as
        // 玫瑰/10魔豆. The chat-user list answers only type 2 page 0, and the fans list only the
        // keyword 星, so a list that asks otherwise gets no row.
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/Top/getHighUserInfo\": {\"data\": {\"chat_id\": \"10002\", \"nickname\": \"阿魔\", \"head_pic\": \"\","
                + " \"introduce\": \"喜欢旅行\", \"gift_id\": \"9\", \"tips\": \"送TA礼物即可沟通\", \"auth_pic\": []}},"
                + "\"/Api/Gift/getUserHighGiftWall\": {\"data\": {\"uid\": \"10002\", \"allnum\": \"1\", \"giftArr\": [{\"gift_id\": \"9\", \"gift_img\": \"\", \"num\": \"1\"}], \"unGiftArr\": []}},"
                + "\"/Api/Top/getTopMatchList\": {\"data\": [{\"fuid\": \"10009\", \"nickname\": \"星河\", \"head_pic\": \"\", \"introduce\": \"北京\"}]},"
                + "\"/Api/Top/chatWithHigh\": [{\"params\": {\"top_id\": \"501\"}, \"data\": {\"img_gid\": \"g501\", \"groupname\": \"高端沟通\"}},"
                + " {\"params\": {\"top_id\": \"502\"}, \"retcode\": 4002, \"msg\": \"未开通服务\"},"
                + " {\"params\": {\"top_id\": \"503\"}, \"retcode\": 4001, \"msg\": \"消息已满，请清理\"}],"
                + "\"/Api/Gift/getGiftInfo\": {\"data\": {\"gift_name\": \"玫瑰\", \"gift_image\": \"\", \"gift_beans\": \"10\"}},"
                + "\"/Api/Message/getManagerServiceList\": {\"data\": [{\"uid\": \"10020\", \"nickname\": \"红娘小美\", \"head_pic\": \"\"}]},"
                + "\"/Api/Message/getHighChatUserList\": [{\"params\": {\"type\": \"2\", \"page\": \"0\"}, \"data\": [{\"top_id\": \"504\", \"nickname\": \"小雨\"}]}],"
                + "\"/Api/UserInfo/highFansList\": [{\"params\": {\"keyword\": \"星\"}, \"data\": [{\"top_id\": \"505\", \"nickname\": \"星河\"}]}]}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // The pages are loaded as user 10001, while the user they show is 10002.
        MyApp.uid = "10001";
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The page as the high-end lists open it, once its user shows. */
    private Activity open(String topId) {
        // The id goes in as the "uid" extra. The chatWithHigh reply the tests expect matches that
        // id as top_id, so the page must send it back unchanged.
        Activity page = Robolectric.buildActivity(HighEndUserActivity.class,
                new Intent(app, HighEndUserActivity.class).putExtra("uid", topId)).setup().get();
        // The nickname arriving is the sign that the user request has been answered.
        await(() -> "阿魔".equals(((TextView) page.findViewById(R.id.tv_high_name)).getText().toString()));
        return page;
    }

    @Test
    public void showsTheUserAndOpensTheGroupChat() {
        Activity page = open("501");
        RecyclerView strip = page.findViewById(R.id.rv_gift_wall);
        RecyclerView matches = page.findViewById(R.id.rv_top_match);
        // The gift strip and the match list come from separate requests, so both row counts are
        // awaited together.
        await(() -> strip.getChildCount() == 1 && matches.getChildCount() == 1);
        // The stub returns one gift in giftArr, and with it the wall section is expected to be
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_gift_wall).getVisibility());
        strip.getChildAt(0).performClick();
        Intent wall = shadowOf(page).getNextStartedActivity();
        assertEquals(HighGiftWallActivity.class.getName(), wall.getComponent().getClassName());
        // The whole wall opens for 10002, the user id the stub returned, not for the 501 the page
        // was opened with.
        assertEquals("10002", wall.getStringExtra("uid"));
        matches.getChildAt(0).performClick();
        Intent match = shadowOf(page).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), match.getComponent().getClassName());
        // A matched row opens UserInfoActivity with the match's fuid, 10009.
        assertEquals("10009", match.getStringExtra("uid"));

        // The contact button; with top_id 501 the stub returns group g501.
        page.findViewById(R.id.tv_hight).performClick();
        // A one-slot array lets the lambda keep the intent it polled for.
        Intent[] chat = new Intent[1];
        // The chat starts only after the chatWithHigh reply, so the test polls for the next
        // started activity.
        await(() -> (chat[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(TIMGroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat opens with the img_gid from the reply.
        assertEquals("g501", chat[0].getStringExtra("chatId"));
    }

    @Test
    public void withoutTheServiceTheChatWayPopOpensTheStaff() {
        Activity page = open("502");
        // Top id 502 makes the stub answer with retcode 4002.
        page.findViewById(R.id.tv_hight).performClick();
        // The chat-way pop fills in the gift name from a further getGiftInfo request, so the test
        // waits until the pop exists and its gift line reads 玫瑰/10魔豆.
        await(() -> shadowOf(app).getLatestPopupWindow() != null
                && "玫瑰/10魔豆".equals(((TextView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_gift_name)).getText().toString()));
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The tip is the tips text from the user reply.
        assertEquals("送TA礼物即可沟通", ((TextView) pop.findViewById(R.id.tv_tips)).getText().toString());
        pop.findViewById(R.id.tv_open_service).performClick();
        // The service screen is built from the intent the pop started and loads
        // getManagerServiceList, whose one entry is 红娘小美.
        Activity staff = Robolectric.buildActivity(HighServiceOpenActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = staff.findViewById(R.id.rv_activity_normal_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("红娘小美", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
    }

    @Test
    public void aFullBoxClearsTheRecordsOfSevenDays() {
        Activity page = open("503");
        // Top id 503 makes the stub answer with retcode 4001 and the msg shown in the tips pop.
        page.findViewById(R.id.tv_hight).performClick();
        // The check for the confirm view makes sure the latest popup is the tips pop and not an
        // earlier one.
        await(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_normal_tips_confirm) != null);
        View tip = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("消息已满，请清理", ((TextView) tip.findViewById(R.id.tv_pop_normal_tips_info)).getText().toString());
        tip.findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        // Confirming posts a second popup, a menu of day choices; idle lets it show before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup days = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        assertEquals("7天", ((TextView) days.getChildAt(0)).getText().toString());
        // The first menu entry, 7天, must send deleteMsgRecord with type "1".
        days.getChildAt(0).performClick();
        // deleteMsgRecord has no entry in the stub table; the test only checks that the request
        // arrived and what it carried.
        await(() -> server.requests("/Api/Message/deleteMsgRecord").size() == 1);
        assertEquals("1", server.requests("/Api/Message/deleteMsgRecord").get(0).fields.get("type"));
    }

    @Test
    public void theHighListsOpenTheUserPage() {
        // The int extra type 1 must select pager page 1, as the next line asserts.
        Activity talks = Robolectric.buildActivity(HighCommunicateActivity.class, new Intent(app, HighCommunicateActivity.class)
                .putExtra("id", "501").putExtra("type", 1)).setup().get();
        assertEquals(1, ((ViewPager) talks.findViewById(R.id.view_pager_normal_tab)).getCurrentItem());
        // The fragment is found by its type, 2, rather than by position; the stub answers
        // getHighChatUserList only for type 2 and page 0, so it is the page that gets row 504.
        HighCommunicateFragment passivePage = null;
        for (Fragment page : ((FragmentActivity) talks).getSupportFragmentManager().getFragments()) {
            if (page instanceof HighCommunicateFragment && ((HighCommunicateFragment) page).getType() == 2) passivePage = (HighCommunicateFragment) page;
        }
        // passivePage is expected to be found; without it this line throws.
        RecyclerView passive = passivePage.rvSearchResult;
        // The list is not laid out by the test's window, so layout forces it to measure and create
        // its row before the count is read.
        await(() -> passive.getAdapter() != null && layout(passive).getChildCount() == 1);
        passive.getChildAt(0).performClick();
        // A chat-list row opens the user page with its top_id, 504, as the uid extra.
        assertEquals("504", shadowOf(talks).getNextStartedActivity().getStringExtra("uid"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HighFansFragment()).commitNow();
        EditText search = host.findViewById(R.id.mGroupSearchKeyWord_et_sou);
        search.setText("星");
        // The search runs on the keyboard's search action, and the stub answers highFansList only
        // for the keyword 星.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView fans = host.findViewById(R.id.recycleview);
        await(() -> fans.getAdapter() != null && layout(fans).getChildCount() == 1);
        fans.getChildAt(0).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(HighEndUserActivity.class.getName(), page.getComponent().getClassName());
        // A fans row opens HighEndUserActivity with its top_id, 505, as uid, the same extra open()
        // uses.
        assertEquals("505", page.getStringExtra("uid"));
    }

    /**
     * Measures and lays the list out at exactly 1080 by 1600 pixels, so RecyclerView binds and
     * attaches rows, and returns the same list so a call can chain getChildCount.
     */
    private static ViewGroup layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    /**
     * Polls for up to 10 seconds: each pass moves the main looper's clock 100 ms and sleeps 10 ms
     * for the stub's threads, and a passed deadline fails with "timed out".
     */
    private static void await(BooleanSupplier condition) {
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
