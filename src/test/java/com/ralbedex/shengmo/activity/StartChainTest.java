/*
 * Drives the app's start under Robolectric against a local ApiServer bound to a free port. Each
 * test starts the server and writes its address as the saved API and image host before any
 * activity starts. Activities are built through ActivityController, and await runs the main looper
 * while the server answers on its own thread. The tests cover a right and a wrong password, and a
 * saved session that the server rejects with retcode 4007. Every started controller is recorded so
 * the after-hook can tear it down before the server stops. The public static helpers are also
 * called from other test classes.
 */
package com.ralbedex.shengmo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's start as a user meets it: the launcher of the manifest (the splash), the sign-in
 * against the API server stand-in with the example data, the main screen; and a session the
 * server no longer takes, which signs out to the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order start() built them, so stop() can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    private void startServer(String data) throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed at once so ApiServer can
        // bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, data);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
    }

    @Before
    public void exampleServer() throws Exception {
        // The example data is read relative to the working directory; a test that needs other
        // answers stops this server and starts its own with startServer.
        startServer(new String(Files.readAllBytes(Paths.get("stubs/server/example-data.json")), StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            // Activities that are already destroyed are skipped, so no controller is driven
            // through pause a second time.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void launcherWithoutSessionSignsInToTheMainScreen() {
        Activity login = launchToSignIn();
        type(login, "13800000001", "123456");

        // The sign-in answer comes back on the server's thread, so the next intent is polled for
        // rather than read right after the click.
        Intent home = awaitStarted(login);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10001", MyApp.uid);
        assertEquals("sign10001", SharedPreferencesUtils.geParam(app, "token", ""));
        assertEquals("13800000001", SharedPreferencesUtils.geParam(app, "username", ""));

        Activity main = start(HomePageActivity.class, home);
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(5, tabs.getTabCount());
        // The IM login runs only once the main screen is up and finishes later, so the test waits
        // until the IM SDK reports user 10001.
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        Activity login = launchToSignIn();
        type(login, "13800000001", "654321");

        // The server's error text shows only as a toast; the sign-in must start no activity and
        // must leave the saved uid empty.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferencesUtils.geParam(app, "uid", ""));
    }

    @Test
    public void tokenFailureSignsOutToTheSignIn() throws Exception {
        // The example server is replaced by one whose getTimUserSign answers retcode 4007, plus
        // the two answers the main screen asks for on start.
        server.stop();
        startServer("{\"paths\": {\"/Api/Message/getTimUserSign\": {\"retcode\": 4007, \"msg\": \"登录已失效\"},"
                + " \"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}}, \"/Api/Message/getConversationCallStatus\":"
                + " {\"data\": {\"status\": \"0\", \"call_times\": \"0\", \"remaining_time\": \"\", \"remaining_sec\": \"\"}}}}");
        // A saved session, in both preferences and MyApp, makes the splash go straight to the main
        // screen instead of the sign-in.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        SharedPreferencesUtils.setParam(app, "username", "13800000001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";

        Activity splash = launch();
        Intent home = awaitStarted(splash);
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        Activity main = start(HomePageActivity.class, home);

        // The 4007 answer must send the main screen to LoginActivity with the username kept, clear
        // uid in memory and in preferences, and finish the main screen.
        Intent login = awaitStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000001", login.getStringExtra(LoginActivity.EXTRA_USERNAME));
        assertEquals("", MyApp.uid);
        assertEquals("", SharedPreferencesUtils.geParam(app, "uid", ""));
        assertTrue(main.isFinishing());
    }

    /** The launcher activity of the manifest, started as the home screen starts it. */
    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        try {
            // The class comes from the launcher intent's component name, so the test starts
            // whatever activity the manifest declares as launcher.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity launchToSignIn() {
        Activity splash = launch();
        // Three seconds of looper time run anything the splash posts with a delay up to that long,
        // after which the next started activity must be the sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return start(LoginActivity.class, next);
    }

    /** Signs in on the sign-in screen (also for the profile's and the "my" tab's tests). */
    public static void type(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.mLogin_username)).setText(account);
        ((EditText) login.findViewById(R.id.mLogin_password)).setText(password);
        // The click only sends the sign-in; its answer arrives later, so callers await its effect.
        login.findViewById(R.id.mLogin_btn_login).performClick();
    }

    /** The first gift of a gift panel's (GiftPanelPop2's) content, once its page lists it, laid out for a tap. */
    public static View firstGift(View panel) {
        ViewPager pages = panel.findViewById(R.id.vp_layout_gift);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // The first page is the pager's child once laid out; otherwise it is created straight from
        // the adapter. Either way it is a RecyclerView.
        RecyclerView grid = (RecyclerView) (pages.getChildCount() > 0 ? pages.getChildAt(0) : pages.getAdapter().instantiateItem(pages, 0));
        // The callers' data lists exactly one gift, so the grid is ready once it holds one item.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // An exact 1080×400 measure and layout make the RecyclerView create its holders; without
        // them findViewHolderForAdapterPosition(0) would have no holder to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist when
        // start returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand its result out. getNextStartedActivity takes
        // the intent off the queue, so it is kept the moment it is not null.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private static void await(BooleanSupplier condition) {
        // There is a 10-second wall-clock limit. Each round advances the looper by 100 ms and then
        // sleeps 10 ms of real time, so the server's thread gets time to answer.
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
