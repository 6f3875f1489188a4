/*
 * Checks the admin review of dynamics against a local stub server that lists dids 501 and 502,
 * written by users 10002 and 10003. Setup opens the review screen and waits until its adapter
 * holds both rows. row lays out the list to reach a row's views, and chooseInMenu clicks an entry
 * of the latest menu pop. One test checks the batch pass request. The other follows the ban
 * entries into ManagerBanActivity and checks what that screen sends.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The review of dynamics: the list, a batch pass from the admin menu, a ban through the ban screen. */
@RunWith(RobolectricTestRunner.class)
public class ExamineDynamicTabActivityTest {

    /**
     * Row template filled with did, uid, and the letter used in both nickname and content.
     */
    private static final String ROW = "{\"did\": \"%s\", \"uid\": \"%s\", \"nickname\": \"用户%s\", \"content\": \"待审核%s\"}";
    private static final String DATA = "{\"paths\": {\"/Api/Admin/getExamineDynamicList\": {\"data\": ["
            + String.format(ROW, "501", "10002", "a", "a") + ", " + String.format(ROW, "502", "10003", "b", "b") + "]},"
            + " \"/Api/Admin/managerBan\": {\"msg\": \"已封禁\"}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;
    private RecyclerView list;
    private Activity review;

    @Before
    public void reviewList() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);

        review = start(ExamineDynamicTabActivity.class, new Intent(app, ExamineDynamicTabActivity.class));
        // list is assigned inside the condition, since the view and its adapter may not be ready
        // in the first rounds.
        await(() -> (list = review.findViewById(R.id.rv_normal_list)) != null
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    private View row(int position) {
        // A RecyclerView binds holders only during layout, so the list is scrolled, measured and
        // laid out before the holder for that position is read; without it the holder would be
        // null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void stop() {
        // Each activity built through start is paused, stopped and destroyed before the server
        // goes down.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theBatchPassSendsEveryDynamicDownToTheChosenOne() {
        // The batch pass from the second row sends every did from the top down to it, so position
        // 1 gives 501,502.
        row(1).findViewById(R.id.ll_adminmarke).performClick();
        chooseInMenu(2);
        await(() -> !server.requests("/Api/Admin/checkPassDynamic").isEmpty());
        assertEquals("501,502", server.requests("/Api/Admin/checkPassDynamic").get(0).fields.get("dids"));
    }

    @Test
    public void aBanOfTheWritersDynamicsGoesThroughTheBanScreen() {
        // Menu entry 1 opens a second menu whose entry 1 starts the ban screen for the first row's
        // writer, 10002.
        row(0).findViewById(R.id.ll_adminmarke).performClick();
        chooseInMenu(1);
        chooseInMenu(1);
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(ManagerBanActivity.class.getName(), next.getComponent().getClassName());

        Activity ban = start(ManagerBanActivity.class, next);
        ((EditText) ban.findViewById(R.id.et_ban_reason)).setText("发布广告");
        ban.findViewById(R.id.tv_ban_confirm).performClick();
        // Waiting until the ban screen finishes after confirm comes before reading its request.
        await(ban::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Admin/managerBan").get(0);
        assertEquals("10002", sent.fields.get("uid"));
        // method 2 and days 3 are what the ban screen sends for these choices, and the reason is
        // the typed text.
        assertEquals("2", sent.fields.get("method"));
        assertEquals("3", sent.fields.get("days"));
        assertEquals("发布广告", sent.fields.get("reason"));
    }

    private void chooseInMenu(int index) {
        // Idling first lets the pop opened by the row's click be shown; idling after runs what the
        // chosen entry queued.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier condition) {
        // Runs the main looper 100 ms and sleeps 10 ms per round until the condition holds,
        // failing after 10 s.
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
