/*
 * Drives the user profile and the screens it opens against a local ApiServer that answers from
 * DATA and records each request. Activities come from start, which keeps their controllers so stop
 * can tear them down. Asynchronous answers are waited for with await, which runs the main looper
 * until a condition holds. Recorded fields show what the app posted, intents taken from shadows
 * show which screen a button opens, and results are handed back by hand with receiveResult. Two
 * tests restart the server on an edited copy of DATA to drop or add one path.
 */
package com.ralbedex.shengmo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.LoginActivity;
import com.ralbedex.shengmo.activity.ReportActivity;
import com.ralbedex.shengmo.activity.SendDynamicActivity;
import com.ralbedex.shengmo.activity.StartChainTest;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.EditPersonInfoActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.setting.EditTextInfoActivity;
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home page's recommended users (the around tab) open a profile, which shows the user of the
 * server stand-in, follows the user and opens the chat; a report from the profile reaches the stand-in; the own
 * profile edits the data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * The login entry lets sign-in accept the one listed user, whose admin is 1. getHomepageUser
     * answers page 0 with three users and later pages with retcode 4001. getUserInfo describes
     * user 10002 as not yet followed, with two photos, and getMyOwnInfo describes the signed-in
     * user 10001.
     */
    private static final String DATA = "{\"login\": {\"path\": \"/Api/Login/login\"}, \"users\": [{\"mobile\": \"13800000009\","
            + " \"password\": \"123456\", \"uid\": \"10009\", \"t_sign\": \"sign10009\", \"admin\": \"1\"}], \"paths\": {"
            + "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"call_times\": \"0\","
            + " \"remaining_time\": \"\", \"remaining_sec\": \"\"}},"
            + "\"/Api/Admin/getHomepageUser\": [{\"params\": {\"page\": \"0\"}, \"data\": ["
            + "{\"uid\": \"10002\", \"nickname\": \"阿魔\", \"sex\": \"2\", \"age\": \"24\", \"head_pic\": \"\", \"onlinestate\": 1},"
            + " {\"uid\": \"10003\", \"nickname\": \"星河\"}, {\"uid\": \"10004\", \"nickname\": \"小雨\"}]},"
            + " {\"retcode\": 4001, \"msg\": \"没有更多了\"}],"
            + "\"/Api/UserInfo/getUserInfo\": {\"data\": {\"uid\": \"10002\", \"nickname\": \"阿魔\", \"sex\": \"2\","
            + " \"age\": \"24\", \"head_pic\": \"\", \"onlinestate\": 1, \"is_follow\": \"0\", \"introduce\": \"你好\","
            + " \"photo\": [\"http://127.0.0.1/a.jpg\", \"http://127.0.0.1/b.jpg\"]}},"
            + "\"/Api/Gift/getUserGiftWall\": {\"data\": {\"allnum\": \"3\", \"giftArr\": [{\"gift_id\": \"5\", \"gift_img\": \"\"}]}},"
            + "\"/Api/Gift/getGiftList\": {\"data\": {\"rich_beans\": \"100\", \"goods\": [{\"gift_id\": \"5\", \"gift_name\": \"玫瑰\","
            + " \"gift_image\": \"\", \"gift_beans\": \"10\", \"gift_svgaurl\": \"\"}], \"knapsack\": [], \"blindbox_v2\": []}},"
            + "\"/Api/UserInfo/followUser\": {\"msg\": \"关注成功\"},"
            + "\"/Api/UserInfo/getMyOwnInfo\": {\"data\": {\"uid\": \"10001\", \"nickname\": \"小圣\","
            + " \"head_pic\": \"\", \"birthday\": \"2000-01-01\", \"sexual\": \"异性\", \"want\": \"交友\", \"introduce\": \"旧签名\"}},"
            + "\"/Api/UserInfo/getSettingBean\": {\"data\": {\"photo_lock\": \"1\", \"photo_rule\": \"0\"}},"
            + "\"/Api/UserInfo/editMyInfo\": {\"msg\": \"修改成功\"},"
            + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0},"
            + " \"c_topic\": [], \"j_topic\": []}}, \"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by start, so stop can pause, stop and destroy those still alive
     * after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedIn() throws Exception {
        // The saved uid and token and the MyApp fields are both set to user 10001.
        serve(DATA);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
    }

    /** Starts the server stand-in on a free port with the data, and points the app at it. */
    private void serve(String data) throws Exception {
        // Port 0 yields a free port from the system; the socket closes before ApiServer binds it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, data);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        // The image host points at the same server, so image URLs built from it stay local.
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
    }

    @After
    public void stop() {
        // The admin test's sign-in sets this static, so it is reset for the tests that follow.
        MyApp.isAdmin = "0";
        for (ActivityController<?> controller : started) {
            // Activities already destroyed are skipped; the others go through pause, stop and
            // destroy in that order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** On a tall screen the around tab's rows stand one under another, several on one screen. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void homeListOpensTheProfileWhichFollows() {
        Activity home = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        View[] row = new View[1];
        // row is a one-slot array because the lambda cannot assign a local. withText finds only
        // shown views, so the wait ends once the first user's row is on screen.
        await(() -> (row[0] = withText(home.getWindow().getDecorView(), "阿魔")) != null);
        assertNotNull(withText(home.getWindow().getDecorView(), "星河"));
        assertNotNull(withText(home.getWindow().getDecorView(), "小雨"));
        row[0].performClick();

        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("uid"));

        Activity info = start(UserInfoActivity.class, profile);
        TextView name = info.findViewById(R.id.tv_user_info_name);
        await(() -> "阿魔".equals(name.getText().toString()));
        assertEquals("你好", ((TextView) info.findViewById(R.id.tv_user_info_sign)).getText().toString());
        // The signed-in user is not an admin here, so every team row stays hidden.
        assertTeamRows(info, View.GONE);
        // No wealth value: the sex and age still show; the gift strip (the gift wall's) and the album strip fill.
        assertNotNull(withText(info.getWindow().getDecorView(), "♀ 24"));
        RecyclerView gifts = info.findViewById(R.id.rv_user_info_gift);
        // The single entry in giftArr fills the strip, while the count text takes allnum, 3, and
        // not the list's length.
        await(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);
        assertEquals("礼物数量 3", ((TextView) info.findViewById(R.id.tv_user_info_gift_num)).getText().toString());
        RecyclerView photos = info.findViewById(R.id.rv_user_info_photo);
        // The two photo URLs become two laid-out children of the album list.
        await(() -> photos.getChildCount() == 2);

        info.findViewById(R.id.ll_user_info_attention).performClick();
        TextView attention = info.findViewById(R.id.tv_user_info_attention);
        // The follow request carries is_follow 1, and the label turns to 已关注 once its answer is
        // handled.
        await(() -> "已关注".equals(attention.getText().toString()));
        List<ApiServer.Received> follows = server.requests("/Api/UserInfo/followUser");
        assertEquals(1, follows.size());
        assertEquals("10002", follows.get(0).fields.get("uid"));
        assertEquals("1", follows.get(0).fields.get("is_follow"));

        info.findViewById(R.id.ll_user_info_chat).performClick();
        Intent[] chat = new Intent[1];
        // Each poll takes the next started intent off the shadow's queue, so the wait keeps going
        // until one names a component and passes over intents without one.
        await(() -> (chat[0] = shadowOf(info).getNextStartedActivity()) != null && chat[0].getComponent() != null);
        assertEquals(TIMC2CChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("10002", chat[0].getStringExtra("chatId"));
    }

    /** The sign-in's answer makes the user an admin, who sees the team's rows; a live row punishes through the server. */
    @Test
    public void anAdminSignedInSeesTheTeamsRowsWhoseLiveRowsPunish() {
        Activity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Signs in with the mobile and password of DATA's only user, whose entry has admin 1; the
        // next screen started must be the home page.
        StartChainTest.type(login, "13800000009", "123456");
        assertEquals(HomePageActivity.class.getName(), StartChainTest.awaitStarted(login).getComponent().getClassName());
        // The profile is opened straight from an intent with uid 10002, without going through the
        // home list.
        Activity info = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        assertTeamRows(info, View.VISIBLE);
        info.findViewById(R.id.tv_user_info_live_kick_out).performClick();
        // The kick-out request is sent asynchronously, so the test waits for the server to record
        // it; type 2 is what this row sends.
        await(() -> !server.requests("/Api/Admin/adminOperateLive").isEmpty());
        assertEquals("2", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("type"));
        assertEquals("10002", server.requests("/Api/Admin/adminOperateLive").get(0).fields.get("uid"));
    }

    /** The bottom bar: 发动态 opens the publishing, 送礼物 the gift panel, whose gift reaches the user. */
    @Test
    public void theBottomBarOpensThePublishingAndSendsAGift() {
        Activity info = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        info.findViewById(R.id.ll_user_info_send_dynamic).performClick();
        // The publishing screen starts on the click itself with no server round trip, so no wait
        // is needed.
        assertEquals(SendDynamicActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        info.findViewById(R.id.ll_user_info_send_gift2).performClick();
        // popWith waits until the latest pop holds the gift pager, and then a gift view is taken
        // from it and clicked.
        StartChainTest.firstGift(popWith(R.id.vp_layout_gift)).performClick();
        // The send button is looked up in the latest pop again, so it is found even if choosing
        // the gift showed a new pop.
        popWith(R.id.tv_send_gift_send).findViewById(R.id.tv_send_gift_send).performClick();
        await(() -> !server.requests("/Api/Gift/sendGiftToPerson").isEmpty());
        // pid carries the profile's uid, 10002.
        assertEquals("10002", server.requests("/Api/Gift/sendGiftToPerson").get(0).fields.get("pid"));
    }

    /** 赠送会员, the live rows (直播警告/踢出/禁播/禁看), the records and 申请上线, the account rows. */
    private static void assertTeamRows(Activity info, int visibility) {
        for (int id : new int[]{R.id.tv_user_info_give_vip, R.id.ll_link_user, R.id.ll_user_info_apply_online,
                R.id.ll_user_info_account_info}) {
            // The resource entry name is the failure message, so a failing check names its row.
            assertEquals(info.getResources().getResourceEntryName(id), visibility, info.findViewById(id).getVisibility());
        }
    }

    @Test
    public void reportFromTheProfilePostsTheReason() {
        Intent open = new Intent(app, UserInfoActivity.class).putExtra("uid", "10002");
        Activity info = start(UserInfoActivity.class, open);
        info.findViewById(R.id.tv_user_info_block_report).performClick();
        Intent report = shadowOf(info).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        Activity reporting = start(ReportActivity.class, report);
        // No reason is checked yet, so this submit only shows the 请选择举报原因 toast and posts nothing;
        // the single reportUser request counted later proves it.
        reporting.findViewById(R.id.mReport_tijiao).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) reporting.findViewById(R.id.mReport_rb02)).setChecked(true);
        reporting.findViewById(R.id.mReport_tijiao).performClick();
        await(reporting::isFinishing);
        List<ApiServer.Received> reports = server.requests("/Api/UserInfo/reportUser");
        assertEquals(1, reports.size());
        assertEquals("10002", reports.get(0).fields.get("uid"));
        // The rb02 reason is sent as its text, 广告骚扰.
        assertEquals("广告骚扰", reports.get(0).fields.get("reason"));
    }

    @Test
    public void ownProfileEditsAndSavesTheData() {
        Activity editing = openOwnEditor();
        EditText nickname = editing.findViewById(R.id.et_edit_info_nickname);
        // The nickname field fills from getMyOwnInfo, so the test waits for 小圣 before overwriting
        // it.
        await(() -> "小圣".equals(nickname.getText().toString()));
        nickname.setText("新昵称");
        TextView sign = editing.findViewById(R.id.tv_edit_info_sign);
        // The sign label shows getMyOwnInfo's introduce.
        assertEquals("旧签名", sign.getText().toString());
        sign.performClick();
        // The sign editor is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent signIntent = shadowOf(editing).getNextStartedActivityForResult().intent;
        Activity signing = start(EditTextInfoActivity.class, signIntent);
        ((LimitEditLayout) signing.findViewById(R.id.limit_edit_normal)).setContent("新签名");
        signing.findViewById(R.id.tv_normal_title_more).performClick();
        // The two activities were built separately, so the sign editor's result code and intent
        // are handed back to the profile editor with receiveResult.
        shadowOf(editing).receiveResult(signIntent, shadowOf(signing).getResultCode(), shadowOf(signing).getResultIntent());
        editing.findViewById(R.id.tv_edit_info_save).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(editing::isFinishing);
        List<ApiServer.Received> edits = server.requests("/Api/UserInfo/editMyInfo");
        assertEquals("新昵称", edits.get(0).fields.get("nickname"));
        // sexual was not touched, so it goes out with its loaded value 异性 next to the two edited
        // fields.
        assertEquals("异性", edits.get(0).fields.get("sexual"));
        assertEquals("新签名", edits.get(0).fields.get("introduce"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** The settings reply without data (the path not given: success without data) leaves the editor usable. */
    @Test
    public void ownProfileEditorOpensWhenTheSettingsReplyHasNoData() throws Exception {
        // serve points the app's hosts at the new port before the editor opens.
        server.stop();
        // The removed text must match DATA character for character; otherwise replace leaves DATA
        // unchanged and the settings path still answers with data.
        serve(DATA.replace("\"/Api/UserInfo/getSettingBean\": {\"data\": {\"photo_lock\": \"1\","
                + " \"photo_rule\": \"0\"}},", ""));
        Activity editing = openOwnEditor();
        EditText nickname = editing.findViewById(R.id.et_edit_info_nickname);
        await(() -> "小圣".equals(nickname.getText().toString()) && !server.requests("/Api/UserInfo/getSettingBean").isEmpty());
        // The save's round trip comes after the settings reply, whose handling has run by then.
        editing.findViewById(R.id.tv_edit_info_save).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(editing::isFinishing);
        // The nickname keeps 小圣 and is sent unchanged, so the reply without data left the loaded
        // profile in place.
        assertEquals("小圣", nickname.getText().toString());
        assertEquals("小圣", server.requests("/Api/UserInfo/editMyInfo").get(0).fields.get("nickname"));
    }

    /** A head picture whose upload answers without a path ends the upload as a failed one does: it keeps the picked one. */
    @Test
    public void ownHeadUploadAnsweredWithoutAPathEndsTheUpload() throws Exception {
        server.stop();
        // Inserts an uploadImage path, answered with an empty msg and no data, just before the
        // editMyInfo key.
        serve(DATA.replace("\"/Api/UserInfo/editMyInfo\"", "\"/Api/Upload/uploadImage\": {\"msg\": \"\"}, \"/Api/UserInfo/editMyInfo\""));
        EditPersonInfoActivity editing = (EditPersonInfoActivity) openOwnEditor();
        EditText nickname = editing.findViewById(R.id.et_edit_info_nickname);
        await(() -> "小圣".equals(nickname.getText().toString()));
        File picture = File.createTempFile("head", ".png");
        // The temp file starts with the first four bytes of the PNG signature and is used as the
        // picked head picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        editing.findViewById(R.id.iv_edit_info_head).performClick();
        Intent pick = shadowOf(editing).getNextStartedActivityForResult().intent;
        // The picker's result is handed back by hand, with the file path listed under
        // EXTRA_SELECTED_PHOTOS.
        shadowOf(editing).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(List.of(picture.getPath()))));
        await(editing::isChanged);
        // The answer carried no path, so the head picture is still the local file's path.
        assertEquals(picture.getPath(), editing.getHeadPic());
    }

    /** The own profile's edit button, and the editor it starts. */
    private Activity openOwnEditor() {
        // uid 10001 equals the signed-in MyApp.uid, so this is the own profile, whose edit button
        // opens the editor.
        Activity info = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10001"));
        info.findViewById(R.id.iv_user_info_edit).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(EditPersonInfoActivity.class.getName(), edit.getComponent().getClassName());

        return start(EditPersonInfoActivity.class, edit);
    }

    /** The content of the latest pop once it holds the view. */
    private View popWith(int id) {
        View[] content = new View[1];
        // content is refreshed on every poll, so the view returned is the latest pop's content at
        // the moment it holds the id, even if other pops came before it.
        await(() -> shadowOf(app).getLatestPopupWindow() != null
                && (content[0] = shadowOf(app).getLatestPopupWindow().getContentView()).findViewById(id) != null);
        return content[0];
    }

    private static View withText(View view, String text) {
        // Searches depth first and returns the first match in child order. A TextView matches only
        // when its text equals the string and it is shown, meaning it and all its ancestors are
        // visible and it is attached.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible; the
        // controller is kept for teardown in stop.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Fails once the ten-second deadline passes. idleFor moves the main looper's clock 100 ms
        // and runs what is due, and the sleep lets the server thread answer.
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
