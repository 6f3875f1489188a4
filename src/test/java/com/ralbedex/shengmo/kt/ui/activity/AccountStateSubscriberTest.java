/*
 * Checks that an answer carrying an account code opens the matching notice screen, under
 * Robolectric. answerWhileRunning starts a local ApiServer on a free port that answers one path
 * with the given retcode and msg. It points the stored API host at that server, opens
 * UseMobileActivity and returns the next intent the application starts. Each test checks that
 * intent's target, starts it through start and reads its texts or clicks its confirm button. stop
 * then tears down every recorded controller and the server, so each test must reach
 * answerWhileRunning before teardown.
 */
package com.ralbedex.shengmo.kt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The account codes of any answer (4004 ban, 4008 lock, 4009 limit) open their notice over the running screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountStateSubscriberTest {

    /**
     * The Robolectric application, used both to store the API host preference and to read
     * activities started anywhere in the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start, kept in order so stop can pause, stop and destroy each one
     * after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Assigned only in answerWhileRunning; stop calls server.stop() on it unconditionally.
     */
    private ApiServer server;

    @After
    public void stop() {
        // Walks each activity back through its lifecycle in reverse order so no screen stays
        // resumed into the next test.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void aBanAnswerOpensTheBanNoticeWhoseUnsealLeadsToTheAccountStatus() throws Exception {
        Intent notice = answerWhileRunning(4004, "账号因违规已封禁");
        assertEquals(BanAccountActivity.class.getName(), notice.getComponent().getClassName());

        Activity ban = start(BanAccountActivity.class, notice);
        assertEquals("账号已封禁", text(ban, R.id.tv_title));
        assertEquals("账号因违规已封禁", text(ban, R.id.tv_tips));
        assertEquals("切换账号", text(ban, R.id.tv_switch));
        // Confirm on the ban notice must both start the account status screen and finish the
        // notice; the started intent is read from the ban activity's own shadow.
        ban.findViewById(R.id.tv_confirm).performClick();
        assertEquals(AccountStatusActivity.class.getName(),
                shadowOf(ban).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ban.isFinishing());
    }

    @Test
    public void aLockAnswerOpensTheLockNoticeWhichLeadsToTheVipCentre() throws Exception {
        Intent notice = answerWhileRunning(4008, "账号已锁定，开通会员解锁");
        assertEquals(LockAccountActivity.class.getName(), notice.getComponent().getClassName());

        Activity lock = start(LockAccountActivity.class, notice);
        assertEquals("账号已锁定，开通会员解锁", text(lock, R.id.tv_tips));
        // The three labels are compared as one list so a failure shows all of them together.
        assertEquals(List.of("账号已锁定", "开通会员", "切换账号"),
                List.of(text(lock, R.id.tv_title), text(lock, R.id.tv_confirm), text(lock, R.id.tv_switch)));
        lock.findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipMemberCenterActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLimitAnswerOpensTheLimitNotice() throws Exception {
        Intent notice = answerWhileRunning(4009, "功能已受限");
        assertEquals(LimitAccountActivity.class.getName(), notice.getComponent().getClassName());
        // The limit notice receives the server's msg unchanged as the "content" extra.
        assertEquals("功能已受限", notice.getStringExtra("content"));
        Activity limit = start(LimitAccountActivity.class, notice);
        assertEquals(List.of("解封", "知道了"), List.of(text(limit, R.id.tv_confirm), text(limit, R.id.tv_switch)));
    }

    /** The sign-in number screen asks the server, which answers with the account code. */
    private Intent answerWhileRunning(int code, String msg) throws Exception {
        int port;
        // Port 0 lets the OS choose a free port. The socket is closed at once so ApiServer can
        // bind that same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The msg is spliced raw into the JSON, so it must not contain quotes or backslashes.
        server = new ApiServer(port, "{\"paths\": {\"/Api/UserInfo/getBindingPhoneInfo\": {\"retcode\": " + code
                + ", \"msg\": \"" + msg + "\"}}}");
        server.start();
        // Must be stored before UseMobileActivity starts, or its request would not go to this
        // server.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        start(UseMobileActivity.class, new Intent(app, UseMobileActivity.class));
        // A one-element array lets the lambda keep the intent. getNextStartedActivity removes what
        // it returns, so the value is held here on the poll that finds it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent from the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views are laid out before
        // the test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round advances the main looper 100 ms of
     * virtual time so posted and delayed tasks run, then sleeps 10 ms so the server thread can
     * answer. An interrupt becomes an AssertionError so the test fails instead of hanging.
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
