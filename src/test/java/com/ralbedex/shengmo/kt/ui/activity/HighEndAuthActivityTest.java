/*
 * Robolectric tests that open HighEndAuthActivity the way the auth tip pop does, against a local
 * ApiServer stub that answers with canned JSON and records what it receives. Each test calls
 * openFromTipPop, which starts the stub through startServer and then goes from pop, to the started
 * intent, to the built activity, and returns the single form row. The tests then act on that row
 * and count or read the submit requests the stub recorded. noTapYet clears FastClickUtil's static
 * state before each test, and stop shuts the stub after it, so every test must have started one.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.view.NormalAuthPicTipPop;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.FastClickUtil;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The auth tip pop shows the server's tip and opens the high-end authentication of its kind; a
 * top user's changed form goes to review (or, declined on leaving, is left unsent), a user without
 * the service is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HighEndAuthActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    /**
     * topUser is spliced into the checkSelefTop reply as is_top_user, and the test expects the
     * screen to read it back unchanged through HighEndAuthActivity.isTopUser(). The
     * getHighAuthInfo reply is listed under params type 3, so the screen must ask with type 3 to
     * get its one passed record. The record's image URL carries the stub's own port.
     */
    private void startServer(String topUser) throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; try-with-resources closes the socket again
        // so the stub can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {"
                + "\"/Api/UserInfo/getAuthPopTip\": {\"data\": {\"is_pop\": \"1\", \"title\": \"学历认证\", \"text\": \"认证后展示学历\", \"tips\": \"\"}},"
                + "\"/Api/Message/checkSelefTop\": {\"data\": {\"is_top_user\": \"" + topUser + "\"}},"
                + "\"/Api/Admin/getHighAuthInfo\": [{\"params\": {\"type\": \"3\"}, \"data\": [{\"audit_id\": \"7\", \"name\": \"本科\","
                + " \"desc\": \"北京大学\", \"img\": [\"http://127.0.0.1:" + port + "/a.png\"], \"status\": \"1\", \"status_string\": \"已通过\"}]}],"
                + "\"/Api/Admin/submitHighAuthInfo\": {\"msg\": \"已提交\"}}}");
        server.start();
        // Every request the app makes goes to the host stored under API_HOST, so this points the
        // screen at the stub.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // The same uid is passed to the pop below, so the pop and the activity ask for one user.
        MyApp.uid = "10001";
    }

    /** A new run of the app: FastClickUtil remembers no tap (the clock restarts with each test). */
    @Before
    public void noTapYet() throws Exception {
        // lastClickTime is static, so a value left over from an earlier test in the same JVM would
        // still be there; reflection reaches it because it is not public.
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The receiver is null because the field is static; 0 stands for "no tap yet".
        last.setLong(null, 0);
    }

    @After
    public void stop() {
        // server is only set inside openFromTipPop, so this depends on every test calling it.
        server.stop();
    }

    /** The tip pop of kind 3 (学历) opens the screen; returns its one form once both answers are in. */
    private View openFromTipPop(String topUser) throws Exception {
        startServer(topUser);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NormalAuthPicTipPop pop = new NormalAuthPicTipPop(host, "10001", "3");
        pop.showPopupWindow();
        // The title comes from the getAuthPopTip reply on another thread, so the test polls until
        // it shows.
        await(() -> "学历认证".equals(pop.getTvTitle().getText().toString()));
        // The stub's tips value is an empty string, and the test expects the tip view to be hidden
        // for it.
        assertEquals(View.GONE, pop.getTvTip().getVisibility());
        // Robolectric does not really start the next activity; the shadow only records the intent,
        // which the test then builds by hand.
        pop.getTvConfirm().performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("type"));
        Activity auth = Robolectric.buildActivity(HighEndAuthActivity.class, open).setup().get();
        RecyclerView list = auth.findViewById(R.id.rv_high_auth);
        // The activity makes two requests, checkSelefTop and getHighAuthInfo, and they can finish
        // in either order, so both results are awaited in one condition: the top-user flag and a
        // single row whose name reads 本科.
        await(() -> topUser.equals(HighEndAuthActivity.isTopUser()) && list.getChildCount() == 1
                && "本科".equals(((EditText) list.getChildAt(0).findViewById(R.id.et_name)).getText().toString()));
        // One more idle runs anything posted after the last reply before the row is handed to the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    @Test
    public void topUserSendsTheChangedFormToReview() throws Exception {
        View form = openFromTipPop("1");
        // The status line is built from the record's status_string 已通过 with the prefix 审核状态:.
        assertEquals("审核状态:已通过", ((TextView) form.findViewById(R.id.tv_status)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("硕士");
        TextView submit = form.findViewById(R.id.tv_submit);
        // For a record with status 1, the button reads 重新提交 rather than a first submit.
        assertEquals("重新提交", submit.getText().toString());
        submit.performClick();

        // The submit goes out on a background request, so the test polls until the stub has
        // recorded exactly one.
        await(() -> server.requests("/Api/Admin/submitHighAuthInfo").size() == 1);
        ApiServer.Received sent = server.requests("/Api/Admin/submitHighAuthInfo").get(0);
        // audit_id and desc come back from the loaded record unchanged, name carries the edit, and
        // img keeps the stub URL, which is why only its ending is compared.
        assertEquals("7", sent.fields.get("audit_id"));
        assertEquals("硕士", sent.fields.get("name"));
        assertEquals("北京大学", sent.fields.get("desc"));
        assertTrue(sent.fields.get("img").endsWith("/a.png"));
    }

    @Test
    public void topUserDecliningToSendTheChangedFormLeaves() throws Exception {
        View form = openFromTipPop("1");
        ((EditText) form.findViewById(R.id.et_name)).setText("硕士");
        // The row was inflated inside the activity, so its context is that activity.
        Activity auth = (Activity) form.getContext();
        // Leaving with an edited form shows a popup instead of finishing straight away.
        auth.onBackPressed();
        // The cancel button of that popup declines to send; the activity must then finish without
        // any submit request.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_cancel).performClick();
        assertTrue(auth.isFinishing());
        assertEquals(0, server.requests("/Api/Admin/submitHighAuthInfo").size());
    }

    @Test
    public void userWithoutTheServiceIsRefused() throws Exception {
        // With is_top_user "0", a submit tap must show the toast and send nothing.
        View form = openFromTipPop("0");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请开通高端交友服务", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("/Api/Admin/submitHighAuthInfo").size());
    }

    /**
     * Polls the condition for up to 10 seconds of real time. Each pass moves the main looper's
     * fake clock 100 ms, so delayed posts run, then sleeps 10 ms so the stub's and the client's
     * real threads can answer. Once the deadline passes, the next failed check fails the test with
     * "timed out".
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
