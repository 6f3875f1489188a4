/*
 * A Robolectric test of LiveSettingActivity against an ApiServer stub that is started before the
 * test and stopped after it. The screen loads its text size and switches, shows them, and sends a
 * tap on the dalaba switch to setLiveDalabaState. The stub refuses that call, and the test expects
 * the box to uncheck at once and then flip back to checked once the refusal arrives. The await
 * here differs from the other files: it runs pending main-looper tasks without moving the clock
 * and checks the condition one last time after the loop.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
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

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** The live settings screen shows the server's text size and switches, and a switch tap is sent. */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingActivityTest {

    /**
     * Font size "2" is expected to show as 大, and dalaba_switch "1" starts the box checked.
     * setLiveDalabaState always answers retcode 4003, so every switch tap is refused.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Live/getLiveTextSize\": {\"data\": {\"live_font_size\": \"2\"}},"
            + "\"/Api/UserInfo/getSettingBean\": {\"data\": {\"live_notice_switch\": \"0\", \"dalaba_switch\": \"1\","
            + "  \"live_hide_switch\": \"0\", \"live_hide_switch_tips\": \"进入直播间时提示\"}},"
            + "\"/Api/Live/setLiveDalabaState\": [{\"retcode\": 4003, \"msg\": \"等级不足\"}]"
            + "}}";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        // The requests are made as user 10001 with this token.
        MyApp.token = "token10001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheServersSettingsAndARefusedSwitchFlipsBack() {
        LiveSettingActivity activity = Robolectric.buildActivity(LiveSettingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_live_text_size);
        CheckBox dalaba = activity.findViewById(R.id.cb_live_dalaba);
        TextView prompt = activity.findViewById(R.id.tv_enter_prompt);
        // Both values arrive from separate requests, so they are awaited together.
        await(() -> "大".equals(size.getText().toString()) && dalaba.isChecked());
        assertEquals("进入直播间时提示", prompt.getText().toString());

        // The click is made while the box reports being pressed, as a finger tap would.
        dalaba.setPressed(true);
        dalaba.performClick();
        dalaba.setPressed(false);
        // The box unchecks right away, before any reply.
        assertFalse(dalaba.isChecked());
        // Waits both for the request and for the box to be checked again after the refusal.
        await(() -> !server.requests("/Api/Live/setLiveDalabaState").isEmpty() && dalaba.isChecked());
        // The request carries the new state, unchecked, as "0".
        assertEquals("0", server.requests("/Api/Live/setLiveDalabaState").get(0).fields.get("is_checked"));
        assertTrue(dalaba.isChecked());
    }

    /**
     * Polls for up to 10 seconds, running tasks the main looper already has due and sleeping 5 ms
     * per pass. The final assert checks once more, so a condition that becomes true right at the
     * deadline still passes.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
