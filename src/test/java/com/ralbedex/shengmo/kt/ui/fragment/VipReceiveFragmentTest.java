/*
 * Opens the VIP detail screen against a local JSON server and moves its pager to the second tab.
 * It checks that the tab's list shows the one entry the server returns for the receive list. The
 * server, the API host and the signed-in uid are all set before the activity is built, so the
 * screen's requests go to the local server as user 10001.
 */
package com.ralbedex.shengmo.kt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.statistical.VipDetailActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The VIP detail's receive tab lists the VIP the user received. */
@RunWith(RobolectricTestRunner.class)
public class VipReceiveFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheVipReceived() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The receive list path has an array of responses: the one for page 0 holds a single
        // entry, and the other answers retcode 4001.
        server = new ApiServer(port, "{\"paths\": {\"/Api/Pay/getVipReceiveList\": [{\"params\": {\"page\": \"0\"}, \"data\": ["
                + "{\"content\": \"阿魔赠送了月卡会员\", \"addtime\": \"2024-05-01\"}]}, {\"retcode\": 4001}]}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";

        Activity detail = Robolectric.buildActivity(VipDetailActivity.class, new Intent(app, VipDetailActivity.class)).setup().get();
        ViewPager pages = detail.findViewById(R.id.view_pager_normal_tab);
        // Selects the second tab, the receive tab.
        pages.setCurrentItem(1);
        // Waits until the pager holds two page views, so child 1 is there to search.
        await(() -> pages.getChildCount() == 2);
        RecyclerView rows = pages.getChildAt(1).findViewById(R.id.rv_normal_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list is laid out so that getChildAt(0) returns its row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        // The entry's content is what the row shows in tv_item_name.
        assertEquals("阿魔赠送了月卡会员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
    }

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
