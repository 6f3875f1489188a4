/*
 * Runs the group-claim review screen against a local HTTP server that answers from the JSON in
 * DATA. The screen loads the claimed groups, and tapping a row opens a popup that lists that
 * group's claimants. Tapping agree and confirming posts a state change, and the claimant row then
 * shows its new state. The test method creates the server, the API host preference and the
 * activity controller, and stop tears them down in that order.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The review of group claims: the claimed groups, a group's claimants, and an approval sent. */
@RunWith(RobolectricTestRunner.class)
public class GroupClaimExamineActivityTest {

    /**
     * Each path maps to the response it returns. The claimants entry also names gid 7, the same
     * gid as the only group in the list, so the row tap is expected to ask with that gid.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/api/admin/claimGroupList\": {\"data\": {\"list\": [{\"gid\": \"7\", \"groupname\": \"读书会\","
            + " \"claim_count\": \"1\", \"new_claim_time\": \"10:00\"}]}},"
            + "\"/api/admin/claimGroupUserData\": {\"params\": {\"gid\": \"7\"}, \"data\": {\"list\": [{\"uid\": \"10002\","
            + " \"gid\": \"7\", \"nickname\": \"小明\", \"reason\": \"我是群主\", \"state\": \"0\"}]}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ActivityController<GroupClaimExamineActivity> controller;

    @After
    public void stop() {
        // Takes the activity down through pause, stop and destroy before closing the server the
        // test started.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aClaimIsApprovedFromTheGroupsClaimants() throws Exception {
        int port;
        // Binding a ServerSocket to port 0 lets the system pick a free port. The socket closes at
        // the end of the try block so ApiServer can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        // The app builds its request URLs from this preference, so it must be set before setup()
        // creates the activity.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);

        controller = Robolectric.buildActivity(GroupClaimExamineActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_activity_normal_list);
        // The group list fills from the server's response some time after setup, so the test polls
        // until the adapter holds exactly the one group in DATA.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // getChildAt only returns rows that have been laid out, so the list is measured and laid
        // out before row 0 is read.
        layout(list);
        View row = list.getChildAt(0);
        // The title is the groupname from DATA with "[群]" put in front of it.
        assertEquals("[群]读书会", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        // The row tap shows the claimants in a PopupWindow, which is the latest popup the
        // application shadow recorded.
        PopupWindow claimants = shadowOf(app).getLatestPopupWindow();
        RecyclerView users = claimants.getContentView().findViewById(R.id.rv_list);
        await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1);
        layout(users);
        users.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        // Runs pending main-looper work so the confirmation popup opened by the agree tap exists
        // before the next line looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();

        // The request reaches the server asynchronously, so the test waits for it to be logged
        // before reading its fields.
        await(() -> !server.requests("/api/admin/changeClaimGroupState").isEmpty());
        ApiServer.Received sent = server.requests("/api/admin/changeClaimGroupState").get(0);
        // The posted gid and uid are the group's gid and the claimant's uid taken from DATA.
        assertEquals("7", sent.fields.get("gid"));
        assertEquals("10002", sent.fields.get("uid"));
        assertEquals("1", sent.fields.get("type"));
        // The row's state text changes only after the response comes back, so this check is polled
        // as well.
        await(() -> "已同意".equals(((TextView) users.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // An exact 1080 by 1920 area is large enough to hold the single row.
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Polls for at most 10 seconds of wall time. Each round runs main-looper tasks due within 100
     * ms of simulated time, then sleeps 10 ms of real time so the server and network threads can
     * advance.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Once the deadline has passed while the condition is still false, the test fails with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
