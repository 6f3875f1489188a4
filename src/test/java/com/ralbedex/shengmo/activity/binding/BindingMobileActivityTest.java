/*
 * Checks that binding a first phone number works end to end under Robolectric against a local
 * ApiServer on a free port. The server reports an empty mobile for the account and accepts the
 * bind call. The account-safety screen opens BindingMobileActivity in "new" mode. The test types a
 * number and a code, waits for the screen to finish, then checks the form fields the server
 * recorded. Every started controller is destroyed after the test, before the server stops.
 */
package com.ralbedex.shengmo.activity.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.activity.UseMobileActivity;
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

/** Account and safety: an account without a sign-in number binds one. */
@RunWith(RobolectricTestRunner.class)
public class BindingMobileActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @After
    public void stop() {
        // Every started controller is destroyed here, including the binding screen that finished
        // on success.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void anAccountWithoutANumberBindsOne() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; closing the socket leaves it for ApiServer to
        // bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // An empty mobile and pw_mobile make the account one without a number, which is why the
        // safety screen must open the binding in "new" mode.
        server = new ApiServer(port, "{\"paths\": {\"/Api/UserInfo/getBindingPhoneInfo\": {\"data\": {\"mobile\": \"\","
                + " \"pw_mobile\": \"\", \"mobile_prefix\": \"+86\", \"often_mobile\": \"\", \"text\": \"\", \"check_status\": 0}},"
                + " \"/Api/UserInfo/bindingMobile\": {\"msg\": \"绑定成功\"}}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);

        Activity safety = start(UseMobileActivity.class, new Intent(app, UseMobileActivity.class));
        // The binding info must have been asked for first, so the row's click acts on the loaded
        // answer.
        await(() -> !server.requests("/Api/UserInfo/getBindingPhoneInfo").isEmpty());
        Intent[] next = new Intent[1];
        // The click is repeated each round until an activity starts, because the row may not open
        // anything until the server's answer has been applied.
        await(() -> {
            safety.findViewById(R.id.ll_login_mobile).performClick();
            return (next[0] = shadowOf(safety).getNextStartedActivity()) != null;
        });
        assertEquals(BindingMobileActivity.class.getName(), next[0].getComponent().getClassName());
        // "new" is the mode the screen must pass on; it reaches the server as the request's type
        // field.
        assertEquals("new", next[0].getStringExtra("neworchange"));

        Activity binding = start(BindingMobileActivity.class, next[0]);
        ((EditText) binding.findViewById(R.id.mBinding_mobile_username)).setText("13800000002");
        ((EditText) binding.findViewById(R.id.mBinding_mobile_vercode)).setText("1234");
        binding.findViewById(R.id.mBinding_mobile_btn).performClick();

        // Finishing is how the screen signals success; only then is the first recorded
        // bindingMobile request checked.
        await(binding::isFinishing);
        // The first recorded request must carry the typed number as mobile, the code as code, and
        // "new" as type.
        ApiServer.Received sent = server.requests("/Api/UserInfo/bindingMobile").get(0);
        assertEquals("13800000002", sent.fields.get("mobile"));
        assertEquals("1234", sent.fields.get("code"));
        assertEquals("new", sent.fields.get("type"));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Polls the condition with a 10-second wall-clock limit. Each round runs 100 ms of looper time
     * and sleeps 10 ms so the server's thread can answer.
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
