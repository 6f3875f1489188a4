/*
 * Drives the "my" tab and the screens it leads to in Robolectric, each test against its own
 * ApiServer, which answers request paths from the JSON in DATA and records every request it
 * receives. Before each test the API and image hosts point at that server, and user 10001 is
 * signed in through both preferences and MyApp's static fields. Screens are launched with start,
 * which keeps their controllers so stop can destroy them. Answers arrive on server threads, so
 * conditions are polled with await while the main looper advances, and the checks read started
 * intents, popups, toasts, views found by text and the recorded requests.
 */
package com.ralbedex.shengmo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.AccountActivity;
import com.ralbedex.shengmo.activity.LoginActivity;
import com.ralbedex.shengmo.activity.StartChainTest;
import com.ralbedex.shengmo.activity.SecretActivity;
import com.ralbedex.shengmo.activity.XiangXiBeiZhuActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity;
import com.ralbedex.shengmo.kt.ui.activity.ConversationCallActivity;
import com.ralbedex.shengmo.kt.ui.activity.GroupingDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.about.AboutAppActivity;
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity;
import com.ralbedex.shengmo.kt.ui.activity.guard.MyGuardActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.PayedDynamicActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.ShareUserActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.VisitHistoryActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.CallCardDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.PresentDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.PushTopCardDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.StampDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserRelationShipActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.VipDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.ContactConditionsActivity;
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity;
import com.ralbedex.shengmo.kt.ui.activity.HighEndUserActivity;
import com.ralbedex.shengmo.kt.ui.activity.UserAddressActivity;
import com.ralbedex.shengmo.kt.ui.activity.setting.PicWaterMarkActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.HighCommunicateActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasAtActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasPushTopActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasRewardActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasThumbUpActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineListActivity;
import com.ralbedex.shengmo.kt.ui.activity.effects.EffectCarActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.HighServiceOpenActivity;
import com.ralbedex.shengmo.kt.ui.activity.MyBlockListActivity;
import com.ralbedex.shengmo.kt.ui.activity.PrivacyAlbumActivity;
import com.ralbedex.shengmo.kt.ui.activity.SimpleAccountActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.EditSecretCardActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardUserActivity;
import com.ralbedex.shengmo.kt.ui.activity.SelfieAuthActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import butterknife.internal.DebouncingOnClickListener;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The "my" tab's screens: the account screens an admin opens from a profile, the remark screen of the
 * profile menu, the privacy settings with the block list, on data the server stand-in gets here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    /**
     * A single user entry reused in several answers: uid 10002 is the profile the admin and remark
     * tests open, and its nickname is the text that the list tests search for.
     */
    private static final String USER = "{\"uid\": \"10002\", \"nickname\": \"阿魔\", \"sex\": \"2\", \"age\": \"24\", \"head_pic\": \"\"}";
    /**
     * One record row, whose history_desc is the text theRecordScreensShowTheirFirstPage waits for
     * on every record screen.
     */
    private static final String RECORDS = "[{\"history_desc\": \"购买记录一\", \"add_time\": \"2024-01-01\", \"bag_times_desc\": \"+1\"}]";
    /**
     * The ApiServer fixture: login names the sign-in path and lists two accounts with password
     * 123456, the first with vip 1 and the second with admin 1, and paths maps request paths to
     * answers. Where a path maps to a list, the tests rely on an entry with params answering
     * requests whose fields match it and the entry without params answering the rest. lmarkName
     * and saveSettingBean refuse only the listed value with retcode 4001. The paged lists give
     * data for page 0 and 4001 after that.
     */
    private static final String DATA = "{\"login\": {\"path\": \"/Api/Login/login\"}, \"users\": ["
            + "{\"mobile\": \"13800000001\", \"password\": \"123456\", \"uid\": \"10001\", \"t_sign\": \"sign10001\", \"vip\": \"1\"},"
            + " {\"mobile\": \"13800000009\", \"password\": \"123456\", \"uid\": \"10009\", \"t_sign\": \"sign10009\", \"admin\": \"1\"}],"
            + " \"paths\": {"
            + "\"/Api/Index/getPageIntro\": {\"data\": {\"type_introduce\": \"\"}},"
            + "\"/Api/Message/getConversationCallStatus\": {\"data\": {\"status\": \"0\", \"call_times\": \"0\","
            + " \"remaining_time\": \"\", \"remaining_sec\": \"\"}},"
            + "\"/Api/UserInfo/getUserInfo\": {\"data\": " + USER + "},"
            + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0}, \"c_topic\": [], \"j_topic\": []}},"
            + "\"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
            + "\"/Api/Admin/userDetail\": {\"data\": {\"account_desc\": \"同设备登录过2个账号\", \"device_info\": ["
            + "{\"device\": \"Pixel 8\", \"device_user\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}, {\"uid\": \"10003\", \"nickname\": \"小号\"}]}]}},"
            + "\"/Api/Admin/getTotalCost\": {\"data\": {\"total_fee\": \"688\"}},"
            + "\"/Api/Admin/stealthLogin\": {\"data\": {\"uid\": \"10002\", \"t_sign\": \"sign10002\", \"nickname\": \"阿魔\"}},"
            + "\"/Api/UserInfo/lmarkName\": [{\"params\": {\"lmarkname\": \"坏名字\"}, \"retcode\": 4001, \"msg\": \"备注不可用\"}, {\"msg\": \"修改成功\"}],"
            + "\"/Api/UserInfo/getSettingBean\": {\"data\": {\"black_limit\": \"200\", \"login_time_switch\": \"1\"}},"
            + "\"/Api/UserInfo/saveSettingBean\": [{\"params\": {\"stealth_switch\": \"1\"}, \"retcode\": 4001, \"msg\": \"开通会员后才能隐身\"}],"
            + "\"/Api/UserInfo/getMyBlockList\": [{\"params\": {\"page\": \"0\"}, \"data\": [" + USER + "]}, {\"retcode\": 4001}],"
            + "\"/Api/UserInfo/blockUser\": {\"msg\": \"已取消拉黑\"},"
            + "\"/Api/UserInfo/getUserPhoto\": {\"data\": {\"photo\": [\"http://127.0.0.1/a.jpg\", \"http://127.0.0.1/b.jpg\"],"
            + " \"sy_photo\": [], \"photo_switch\": \"1\", \"apply_count\": \"0\"}},"
            + "\"/Api/UserInfo/getPhotoUser\": {\"data\": {\"list\": [" + USER + "]}},"
            + "\"/Api/UserInfo/getPrivateCardList\": {\"data\": {\"is_add\": \"1\", \"tips\": \"\", \"rule\": \"规则\", \"allnum_today\": \"1\", \"allnum_total\": \"3\","
            + " \"list\": [{\"id\": \"7\", \"status\": \"1\", \"title\": \"我的卡\", \"is_default\": \"1\", \"send_nums_today\": \"1\", \"send_nums_total\": \"3\"}]}},"
            + "\"/Api/UserInfo/getPrivateCardDetail\": {\"data\": {\"id\": \"7\", \"title\": \"我的卡\", \"introduce\": \"你好\", \"tips\": \"\", \"state\": \"0\","
            + " \"pic_state\": \"0\", \"pic\": [], \"hot_words\": [], \"cardform1\": [{\"key\": \"旅行\", \"value\": \"4\", \"value1\": \"0\"}],"
            + " \"cardform2\": [{\"key\": \"秘密一\", \"value\": \"2\", \"value1\": \"\"}], \"play_url\": \"\","
            + " \"cover_url\": \"\", \"videoId\": \"\", \"apply_count\": \"0\"}},"
            + "\"/Api/UserInfo/editPrivateCard\": {\"msg\": \"保存成功\"},"
            + "\"/Api/Admin/getHomepageUser\": [{\"params\": {\"type\": \"8\", \"page\": \"0\"}, \"data\": [" + USER + "]}],"
            + "\"/Api/UserInfo/getStampRecord\": {\"data\": " + RECORDS + "}, \"/Api/Gift/getGiftRecord\": {\"data\": " + RECORDS + "},"
            + "\"/Api/Pay/getRechargeRecord\": {\"data\": " + RECORDS + "}, \"/Api/UserInfo/getBuyRecord\": {\"data\": " + RECORDS + "},"
            + "\"/Api/UserInfo/getSocialUser\": [{\"params\": {\"page\": \"0\"}, \"data\": [" + USER + "]}, {\"retcode\": 4001}],"
            + "\"/Api/UserInfo/getFollowGroupList\": {\"data\": [{\"group_name\": \"同城\", \"num\": \"2\"}]},"
            + "\"/Api/Index/showInviteCode\": {\"data\": {\"invite_code\": \"SM2024\"}},"
            + "\"/Api/Index/receiveInviteReward\": {\"msg\": \"领取成功\"},"
            + "\"/Api/UserInfo/getMyOwnInfo\": {\"data\": {\"uid\": \"10001\", \"svip\": \"1\", \"follow_num\": \"12\", \"fans_num\": \"3\", \"visit_num\": \"5\"}},"
            + "\"/Api/Index/getBanner\": [{\"params\": {\"type\": \"13\"}, \"data\": [{\"path\": \"\", \"link_type\": \"28\", \"link_id\": \"\"}]}],"
            + "\"/Api/Live/getGuardList\": {\"data\": {\"list\": []}},"
            + "\"/Api/Admin/getAuditType\": {\"data\": {\"list\": []}},"
            + " \"/Api/Admin/getAuditUserList\": {\"data\": {\"list\": [], \"type_introduce\": \"\"}},"
            + "\"/Api/Index/getAppUpdate\": {\"data\": {\"user_version\": \"1.0\", \"down_url\": \"\"}}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity launched through start, so that stop can destroy the ones that are still
     * alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedIn() throws Exception {
        // Binding port 0 makes the system pick a free port; the socket is closed before ApiServer
        // takes it, so each test gets a fresh server address.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        // Both hosts point at the local server, so plain requests and image uploads both reach it
        // and get recorded.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        // The session is stored twice, in preferences and in MyApp's statics, and matches the
        // first DATA account, whose t_sign is this token.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        // A debounced click (ButterKnife) turns clicks back on through the main looper; a test that
        // ends right after one leaves them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setting it on null reopens clicks for every debounced listener
        // at once.
        enabled.set(null, true);
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            // A controller whose activity is already destroyed is skipped, so no activity goes
            // through destroy twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        // isAdmin is a static that outlives the test; putting it back to 0 keeps an admin sign-in
        // from carrying into the next test in the same process.
        MyApp.isAdmin = "0";
    }

    @Test
    public void theMyTabShowsTheUserAndItsRowsOpenTheirScreens() {
        // The nickname is read from preferences, not from a server answer, which is why the
        // assertion after the tab switch needs no await.
        SharedPreferencesUtils.setParam(app, "nickname", "小圣");
        Activity home = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(4).select();
        assertEquals("小圣", ((TextView) home.findViewById(R.id.tv_my_nick_name)).getText().toString());
        TextView follows = home.findViewById(R.id.tv_my_follow_num);
        // 12 is follow_num from the getMyOwnInfo answer, so this waits for that request to come
        // back.
        await(() -> "12".contentEquals(follows.getText()));
        View banner = home.findViewById(R.id.ad_view_my);
        // The banner shows once getBanner answers for type 13 with one item.
        await(() -> banner.getVisibility() == View.VISIBLE);
        // The decor view is measured and laid out at 1080x1920, so the banner's content is in
        // place before a clickable child is searched.
        layout((ViewGroup) home.getWindow().getDecorView());
        // clickable returns the first view in the banner that has a click listener; the banner
        // item's link_type 28 is expected to open the invitation screen.
        clickable(banner.findViewById(R.id.banner_advertisement)).performClick();
        assertEquals(InvitationRewardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // View ids and the screen a click on each must open, flattened into one array and read two
        // at a time.
        Object[] rows = {R.id.tv_my_follow_num, UserRelationShipActivity.class, R.id.tv_my_pay_dynamic, PayedDynamicActivity.class,
                R.id.tv_my_collection, NormalCollectActivity.class, R.id.iv_my_gift, RechargeAndGiftActivity.class,
                R.id.iv_my_vip, VipDetailActivity.class, R.id.iv_my_push, PushTopCardDetailActivity.class,
                R.id.iv_my_stamp, StampDetailActivity.class, R.id.iv_my_call, CallCardDetailActivity.class,
                R.id.iv_my_purchase_record, RechargeDetailActivity.class, R.id.iv_my_share_app, ShareUserActivity.class,
                R.id.iv_my_invitation_reward, InvitationRewardActivity.class, R.id.iv_my_setting, AboutAppActivity.class,
                R.id.tv_my_visit_num, VisitHistoryActivity.class, R.id.iv_my_fensi, MyGuardActivity.class,
                R.id.iv_high, HighServiceOpenActivity.class, R.id.iv_my_high, HighEndAuthActivity.class,
                R.id.iv_my_car, EffectCarActivity.class, R.id.iv_my_one_link, ConversationCallActivity.class};
        for (int i = 0; i < rows.length; i += 2) {
            home.findViewById((Integer) rows[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pair checks only the
            // screen started by its own click.
            assertEquals(((Class<?>) rows[i + 1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.tv_high_home_page).performClick();
        Intent highPage = shadowOf(home).getNextStartedActivity();
        assertEquals(HighEndUserActivity.class.getName(), highPage.getComponent().getClassName());
        // The high-end home page is opened for the signed-in user, so it carries uid 10001 as an
        // extra.
        assertEquals("10001", highPage.getStringExtra("uid"));
        List<String> opened = new ArrayList<>();
        for (int menu : new int[]{R.id.rv_top_menu, R.id.rv_bottom_menu}) {
            RecyclerView entries = home.findViewById(menu);
            // Only rows that already exist as children are clicked, top list first, and the
            // screens opened are compared as one ordered list.
            for (int i = 0; i < entries.getChildCount(); i++) {
                entries.getChildAt(i).performClick();
                opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // The expected list fixes both the count, ten screens in all, and the order of the menu
        // entries.
        assertEquals(List.of(HighCommunicateActivity.class, PrivateCardListActivity.class, DynamicHasAtActivity.class,
                DynamicHasThumbUpActivity.class, DynamicHasRewardActivity.class, DynamicHasPushTopActivity.class,
                SecretActivity.class, ContactConditionsActivity.class, PicWaterMarkActivity.class, UserAddressActivity.class).stream().map(Class::getName).collect(Collectors.toList()), opened);
    }

    /** The sign-in's answer decides the team's review rows and the member flags, which the own data renews. */
    @Test
    public void theReviewRowsShowToAnAdminBySignInOnly() {
        // The first DATA account has vip 1 but no admin flag.
        Activity user = signInToTheMyTab("13800000001");
        assertEquals(View.GONE, user.findViewById(R.id.ll_other_examine).getVisibility());
        // VIP is stored from the sign-in answer and can be read at once; SVIP only comes with the
        // later getMyOwnInfo answer (svip 1), so that one is awaited.
        assertEquals("1", SharedPreferencesUtils.getParam(app, SpKey.VIP, ""));
        await(() -> "1".equals(SharedPreferencesUtils.getParam(app, SpKey.SVIP, "")));

        // The second account is the one with admin 1 in DATA.
        Activity admin = signInToTheMyTab("13800000009");
        assertEquals(View.VISIBLE, admin.findViewById(R.id.ll_other_examine).getVisibility());
        admin.findViewById(R.id.ll_other_examine).performClick();
        assertEquals(ExamineListActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFansRowOpensTheGuardPageWithItsTabs() {
        Activity home = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(4).select();
        home.findViewById(R.id.iv_my_fensi).performClick();
        // The intent queued by the fans row is launched for real, so the guard screen builds its
        // tabs.
        Activity guard = start(MyGuardActivity.class, shadowOf(home).getNextStartedActivity());
        TabLayout tabs = guard.findViewById(R.id.tab_normal_tab);
        // Three tabs, one of them titled "守护记录"; isShown also requires every parent of the shop
        // icon to be visible.
        assertEquals(3, tabs.getTabCount());
        assertTrue(withText(tabs, "守护记录") != null);
        assertTrue(guard.findViewById(R.id.iv_shop).isShown());
    }

    @Test
    public void anAdminOpensTheAccountOfAProfileAndSwitchesIntoIt() {
        // Only what signing in as the admin leaves behind is needed here; the home screen intent
        // it returns is not launched.
        signIn("13800000009");
        Activity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        // On the profile of uid 10002 the account entry opens AccountActivity, with the intent
        // launched next.
        profile.findViewById(R.id.tv_user_info_account).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), open.getComponent().getClassName());

        Activity account = start(AccountActivity.class, open);
        RecyclerView devices = account.findViewById(R.id.rlv_account_device);
        // layout gives the list a size so that it builds rows; two rows are expected, and the
        // second holds the device with its two device_user entries.
        await(() -> devices.getAdapter() != null && layout(devices).getChildCount() == 2);
        // 688 is total_fee from the separate getTotalCost request, which can arrive after the
        // device rows, hence a second await.
        await(() -> withText(devices, "688") != null);
        assertTrue(withText(devices, "当前设备") != null);
        assertEquals(2, ((RecyclerView) devices.getChildAt(1).findViewById(R.id.rlv_user_info)).getAdapter().getItemCount());

        account.findViewById(R.id.tv_normal_title_more).performClick();
        // The title's more button leads to the simple account list.
        assertEquals(SimpleAccountActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // Stealth login posts the profile's uid, then takes over the session from the answer and
        // marks it in preferences before the home screen starts.
        account.findViewById(R.id.tv_stealth_login).performClick();
        Intent[] home = new Intent[1];
        // A one-slot array keeps the intent caught inside the lambda, which cannot assign a local
        // variable.
        await(() -> (home[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), home[0].getComponent().getClassName());
        // The request carries the profile's uid 10002, and the answer's uid becomes MyApp.uid.
        assertEquals("10002", server.requests("/Api/Admin/stealthLogin").get(0).fields.get("uid"));
        assertEquals("10002", MyApp.uid);
        assertEquals("1", SharedPreferencesUtils.getParam(app, "isStealthLogin", ""));
    }

    @Test
    public void theProfileMenuRemarkSavesTheNameAndComesBack() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        profile.findViewById(R.id.iv_user_info_more).performClick();
        // The more button opens a popup menu; entry 4 is the one that starts the remark screen, as
        // the next assertion checks.
        chooseInMenu(4);
        // The remark screen is started for a result, so its intent is read from the for-result
        // queue.
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(XiangXiBeiZhuActivity.class.getName(), open.getComponent().getClassName());

        Activity remark = start(XiangXiBeiZhuActivity.class, open);
        ((EditText) remark.findViewById(R.id.mEdit_name_edittext)).setText("老朋友");
        // The counter shows the text length out of 256: "老朋友" has three characters, giving
        // "(3/256)".
        assertEquals("(3/256)", ((TextView) remark.findViewById(R.id.mEdit_name_count)).getText().toString());
        remark.findViewById(R.id.mEdit_name_Tijiao).performClick();
        // The screen finishes only after the lmarkName answer comes back, so the result code is
        // read after this wait.
        await(remark::isFinishing);
        assertEquals(200, shadowOf(remark).getResultCode());
        ApiServer.Received sent = server.requests("/Api/UserInfo/lmarkName").get(0);
        // fuid is the profile's uid and lmarkname is the typed text; neither matches the refusing
        // entry, so the success answer applies.
        assertEquals("10002", sent.fields.get("fuid"));
        assertEquals("老朋友", sent.fields.get("lmarkname"));
    }

    @Test
    public void aRemarkTheServerRefusesKeepsTheRemarkScreenOpen() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        profile.findViewById(R.id.iv_user_info_more).performClick();
        chooseInMenu(4);
        Activity remark = start(XiangXiBeiZhuActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent);
        ((EditText) remark.findViewById(R.id.mEdit_name_edittext)).setText("坏名字");
        remark.findViewById(R.id.mEdit_name_Tijiao).performClick();
        await(() -> "备注不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remark.isFinishing());
        // A refusal sets no 200 result, so the profile would not treat the remark as saved.
        assertFalse(shadowOf(remark).getResultCode() == 200);
    }

    @Test
    public void privacySwitchesSaveAndTheBlockListUnblocks() {
        Activity privacy = start(SecretActivity.class, new Intent(app, SecretActivity.class));
        CheckBox loginTime = privacy.findViewById(R.id.mSecret_login_time);
        // login_time_switch 1 in the getSettingBean answer checks the box, so this waits for the
        // settings to load.
        await(loginTime::isChecked);
        loginTime.performClick();
        await(() -> !server.requests("/Api/UserInfo/saveSettingBean").isEmpty());
        // Unchecking the box sends a save with login_time_switch 0.
        assertEquals("0", server.requests("/Api/UserInfo/saveSettingBean").get(0).fields.get("login_time_switch"));

        // The location setting opens a popup with a radio group; its child at index 2 is saved as
        // location_limit 2.
        privacy.findViewById(R.id.mSecret_isOpen).performClick();
        RadioGroup places = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rg_suozaidi);
        places.getChildAt(2).performClick();
        await(() -> server.requests("/Api/UserInfo/saveSettingBean").size() == 2);
        assertEquals("2", server.requests("/Api/UserInfo/saveSettingBean").get(1).fields.get("location_limit"));

        // The stand-in has the request before the app has the answer: run the looper, which also
        // opens ButterKnife's click debounce again.
        shadowOf(Looper.getMainLooper()).idle();
        privacy.findViewById(R.id.ll_block_list).performClick();
        Intent open = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MyBlockListActivity.class.getName(), open.getComponent().getClassName());
        MyBlockListActivity blocks = start(MyBlockListActivity.class, open);
        // black_limit 200 from getSettingBean goes into the block list's title.
        await(() -> "我的黑名单(200)".contentEquals(blocks.tvNormalTitleTitle.getText()));
        // Page 0 of getMyBlockList holds the one user; the list is laid out so the row exists
        // before it is searched.
        await(() -> blocks.rvList.getAdapter() != null && withText(layout(blocks.rvList), "阿魔") != null);
        // row climbs from the name to the list row, whose long click opens a confirm popup.
        row(withText(blocks.rvList, "阿魔")).performLongClick();
        // Idling lets the popup show before its confirm button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        // After blockUser answers, the row's name gets the "[已取消拉黑]" suffix and the answer's msg
        // is toasted.
        await(() -> withText(layout(blocks.rvList), "阿魔[已取消拉黑]") != null);
        assertEquals("已取消拉黑", ShadowToast.getTextOfLatestToast());
        ApiServer.Received sent = server.requests("/Api/UserInfo/blockUser").get(0);
        // The unblock request names the listed user, 10002.
        assertEquals("10002", sent.fields.get("uid"));

        privacy.findViewById(R.id.mSecret_isOpenAlbumJurisdiction).performClick();
        // The album entry's intent is launched to check the photo and viewer lists.
        Activity album = start(PrivacyAlbumActivity.class, shadowOf(privacy).getNextStartedActivity());
        BGASortableNinePhotoLayout photos = album.findViewById(R.id.photo_layout_icon);
        // The two photo URLs from getUserPhoto.
        await(() -> photos.getItemCount() == 2);
        // The album is restricted: the users who may see it show under it.
        RecyclerView users = album.findViewById(R.id.rv_user);
        // Exactly one row, the single user from getPhotoUser.
        await(() -> users.getChildCount() == 1 && withText(users, "阿魔") != null);
    }

    @Test
    public void aRefusedPrivacySwitchTurnsBackWithoutSavingAgain() throws Exception {
        Activity privacy = start(SecretActivity.class, new Intent(app, SecretActivity.class));
        CheckBox loginTime = privacy.findViewById(R.id.mSecret_login_time);
        await(loginTime::isChecked);
        CheckBox stealth = privacy.findViewById(R.id.mSecret_stealth);
        // The getSettingBean answer has no stealth_switch, and the box starts unchecked.
        assertFalse(stealth.isChecked());
        stealth.performClick();
        // The click sends stealth_switch 1, which matches the refusing entry, so its message is
        // toasted.
        await(() -> "开通会员后才能隐身".equals(ShadowToast.getTextOfLatestToast()));
        // The undo is no tap of the user's: give a save it would send the time to reach the stand-in.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<ApiServer.Received> saves = server.requests("/Api/UserInfo/saveSettingBean");
        // Exactly one save, and it asked for 1: the app unchecks the box again without sending a
        // second request for it.
        assertEquals(1, saves.size());
        assertEquals("1", saves.get(0).fields.get("stealth_switch"));
        assertFalse(stealth.isChecked());
    }

    @Test
    public void aPrivateCardIsEditedWithAnUploadedPicture() throws Exception {
        Activity cards = start(PrivateCardListActivity.class, new Intent(app, PrivateCardListActivity.class));
        RecyclerView list = cards.findViewById(R.id.rv_card);
        // The card list's title row comes from getPrivateCardList; the list is laid out so that
        // rows exist.
        await(() -> list.getAdapter() != null && withText(layout(list), "我的卡") != null);
        row(withText(list, "我的卡")).performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        // Tapping the card opens the editor with the card id 7 from the list answer.
        assertEquals("7", open.getStringExtra("id"));

        Activity edit = start(EditSecretCardActivity.class, open);
        EditText title = edit.findViewById(R.id.et_title);
        // The title is filled from getPrivateCardDetail once it answers.
        await(() -> "我的卡".contentEquals(title.getText()));
        title.setText("新卡名");
        // The permissions are granted up front, so choosing the photo entry goes on without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        ViewGroup photos = edit.findViewById(R.id.photo_layout_card);
        // The last child of the photo layout is clicked, which opens the menu whose entry 0 starts
        // a picker for a result.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        chooseInMenu(0);
        File picture = File.createTempFile("card", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // A three-byte temporary file comes back as the picked photo through
        // EXTRA_SELECTED_PHOTOS.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(List.of(picture.getPath()))));

        edit.findViewById(R.id.tv_normal_title_more).performClick();
        await(edit::isFinishing);
        // The value ApiServer recorded for the uploaded file must be what the save sends as
        // pic_list, so the upload happens before the save request.
        String uploaded = server.requests("/Api/Upload/uploadImage").get(0).files.values().iterator().next();
        ApiServer.Received saved = server.requests("/Api/UserInfo/editPrivateCard").get(0);
        // card_id and the new title go with the save.
        assertEquals("7", saved.fields.get("card_id"));
        assertEquals("新卡名", saved.fields.get("title"));
        assertEquals(uploaded, saved.fields.get("pic_list"));

        Activity preview = start(PreviewSecretCardActivity.class, new Intent(app, PreviewSecretCardActivity.class)
                .putExtra("id", "7").putExtra("type", false).putExtra("self", true));
        TextView shown = preview.findViewById(R.id.tv_title);
        // The detail answer is fixed, so the preview still shows the old title "我的卡" at the end of
        // its title text.
        await(() -> shown.getText().toString().endsWith("我的卡"));
    }

    @Test
    public void aPrivateCardsProjectIsAddedBesideItsLines() {
        Activity edit = start(EditSecretCardActivity.class, new Intent(app, EditSecretCardActivity.class).putExtra("id", "7"));
        RecyclerView projects = edit.findViewById(R.id.rv_project);
        RecyclerView secrets = edit.findViewById(R.id.rv_secret);
        // cardform1 gives one project line, "旅行", and cardform2 one secret line.
        await(() -> projects.getChildCount() == 1 && secrets.getChildCount() == 1 && withText(projects, "旅行") != null);
        edit.findViewById(R.id.tv_add_project).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling shows the add-project popup before its fields are found.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_name)).setText("摄影");
        pop.findViewById(R.id.tv_save).performClick();
        // The new project appears as a second row beside the one loaded.
        await(() -> projects.getChildCount() == 2 && withText(projects, "摄影") != null);

        edit.findViewById(R.id.tv_normal_title_more).performClick();
        await(() -> !server.requests("/Api/UserInfo/editPrivateCard").isEmpty());
        // The new project goes into card_json with key "摄影" and value "3".
        assertTrue(server.requests("/Api/UserInfo/editPrivateCard").get(0).fields.get("card_json").contains("\"key\":\"摄影\",\"value\":\"3\""));
    }

    /** A private card's secret pop is titled for adding from the add button, for editing from a line. */
    @Test
    public void aPrivateCardsSecretPopIsTitledForAddingOrEditing() {
        Activity edit = start(EditSecretCardActivity.class, new Intent(app, EditSecretCardActivity.class).putExtra("id", "7"));
        RecyclerView secrets = edit.findViewById(R.id.rv_secret);
        // The editor's rows exist only after getPrivateCardDetail answers.
        await(() -> secrets.getChildCount() == 1);
        edit.findViewById(R.id.tv_add_secret).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加私密信息", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title)).getText().toString());
        // The first popup is dismissed so that the next one looked up is the line's own popup.
        shadowOf(app).getLatestPopupWindow().dismiss();
        secrets.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑私密信息", ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void thePrivateCardUsersAreListed() {
        Activity cards = start(PrivateCardListActivity.class, new Intent(app, PrivateCardListActivity.class));
        // tv_normal_list opens the list of card users.
        cards.findViewById(R.id.tv_normal_list).performClick();
        Activity users = start(PrivateCardUserActivity.class, shadowOf(cards).getNextStartedActivity());
        // The user from page 0 of the type 8 getHomepageUser answer is shown.
        await(() -> withText(layout((ViewGroup) users.getWindow().getDecorView()), "阿魔") != null);
        // The request sends no age field.
        assertTrue(server.requests("/Api/Admin/getHomepageUser").get(0).fields.get("age") == null);
    }

    @Test
    public void theSelfieIsTakenUploadedAndCommitted() throws Exception {
        Activity auth = start(MyAuthActivity.class, new Intent(app, MyAuthActivity.class));
        auth.findViewById(R.id.bt_photo_auth_state).performClick();
        Activity selfie = start(SelfieAuthActivity.class, shadowOf(auth).getNextStartedActivity());
        // Camera and storage permissions are granted so the tap goes straight to the camera
        // intent.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        selfie.findViewById(R.id.mPhoto_auth_pic).performClick();
        Intent camera = shadowOf(selfie).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a content URI of the app's FileProvider authority.
        assertEquals("com.ralbedex.shengmo.fileProvider", output.getAuthority());
        // The test writes the picture itself, in the external storage root under the URI's last
        // path segment.
        try (OutputStream picture = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            // A real 40x40 JPEG, so the picture the app loads is a valid image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        ImageView shown = selfie.findViewById(R.id.mPhoto_auth_pic);
        Drawable placeholder = shown.getDrawable();
        // The camera result carries no data intent; the picture is already at EXTRA_OUTPUT.
        shadowOf(selfie).receiveResult(camera, Activity.RESULT_OK, null);
        // The image view's drawable changes once the picture is loaded, which happens with its
        // upload.
        await(() -> shown.getDrawable() != placeholder);
        // The upload happens on taking the picture, before the commit button is pressed.
        String uploaded = server.requests("/Api/Upload/uploadImage").get(0).files.values().iterator().next();
        selfie.findViewById(R.id.mPhoto_auth_tijiao).performClick();
        await(selfie::isFinishing);
        // pic_url ends with the value recorded for the upload and may carry more in front of it.
        assertTrue(server.requests("/Api/UserInfo/commitSelfieAuth").get(0).fields.get("pic_url").endsWith(uploaded));
    }

    @Test
    public void theRecordScreensShowTheirFirstPage() {
        for (Class<? extends Activity> screen : List.of(StampDetailActivity.class, PresentDetailActivity.class,
                RechargeDetailActivity.class, CallCardDetailActivity.class, PushTopCardDetailActivity.class, VipDetailActivity.class)) {
            // Each record screen is launched in turn and must show the single record row of its
            // first page.
            Activity records = start(screen, new Intent(app, screen));
            await(() -> withText(layout((ViewGroup) records.getWindow().getDecorView()), "购买记录一") != null);
        }
        assertEquals("1", server.requests("/Api/UserInfo/getStampRecord").get(0).fields.get("type"));
        assertEquals("1", server.requests("/Api/Gift/getGiftRecord").get(0).fields.get("type"));
        // getBuyRecord is called with types 6, 9 and 1, first seen in that order; distinct drops
        // repeats of the same type.
        assertEquals(List.of("6", "9", "1"), server.requests("/Api/UserInfo/getBuyRecord").stream()
                .map(r -> r.fields.get("type")).distinct().collect(Collectors.toList()));
    }

    @Test
    public void theRelationsListTheFollowsAndAGroupingIsDeleted() {
        Activity relations = start(UserRelationShipActivity.class, new Intent(app, UserRelationShipActivity.class)
                .putExtra("uid", "10001").putExtra("index", 0));
        await(() -> withText(layout((ViewGroup) relations.getWindow().getDecorView()), "阿魔") != null);
        // The first getSocialUser request asks for type 0.
        assertEquals("0", server.requests("/Api/UserInfo/getSocialUser").get(0).fields.get("type"));

        relations.findViewById(R.id.tv_normal_title_more).performClick();
        Activity groupings = start(GroupingDetailActivity.class, shadowOf(relations).getNextStartedActivity());
        // The grouping row shows group_name with num in brackets: "同城" with 2 gives "同城(2)".
        await(() -> withText(layout((ViewGroup) groupings.getWindow().getDecorView()), "同城(2)") != null);
        row(withText(groupings.getWindow().getDecorView(), "同城(2)")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the row opens a confirm popup; confirming deletes the group by name.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> !server.requests("/Api/UserInfo/deleteFollowGroup").isEmpty());
        assertEquals("同城", server.requests("/Api/UserInfo/deleteFollowGroup").get(0).fields.get("group_name"));
    }

    @Test
    public void theOwnCardIsSharedToAFollowedUser() {
        // The IM SDK is logged in with the signed-in uid and its sign before the share screen
        // starts; no callback is given.
        V2TIMManager.getInstance().login("10001", "sign10001", null);
        // leixing 2 with this user's id and nickname shares the own card; the assignment shows
        // ShareUserActivity is a StatisticalDetailActivity.
        StatisticalDetailActivity share = start(ShareUserActivity.class, new Intent(app, ShareUserActivity.class)
                .putExtra("leixing", 2).putExtra("id", "10001").putExtra("content", "小圣"));
        // Page 1 of the pager holds the followed users from getSocialUser.
        share.vpStatistical.setCurrentItem(1);
        await(() -> withText(layout((ViewGroup) share.getWindow().getDecorView()), "阿魔") != null);
        row(withText(share.getWindow().getDecorView(), "阿魔")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInvitationCodeIsCopiedAndTheChosenRewardReceived() {
        Activity invitation = start(InvitationRewardActivity.class, new Intent(app, InvitationRewardActivity.class));
        TextView code = invitation.findViewById(R.id.tv_invitation_code);
        // The code comes from showInviteCode.
        await(() -> "SM2024".contentEquals(code.getText()));
        invitation.findViewById(R.id.tv_invitation_code_operate).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code on the clipboard as the first item of the primary clip.
        assertEquals("SM2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invitation.findViewById(R.id.rb_reward_bean).performClick();
        invitation.findViewById(R.id.tv_invitation_reward_operate).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bean reward is sent as type 2.
        assertEquals("2", server.requests("/Api/Index/receiveInviteReward").get(0).fields.get("type"));

        Activity about = start(AboutAppActivity.class, new Intent(app, AboutAppActivity.class));
        // The version is shown at once, without waiting for any answer.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.ll_update_version).performClick();
        // getAppUpdate answers user_version 1.0, the same as the shown version, and the toast
        // awaited says the app is already up to date.
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Signs in on the sign-in screen (StartChainTest's steps); the main screen that it opens (a main
     * screen already running may have started other screens before).
     */
    private Intent signIn(String mobile) {
        Activity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // type fills the mobile field and the password from DATA on the sign-in screen.
        StartChainTest.type(login, mobile, "123456");
        Intent home;
        // awaitStarted returns the screens that sign-in starts one at a time; intents without a
        // component, or for another screen, are skipped until the home screen's intent comes.
        do home = StartChainTest.awaitStarted(login);
        while (home.getComponent() == null || !HomePageActivity.class.getName().equals(home.getComponent().getClassName()));
        return home;
    }

    private Activity signInToTheMyTab(String mobile) {
        // The home screen is launched from the intent that sign-in queued, and then the fifth tab
        // is selected.
        Activity home = start(HomePageActivity.class, signIn(mobile));
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(4).select();
        return home;
    }

    private void chooseInMenu(int index) {
        // Idles so the popup is shown, clicks the index-th child of ll_pop_normal_menu, then idles
        // again so the click's work runs before the caller reads what it started.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view must lie inside a RecyclerView row, since the climb stops only at the list's
        // direct child.
        return view;
    }

    /**
     * Depth first, the view itself before its children and children in order; null when nothing in
     * the tree has a click listener.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures exactly 1080x1920 and lays out at the origin, so lists build rows for that size;
     * returns the same group so that it can be chained inside a condition.
     */
    private static ViewGroup layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth first, the first TextView whose whole text equals the given text, or null; a partial
     * match does not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the activity visible; the controller is
        // kept for teardown in stop.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Polls for up to 10 seconds of wall clock: a condition that already holds returns at once,
     * and otherwise each round advances the main looper by 100 ms and sleeps 10 ms, so answers
     * from server threads can arrive and be handled.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Once the deadline passes the test fails with "timed out", checked before each
            // further round.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being lost.
                throw new AssertionError(e);
            }
        }
    }
}
