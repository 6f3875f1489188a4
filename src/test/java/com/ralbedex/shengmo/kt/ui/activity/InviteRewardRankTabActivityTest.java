/*
 * A single Robolectric test of InviteRewardRankTabActivity against an ApiServer stub. The stub
 * names one tab, type 1 titled 本周, and answers its first page with two inviters built from ROW.
 * The test waits for the tab's list to hold three items, reads the inviters at positions 1 and 2,
 * and checks that tapping the second opens its profile. The stub is started inside the test, and
 * controller is kept so that stop can take the activity through pause, stop and destroy.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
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

/** The invitation ranking: the tabs the server names, a tab's ranked inviters, an inviter's profile. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardRankTabActivityTest {

    /**
     * One inviter row: invite_uid, nickname and total are quoted strings, invite_beans is put in
     * as a bare number, and invite_svip is always 0.
     */
    private static final String ROW = "{\"invite_uid\": \"%s\", \"nickname\": \"%s\", \"total\": \"%s\", \"invite_beans\": %s, \"invite_svip\": 0}";
    /**
     * The list is answered only for type 1 page 0, so the tab's type must reach the list request.
     * It holds 星河 with 12 and 300 beans, then 阿魔 with 3 and 0 beans.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Index/getInviteRankTab\": {\"data\": {\"list\": [{\"type\": \"1\", \"title\": \"本周\"}]}},"
            + "\"/Api/Index/getInviteRankList\": {\"params\": {\"type\": \"1\", \"page\": \"0\"}, \"data\": {\"total_str\": \"共邀请2人\", \"list\": ["
            + String.format(ROW, "10005", "星河", "12", "300") + ", " + String.format(ROW, "10006", "阿魔", "3", "0") + "]}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Set inside the test; stop uses it, so the test must get as far as building the activity.
     */
    private ActivityController<InviteRewardRankTabActivity> controller;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theRankedInvitersShowInOrderAndOpenTheirProfile() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // Image URLs are pointed at the stub too.
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);

        controller = Robolectric.buildActivity(InviteRewardRankTabActivity.class).setup();
        RecyclerView[] list = new RecyclerView[1];
        // The list lives in the tab's page and appears only after the tabs load, so each poll
        // looks it up again. Three items come from two inviters, so the inviters sit at positions
        // 1 and 2 behind one leading item.
        await(() -> (list[0] = controller.get().findViewById(R.id.rv_normal_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3);
        View first = row(list[0], 1);
        View second = row(list[0], 2);
        assertEquals("星河", text(first, R.id.tv_item_ranking_name));
        // The count shows as the total with 人 appended: "12" becomes 12人.
        assertEquals("12人", text(first, R.id.tv_item_ranking_num));
        // Only the leading 300, the invite_beans value, is fixed by the test.
        assertTrue(text(first, R.id.tv_item_ranking_reward).startsWith("300"));
        assertEquals("阿魔", text(second, R.id.tv_item_ranking_name));

        second.performClick();
        Intent profile = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping an inviter opens UserInfoActivity with its invite_uid, 10006, under EXTRA_UID.
        assertEquals("10006", profile.getStringExtra(UserInfoActivity.EXTRA_UID));
    }

    /**
     * Scrolls to the position and lays the list out at 1080 by 1920, so a holder for that position
     * exists; without the layout, findViewHolderForAdapterPosition could return null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 10 seconds, moving the main looper's clock 100 ms and sleeping 10 ms per
     * pass, and fails with "timed out" once the deadline passes.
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
