package com.ralbedex.shengmo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.AccountActivity;
import com.ralbedex.shengmo.activity.SecretActivity;
import com.ralbedex.shengmo.activity.XiangXiBeiZhuActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.MyBlockListActivity;
import com.ralbedex.shengmo.kt.ui.activity.PrivacyAlbumActivity;
import com.ralbedex.shengmo.kt.ui.activity.SimpleAccountActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.EditSecretCardActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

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

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The "my" tab's part: the account screens an admin opens from a profile, the remark screen of the
 * profile menu, the privacy settings with the block list, on data the server stand-in gets here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    private static final String USER = "{\"uid\": \"10002\", \"nickname\": \"阿魔\", \"sex\": \"2\", \"age\": \"24\", \"head_pic\": \"\"}";
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/UserInfo/getUserInfo\": {\"data\": " + USER + "},"
            + "\"/Api/Dynamic/getDynamicAndTopicCount\": {\"data\": {\"dynamiccount\": {\"dynamicnum\": 0}, \"c_topic\": [], \"j_topic\": []}},"
            + "\"/Api/Dynamic/getDynamicListNewFive\": {\"data\": []},"
            + "\"/Api/Admin/userDetail\": {\"data\": {\"account_desc\": \"同设备登录过2个账号\", \"device_info\": ["
            + "{\"device\": \"Pixel 8\", \"device_user\": [{\"uid\": \"10002\", \"nickname\": \"阿魔\"}, {\"uid\": \"10003\", \"nickname\": \"小号\"}]}]}},"
            + "\"/Api/Admin/getTotalCost\": {\"data\": {\"total_fee\": \"688\"}},"
            + "\"/Api/Admin/stealthLogin\": {\"data\": {\"uid\": \"10002\", \"t_sign\": \"sign10002\", \"nickname\": \"阿魔\"}},"
            + "\"/Api/UserInfo/lmarkName\": {\"msg\": \"修改成功\"},"
            + "\"/Api/UserInfo/getSettingBean\": {\"data\": {\"black_limit\": \"200\", \"login_time_switch\": \"1\"}},"
            + "\"/Api/UserInfo/getMyBlockList\": [{\"params\": {\"page\": \"0\"}, \"data\": [" + USER + "]}, {\"retcode\": 4001}],"
            + "\"/Api/UserInfo/blockUser\": {\"msg\": \"已取消拉黑\"},"
            + "\"/Api/UserInfo/getUserPhoto\": {\"data\": {\"photo\": [\"http://127.0.0.1/a.jpg\", \"http://127.0.0.1/b.jpg\"],"
            + " \"sy_photo\": [], \"photo_switch\": \"0\", \"apply_count\": \"0\"}},"
            + "\"/Api/UserInfo/getPrivateCardList\": {\"data\": {\"is_add\": \"1\", \"tips\": \"\", \"rule\": \"规则\", \"allnum_today\": \"1\", \"allnum_total\": \"3\","
            + " \"list\": [{\"id\": \"7\", \"status\": \"1\", \"title\": \"我的卡\", \"is_default\": \"1\", \"send_nums_today\": \"1\", \"send_nums_total\": \"3\"}]}},"
            + "\"/Api/UserInfo/getPrivateCardDetail\": {\"data\": {\"id\": \"7\", \"title\": \"我的卡\", \"introduce\": \"你好\", \"tips\": \"\", \"state\": \"0\","
            + " \"pic_state\": \"0\", \"pic\": [], \"hot_words\": [], \"cardform1\": [], \"cardform2\": [], \"play_url\": \"\","
            + " \"cover_url\": \"\", \"videoId\": \"\", \"apply_count\": \"0\"}},"
            + "\"/Api/UserInfo/editPrivateCard\": {\"msg\": \"保存成功\"}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ApiServer server;

    @Before
    public void signedIn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
        // A debounced click (ButterKnife) turns clicks back on through the main looper; a test that
        // ends right after one leaves them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        MyApp.isAdmin = "0";
    }

    @Test
    public void anAdminOpensTheAccountOfAProfileAndSwitchesIntoIt() {
        MyApp.isAdmin = "1";
        Activity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        profile.findViewById(R.id.tv_user_info_account).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), open.getComponent().getClassName());

        Activity account = start(AccountActivity.class, open);
        RecyclerView devices = account.findViewById(R.id.rlv_account_device);
        await(() -> devices.getAdapter() != null && layout(devices).getChildCount() == 2);
        await(() -> withText(devices, "688") != null);
        assertTrue(withText(devices, "当前设备") != null);
        assertEquals(2, ((RecyclerView) devices.getChildAt(1).findViewById(R.id.rlv_user_info)).getAdapter().getItemCount());

        account.findViewById(R.id.tv_normal_title_more).performClick();
        assertEquals(SimpleAccountActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        account.findViewById(R.id.tv_stealth_login).performClick();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("10002", server.requests("/Api/Admin/stealthLogin").get(0).fields.get("uid"));
        assertEquals("10002", MyApp.uid);
        assertEquals("1", SharedPreferencesUtils.getParam(app, "isStealthLogin", ""));
    }

    @Test
    public void theProfileMenuRemarkSavesTheNameAndComesBack() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        profile.findViewById(R.id.iv_user_info_more).performClick();
        chooseInMenu(4);
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(XiangXiBeiZhuActivity.class.getName(), open.getComponent().getClassName());

        Activity remark = start(XiangXiBeiZhuActivity.class, open);
        ((EditText) remark.findViewById(R.id.mEdit_name_edittext)).setText("老朋友");
        assertEquals("(3/256)", ((TextView) remark.findViewById(R.id.mEdit_name_count)).getText().toString());
        remark.findViewById(R.id.mEdit_name_Tijiao).performClick();
        await(remark::isFinishing);
        assertEquals(200, shadowOf(remark).getResultCode());
        ApiServer.Received sent = server.requests("/Api/UserInfo/lmarkName").get(0);
        assertEquals("10002", sent.fields.get("fuid"));
        assertEquals("老朋友", sent.fields.get("lmarkname"));
    }

    @Test
    public void privacySwitchesSaveAndTheBlockListUnblocks() {
        Activity privacy = start(SecretActivity.class, new Intent(app, SecretActivity.class));
        CheckBox loginTime = privacy.findViewById(R.id.mSecret_login_time);
        await(loginTime::isChecked);
        loginTime.performClick();
        await(() -> !server.requests("/Api/UserInfo/saveSettingBean").isEmpty());
        assertEquals("0", server.requests("/Api/UserInfo/saveSettingBean").get(0).fields.get("login_time_switch"));

        privacy.findViewById(R.id.ll_block_list).performClick();
        Intent open = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MyBlockListActivity.class.getName(), open.getComponent().getClassName());
        MyBlockListActivity blocks = start(MyBlockListActivity.class, open);
        await(() -> "我的黑名单(200)".contentEquals(blocks.tvNormalTitleTitle.getText()));
        await(() -> blocks.rvList.getAdapter() != null && withText(layout(blocks.rvList), "阿魔") != null);
        View row = withText(blocks.rvList, "阿魔");
        while (row.getParent() != blocks.rvList) row = (View) row.getParent();
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_normal_tips_confirm).performClick();
        await(() -> withText(layout(blocks.rvList), "阿魔[已取消拉黑]") != null);
        ApiServer.Received sent = server.requests("/Api/UserInfo/blockUser").get(0);
        assertEquals("10002", sent.fields.get("uid"));

        privacy.findViewById(R.id.mSecret_isOpenAlbumJurisdiction).performClick();
        Activity album = start(PrivacyAlbumActivity.class, shadowOf(privacy).getNextStartedActivity());
        BGASortableNinePhotoLayout photos = album.findViewById(R.id.photo_layout_icon);
        await(() -> photos.getItemCount() == 2);
    }

    @Test
    public void aPrivateCardIsEditedWithAnUploadedPicture() throws Exception {
        Activity cards = start(PrivateCardListActivity.class, new Intent(app, PrivateCardListActivity.class));
        RecyclerView list = cards.findViewById(R.id.rv_card);
        await(() -> list.getAdapter() != null && withText(layout(list), "我的卡") != null);
        View row = withText(list, "我的卡");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        assertEquals("7", open.getStringExtra("id"));

        Activity edit = start(EditSecretCardActivity.class, open);
        EditText title = edit.findViewById(R.id.et_title);
        await(() -> "我的卡".contentEquals(title.getText()));
        title.setText("新卡名");
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        ViewGroup photos = edit.findViewById(R.id.photo_layout_card);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        chooseInMenu(0);
        File picture = File.createTempFile("card", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(List.of(picture.getPath()))));

        edit.findViewById(R.id.tv_normal_title_more).performClick();
        await(edit::isFinishing);
        String uploaded = server.requests("/Api/Upload/uploadImage").get(0).files.values().iterator().next();
        ApiServer.Received saved = server.requests("/Api/UserInfo/editPrivateCard").get(0);
        assertEquals("7", saved.fields.get("card_id"));
        assertEquals("新卡名", saved.fields.get("title"));
        assertEquals(uploaded, saved.fields.get("pic_list"));
    }

    private void chooseInMenu(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        menu.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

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
