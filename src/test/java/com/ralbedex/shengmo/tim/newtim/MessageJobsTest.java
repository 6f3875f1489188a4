package com.ralbedex.shengmo.tim.newtim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.fragment.HomePageRecommendFragment;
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

/**
 * The message part's jobs from the main screen of a signed-in user, on the API server stand-in
 * and the IM stand-in: the conversation call (its buy and use pops; nothing paid); the chat's
 * extras, opened from a profile of the home list (a link with an anchor).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static final String CALLS = "\"/Api/Message/getCallList\": {\"data\": [{\"uid\": \"10002\", \"head_pic\": \"\"}]},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"toast_tip\": \"\","
            + " \"call_times\": \"0\", \"remaining_time\": \"\", \"remaining_sec\": \"0\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    private Activity home(String paths) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, "{\"paths\": {\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}}, " + paths + "}}");
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        return start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
    }

    /** The recommend page's call row: no calls left, so a call is bought, then used. */
    @Test
    public void callRowBuysACallAndStartsIt() throws Exception {
        Activity home = home(CALLS);
        await(() -> server.requests("/Api/Message/getCallList").size() == 1);
        RecyclerView[] row = new RecyclerView[1];
        await(() -> (row[0] = fragment(home, HomePageRecommendFragment.class).rvHomeCall).getAdapter() != null);
        assertEquals(2, row[0].getAdapter().getItemCount());
        layout(row[0]);
        row[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        View buy = awaitPop(R.id.et_pop_num);
        buy.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/buyConversationCall").size() == 1);
        assertEquals("1", server.requests("/Api/Message/buyConversationCall").get(0).fields.get("num"));

        View use = awaitPop(R.id.tv_pop_info);
        use.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> server.requests("/Api/Message/useConversationCall").size() == 1);
        await(() -> server.requests("/Api/Message/getCallList").size() == 2);
    }

    /** The around tab's first user, the profile's chat button, the chat the app opens. */
    private TIMC2CChatActivity chatFromTheHomeList(String paths) throws Exception {
        Activity home = home("\"/Api/Admin/getHomepageUser\": {\"data\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}]},"
                + "\"/Api/UserInfo/getUserInfo\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"is_follow\": \"1\"}},"
                + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0},"
                + " \"c_topic\": [], \"j_topic\": []}}, \"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
                + "\"/Api/Message/getFastEmoji\": {\"data\": {\"children\": []}},"
                + "\"/Api/Message/getMyPrivateCardState\": {\"data\": {\"card_id\": \"\"}},"
                + "\"/Api/Message/getOpenChatRestrictAndInfo\": {\"retcode\": 2000}, " + paths);
        View[] row = new View[1];
        await(() -> (row[0] = withText(home.getWindow().getDecorView(), "阿魔")) != null);
        row[0].performClick();
        Activity profile = start(com.ralbedex.shengmo.activity.user.UserInfoActivity.class, shadowOf(home).getNextStartedActivity());
        await(() -> server.requests("/Api/UserInfo/getUserInfo").size() > 0);
        profile.findViewById(R.id.ll_user_info_chat).performClick();
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = shadowOf(profile).getNextStartedActivity()) != null && chat[0].getComponent() != null);
        return start(TIMC2CChatActivity.class, chat[0]);
    }

    /** An anchor who takes links: the chat's notice offers the link, a voice link is asked of the server. */
    @Test
    public void chatWithAnAnchorStartsAVoiceLink() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        TIMC2CChatActivity chat = chatFromTheHomeList("\"/Api/Message/getChatUserDetail\": {\"data\": {\"is_anchor\": \"1\","
                + " \"live_chat_status\": \"1\", \"follow_state\": 1}}");
        View[] notice = new View[1];
        String text = app.getString(R.string.chat_notice_link);
        await(() -> (notice[0] = withText(chat.getWindow().getDecorView(), text)) != null);
        notice[0].performClick();
        awaitPop(R.id.tv_link_type_audio).findViewById(R.id.tv_link_type_audio).performClick();
        await(() -> server.requests("/Api/Message/startLinkUser").size() == 1);
        assertEquals("10002", server.requests("/Api/Message/startLinkUser").get(0).fields.get("uid"));
        assertEquals("1", server.requests("/Api/Message/startLinkUser").get(0).fields.get("type"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View awaitPop(int viewId) {
        View[] content = new View[1];
        await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && (content[0] = pop.getContentView()).findViewById(viewId) != null;
        });
        return content[0];
    }

    /** The fragment of the type among the screen's fragments and theirs. */
    private static <T> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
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
