/*
 * These Robolectric tests drive the app's dynamics, profile and review screens against a local
 * ApiServer that holds canned JSON answers keyed by API path. Before each test, a free port is
 * found, the server is started on it, both hosts in shared preferences are pointed at it, and user
 * 10001 is signed in. After each test, the activities it started are torn down and the server is
 * stopped. Tests start activities through start(), find views by their shown text, climb to list
 * rows, click, and then run the main looper with await until a view or a recorded request appears.
 * Assertions read the intents an activity started and the form fields the server recorded for each
 * path.
 */
package com.ralbedex.shengmo.activity.newui;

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
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.MyOrOtherTopicActivity;
import com.ralbedex.shengmo.activity.OtherReasonActivity;
import com.ralbedex.shengmo.activity.SendDynamicActivity;
import com.ralbedex.shengmo.activity.ranking.ActiveAndPopularityRankingActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.SearchDynamicActivity;
import com.ralbedex.shengmo.kt.ui.activity.TopicAtActivity;
import com.ralbedex.shengmo.kt.ui.activity.UserCommentActivity;
import com.ralbedex.shengmo.customview.WheelView;
import com.ralbedex.shengmo.activity.WarningRankListActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.DynamicCheckActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineHighUserInfoActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineListActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineUserInformationActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.ShowUserRecordListActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.AtMemberActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.ExposureRecordActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.SafeCardOperateActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.VisitHistoryActivity;
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.AccountAppealActivity;
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity;
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.NormalReportActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.NewCommentDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.superexposure.ExposureDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.superexposure.SuperExposureActivity;
import com.ralbedex.shengmo.kt.ui.view.HandleSafeCardDialog;
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.view.CommentDialogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The dynamics screens' jobs where the app opens them: a dynamic's comments, replies (@ members),
 * likes and exposures, the report of a reply, the topics and time of a new dynamic, a user's
 * dynamics, topics and comments on the profile, the dynamics tab's search, rankings and rewarded
 * dynamics, the verified users and privacy cards for the team, the team's review queues, the daily
 * attendance, the exposure history, the warning lists from a chat tip; and the forms and the
 * reported dynamics' review that nothing opens yet.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsJobsTest {

    /**
     * A full dynamic row with every field present, most set to "0" or an empty string. It has two
     * %s slots: did and content, in that order. It is formatted twice into DATA.
     * ROW.formatted("901", "周末爬山") becomes the single search hit, and ROW.formatted("902", "有奖问答")
     * becomes the single row of the type 7 list.
     */
    private static final String ROW = """
            {"did": "%s", "uid": "10002", "nickname": "阿魔", "content": "%s", "pic": [], "sypic": [], "comArr": [],
              "sex": "0", "age": "0", "location_switch": "0", "realname": "0", "realids": "0", "video_auth_status": "0",
              "user_level": "0", "anchor_level": "0", "anchor_is_live": "0", "charm_val": "0", "wealth_val": "0",
              "live_chat_status": "0", "is_likeliar": "0", "laudnum": "0", "laudstate": "0", "comnum": "0", "rewardnum":
              "0", "commentrewardnum": "0", "readtimes": "0", "topnum": "0", "zdnum": "0", "usetopnums": "0", "alltopnums":
              "0", "recommend": "0", "recommendall": "0", "stickstate": "0", "is_hidden": "0", "pay_dynamic": "0",
              "dy_reward_status": "0", "beans": "0", "tid": "", "topictitle": "", "atuname": "", "atuid": "", "attitle_arr":
              "", "attid_arr": "", "wordAnalysis": "", "addtime": "", "head_pic": "", "role": "", "role_url": "",
              "role_frame": "", "distance": "", "anchor_room_id": "", "account_color": "", "auditMark": "", "playUrl": "",
              "coverUrl": "", "pay_tip": "", "reward_tip": ""}""";

    /**
     * A path maps either to one answer or to a list of answers whose params objects name request
     * fields. For example, getDynamicListNewFive pairs page 0 with did 601 and page 1 with did
     * 602, and some lists end in an entry with no params. The three %s slots are filled in order:
     * the search data, the type 7 list data, and the first getAuditUserList entry. Any literal
     * percent sign added to this text would be read as a format specifier, so it must be written
     * %%.
     */
    private static final String DATA = """
            {"paths": {
            "/Api/Message/getTimUserSign": {"data": {"uid": "10001", "t_sign": "sign10001"}},
            "/Api/Index/getPageIntro": {"data": {"type_introduce": ""}},
            "/Api/Message/getConversationCallStatus": {"data": {"status": "0", "call_times": "0", "remaining_time": "", "remaining_sec": ""}},
            "/Api/Dynamic/getDynamicDetail": {"data": {"did": "501", "uid": "10002", "nickname": "阿魔", "content": "今天天气不错"}},
            "/Api/Dynamic/getNewDynamicCommentList": {"data": {"current_page": "1", "last_page": "1", "list": [
              {"cmid": "88", "uid": "10003", "nickname": "星河", "content": "说得好", "likenum": "1", "is_like": "0", "replynum": "2"}]}},
            "/Api/Dynamic/getExposureDynamic": {"data": []},
            "/Api/Dynamic/getLaudList": {"data": [{"uid": "10005", "nickname": "小雪"}]},
            "/Api/Dynamic/getCommentDetailInfo": {"data": {
              "onelevelcomment": {"cmid": "88", "uid": "10003", "nickname": "星河", "content": "说得好", "likenum": "1",
                "is_like": "0", "com_sign": "", "sendtime": "刚刚"},
              "twolevelcomment": [{"cmid": "90", "uid": "10004", "nickname": "小雨", "content": "同意", "likenum": "0", "is_like": "0"}]}},
            "/Api/Dynamic/sendChildComment": {"data": {"commentinfo": {"cmid": "91", "uid": "10001", "content": "我也同意"}}},
            "/Api/Dynamic/getPidTopicList": {"data": [{"tid": "7", "title": "周末去哪", "topic_introduce": "", "topic_title_desc": ""},
              {"tid": "8", "title": "读书", "topic_introduce": "读书的人", "topic_title_desc": ""}]},
            "/Api/Dynamic/getAllTopic": {"data": {"list": [{"tid": "9", "title": "旅行", "title_desc_switch": "0"}], "list_all": []}},
            "/Api/Dynamic/getDynamicAndTopicCount": {"data": {"dynamiccount": {"dynamicnum": 1, "comnum": 3},
              "c_topic": [{"tid": "7", "title": "周末去哪"}], "j_topic": []}},
            "/Api/Dynamic/getDynamicListNewFive": [{"params": {"page": "0"}, "data": [{"did": "601", "uid": "10002", "content": "去爬山"}]},
              {"params": {"page": "1"}, "data": [{"did": "602", "uid": "10002", "content": "去看海"}]}, {"data": []}],
            "/Api/Dynamic/getUserComment": [{"params": {"page": "0"}, "data": [{"did": "501", "cmid": "88", "uid": "10002", "ccontent": "我的评论"}]}],
            "/Api/UserInfo/getUserInfo": {"data": {"uid": "10002", "nickname": "阿魔"}},
            "/Api/Dynamic/getExposureConfig": {"data": {"tips1": "超级曝光", "tips2": "", "tips3": ""}},
            "/Api/Dynamic/getMySuperExposureDynamic": {"data": [{"did": "701", "content": "山顶日出", "exposure_id": "31", "coverUrl": "", "pic": [], "sypic": []}]},
            "/Api/Dynamic/getExposureRecord": {"data": [{"uid": "10006", "nickname": "看客", "text": "看过你的动态",
              "add_time_str": "刚刚", "age": "20", "sex": "1", "role": "S", "anchor_is_live": "0", "anchor_level": "0", "anchor_room_id": "",
              "charm_val": "0", "charm_val_switch": "0", "wealth_val_switch": "0", "realids": "0", "realname": "0", "user_level": "0",
              "video_auth_status": "0"}]},
            "/Api/Index/getReportConfig": {"data": {"option": ["言语辱骂", "广告"], "image": "1"}},
            "/Api/Admin/getReportDynamic": {"data": {"list": [{"did": "801", "uid": "10007", "nickname": "广告号",
              "content": "加我微信", "reportArr": ["广告引流"]}]}},
            "/Api/Admin/getReportMessage": {"data": {"list": [{"uid": "10013", "rpid": "61", "report": "私信骚扰", "state": "0",
              "images": "", "otheruid": "10014", "nickname": "举报人", "othername": "发私信的", "other_head_pic": "",
              "report_user_data": [], "addtime": "刚刚"}]}},
            "/Api/Admin/getBlockRankTab": {"data": {"list": [{"type": "1", "title": "本周"}]}},
            "/Api/Admin/getBeBlockedList": {"data": {"list": [{"uid": "10008", "nickname": "被拉黑最多", "total": "9"}]}},
            "/Api/Dynamic/searchDynamic": [{"params": {"keyword": "爬山", "page": "0"}, "data": [%s]}],
            "/Api/Index/getSearchCount": {"data": {"total": "1"}},
            "/Api/Dynamic/getDynamicRewardCommentCofig": {"data": {"total_jp": 200, "per_jp": 2}},
            "/Api/Dynamic/getDynamicList": [{"params": {"type": "7"}, "data": [%s]}],
            "/Api/Admin/getAuditType": {"data": {"list": [{"audit_type": "-60", "audit_name": "视频认证", "audit_desc": ""}]}},
            "/Api/Admin/getAuditUserList": [%s, {"data": {"list": [{"uid": "10009", "nickname": "认证过的", "audit_type": "-60",
              "audit_type_show": "视频认证", "audit_type_show_color": "0", "audit_type_title": "视频认证", "card_id": "", "card_status": "0",
              "card_status_tips": "", "cover": "", "introduce": ""}], "type_introduce": "",
              "audit_pic": "", "audit_name": "视频认证", "audit_btn_text": ""}}],
            "/Api/UserInfo/getSocialUser": {"data": [{"uid": "10010", "userInfo": {"uid": "10010", "nickname": "小月"}}]},
            "/Api/Message/getOpenChatRestrictAndInfo": {"retcode": 2000}, "/Api/Message/getFastEmoji": {"data": {"children": []}},
            "/Api/Message/getMyPrivateCardState": {"data": {"card_id": ""}}, "/Api/Message/getChatUserDetail": {"data": {}},
            "/Api/Message/getOtherPrivateCardState": {"data": {"card_id": ""}},
            "/Api/Admin/getExamineUserInformationList": {"data": {"list": [{"uid": "10011", "sex": "1", "nickname": "待审核",
              "head_pic": "", "introduce": "想交朋友", "charge_time": "", "role_url": "", "role_frame": "", "photo": []}]}},
            "/Api/Dynamic/getExposureUseRecord": [{"params": {"type": "1"}, "data": [{"did": "701", "coverUrl": "", "pic": "",
              "content": "山顶日出", "text": "推广了动态", "addtime": "刚刚"}]}, {"data": []}],
            "/Api/Admin/getExamineNumInfo": {"data": {"introduce_num": "2"}},
            "/Api/Admin/getAdminSafeCardList": [{"params": {"type": "0", "page": "0"}, "data": {"list": [{"id": "71", "uid": "10015",
              "nickname": "查询人", "sex": "1", "fuid": "10016", "fnickname": "被查人", "fsex": "2", "addtime": "刚刚"}]}},
              {"data": {"list": []}}],
            "/Api/Top/checkUserHighList": {"data": {"list": [{"record_id": "71", "uid": "10015", "nickname": "高端待审",
              "head_pic": "", "sex": "1", "addtime": "", "state": "0", "top_desc": "", "top_photo": []}]}},
            "/Api/Admin/getBanText": {"data": []},
            "/Api/Index/getSignState": {"data": {"signTimes": "2", "signStatus": "0", "rule_url": "/Home/Info/agreementinfo/id/20"}},
            "/Api/UserInfo/dailySignGift": {"data": {"list": []}}, "/Api/UserInfo/dailySign": {"data": {"text": "签到成功", "images": ""}},
            "/Api/Index/getVisitData": {"data": {"status": 1, "visitNum": "1", "allVisitNum": "1", "exposureNum": "3", "allExposureNum": "9"}},
            "/Api/Index/getVisitList": {"data": []},
            "/Api/Index/getShowUserRecorder": {"data": {"list": [{"v_date": "2024-05-01", "nums": "12"}]}},
            "/Api/Dynamic/getUserExposureStartTime": {"data": {"user_super_time": "8", "text_html": ""}},
            "/Api/Index/getPopularityRankingList": [{"params": {"page": "0"}, "data": [
              {"uid": "1", "nickname": "第一", "sex": "1", "role": "S"}, {"uid": "2", "nickname": "第二", "sex": "2", "role": "M"},
              {"uid": "3", "nickname": "第三", "sex": "1", "role": "SM"}, {"uid": "4", "nickname": "第四", "sex": "2", "role": "~"}]}]
            }}""".formatted(ROW.formatted("901", "周末爬山"), ROW.formatted("902", "有奖问答"), """
            {"params": {"type": "-50"}, "data": {"list": [{"uid": "10012", "nickname": "有名片的", "audit_type": "-50",
              "audit_type_show": "", "audit_type_show_color": "0", "audit_type_title": "", "card_id": "5", "card_status": "1",
              "card_status_tips": "", "cover": "", "introduce": ""}], "type_introduce": "", "audit_pic": "", "audit_name": "私密名片",
              "audit_btn_text": ""}}""");

    /**
     * The Robolectric application. It is the context for intents and shared preferences, and its
     * shadow records popups and activities started outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start() is kept here so that stop() can take each activity still
     * alive through pause, stop and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * A new server is made for each test in signedInWithServer, so recorded requests start empty
     * every time. Counts such as the two uploadImage requests are therefore per test.
     */
    private ApiServer server;

    /**
     * The server must be listening, and the hosts and sign-in must be written, before any activity
     * starts, because screens send requests as soon as they are created.
     */
    @Before
    public void signedInWithServer() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port. The try block closes the socket again
        // so that ApiServer can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ApiServer(port, DATA);
        // From here on the server answers from DATA and records each request it gets, which the
        // assertions read through requests() and file().
        server.start();
        // The API host and the image host both point at the same local server, so uploads and
        // picture loads reach it too. The base URL has no trailing slash, which the rules test
        // relies on when it appends a path.
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + port);
        SharedPreferencesUtils.setParam(app, SpKey.IMAGE_HOST, "http://127.0.0.1:" + port);
        // The signed-in user is written both to shared preferences and to the MyApp static fields:
        // uid 10001 with token sign10001, the same pair that getTimUserSign answers with.
        SharedPreferencesUtils.setParam(app, "uid", "10001");
        SharedPreferencesUtils.setParam(app, "token", "sign10001");
        MyApp.uid = "10001";
        MyApp.token = "sign10001";
    }

    @After
    public void stop() {
        // Only controllers made through start() are torn down. Activities built any other way are
        // not tracked here.
        for (ActivityController<?> controller : started) {
            // Activities already destroyed are skipped so their lifecycle is not driven twice.
            // Activities that a test finished but did not destroy still get the full pause, stop,
            // destroy sequence.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // The server stops last, after every tracked activity is gone.
        server.stop();
    }

    /**
     * Dynamic 501's comment list answers with comment 88 by 星河. Its replynum of 2 gives the link
     * text "共2条回复 >", and that link must start NewCommentDetailActivity with 88 as "id".
     */
    @Test
    public void detailCommentsListTheCommentsAndOpenTheirReplies() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        // The comment list arrives asynchronously, so the link is looked up only once the comment
        // text shows.
        await(() -> findText(detail, "说得好") != null);
        findText(detail, "共2条回复 >").performClick();
        Intent replies = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewCommentDetailActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("88", replies.getStringExtra("id"));

        // Starting from the recorded intent gives the thread screen exactly the extras that the
        // detail screen chose.
        NewCommentDetailActivity thread = start(NewCommentDetailActivity.class, replies);
        // The thread's second-level list holds reply 90 by 小雨, uid 10004.
        await(() -> findText(thread, "同意") != null);
        row(findText(thread, "同意")).performClick();
        // Clicking a reply's row opens the comment box aimed at that reply. idle lets the dialog
        // fragment's transaction commit so the helper can find it by tag.
        idle();
        CommentDialogFragment dialog = pickMemberAfterAt(thread);
        dialog.getInputText().append("我也同意");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> !server.requests("/Api/Dynamic/sendChildComment").isEmpty());
        ApiServer.Received sent = server.requests("/Api/Dynamic/sendChildComment").get(0);
        // The request must name the parent comment as cid 88 and the reply's author as ouid 10004,
        // not 10003, the author of comment 88. atuidlist carries the picked member, 10010 from
        // getSocialUser.
        assertEquals("88", sent.fields.get("cid"));
        assertEquals("501", sent.fields.get("did"));
        assertEquals("10004", sent.fields.get("ouid"));
        assertEquals("10010", sent.fields.get("atuidlist"));
        // The sent comment is passed as the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(sent.fields.get("comment"), sent.fields.get("comment").contains("@小月"));
    }

    @Test
    public void aDetailCommentSendsTheMembersPickedAfterAnAt() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        // llDynamicDetailComment is the screen's bound field. Clicking it opens the same "comment"
        // dialog that the reply path uses.
        detail.llDynamicDetailComment.performClick();
        idle();
        CommentDialogFragment dialog = pickMemberAfterAt(detail);
        dialog.getInputText().append("一起去");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> !server.requests("/Api/Dynamic/sendComment").isEmpty());
        ApiServer.Received sent = server.requests("/Api/Dynamic/sendComment").get(0);
        // Worked order: the pick leaves "@小月 " in the box and the appended text follows, giving
        // "@小月 一起去". The name list keeps the @ sign ("@小月"), while the id list holds only 10010.
        assertEquals("@小月 一起去", sent.fields.get("comment"));
        assertEquals("10010", sent.fields.get("atuidlist"));
        assertEquals("@小月", sent.fields.get("atunamelist"));
    }

    /** An "@" typed in the screen's comment box opens AtMemberActivity, where 小月 is picked. */
    private CommentDialogFragment pickMemberAfterAt(FragmentActivity host) {
        // The dialog is found by the tag "comment", so the caller must already have opened it and
        // let the looper commit it.
        CommentDialogFragment dialog = (CommentDialogFragment) host.getSupportFragmentManager().findFragmentByTag("comment");
        // Setting the text to a bare "@" is enough to start AtMemberActivity; no key events are
        // needed.
        dialog.getInputText().setText("@");
        Intent at = shadowOf(host).getNextStartedActivity();
        assertEquals(AtMemberActivity.class.getName(), at.getComponent().getClassName());
        // AtMemberActivity lists getSocialUser's answer: one user, 小月, uid 10010.
        AtMemberActivity members = start(AtMemberActivity.class, at);
        await(() -> findText(members, "小月") != null);
        // A row click only selects the member. The title bar's more button then confirms the
        // choice.
        row(findText(members, "小月")).performClick();
        members.findViewById(R.id.tv_normal_title_more).performClick();
        // idle lets the confirmed pick reach the dialog's text before the caller appends to it.
        idle();
        return dialog;
    }

    @Test
    public void aReplyIsReportedInTheReportersOwnWords() {
        // The thread is opened directly with comment id 88 and did 501, without going through the
        // detail screen.
        NewCommentDetailActivity thread = start(NewCommentDetailActivity.class,
                new Intent(app, NewCommentDetailActivity.class).putExtra("id", "88").putExtra("did", "501"));
        await(() -> findText(thread, "同意") != null);
        // A long press on reply 90 opens an operation popup whose report item starts
        // OtherReasonActivity.
        row(findText(thread, "同意")).performLongClick();
        // The popup is shown through the looper, so idle runs before the popup is read from the
        // application's shadow.
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_operate_comment_report).performClick();
        Intent report = shadowOf(thread).getNextStartedActivity();
        assertEquals(OtherReasonActivity.class.getName(), report.getComponent().getClassName());

        OtherReasonActivity reason = start(OtherReasonActivity.class, report);
        // A submit with an empty reason box must send nothing. idle runs any queued work before
        // the empty-request check.
        reason.findViewById(R.id.tv_other_reason_submit).performClick();
        idle();
        assertTrue(server.requests("/Api/Dynamic/reportComment").isEmpty());
        ((EditText) reason.findViewById(R.id.et_other_reason)).setText("人身攻击");
        reason.findViewById(R.id.tv_other_reason_submit).performClick();
        // Finishing shows that a non-empty reason went through. The request then names the
        // long-pressed reply 90, not its parent comment 88.
        await(reason::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Dynamic/reportComment").get(0);
        assertEquals("90", sent.fields.get("cmid"));
        assertEquals("501", sent.fields.get("did"));
        assertEquals("人身攻击", sent.fields.get("content"));
    }

    @Test
    public void detailLikesListWhoLikedAndOpenTheirProfiles() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        ((TabLayout) detail.findViewById(R.id.tab_dynamic_detail)).getTabAt(2).select();
        await(() -> findText(detail, "小雪") != null);
        assertEquals("501", server.requests("/Api/Dynamic/getLaudList").get(0).fields.get("did"));
        View laud = row(findText(detail, "小雪"));
        // The likes list handles taps through its item listener. The row therefore gets an item
        // click at its own position rather than a plain view click.
        AbsListView list = (AbsListView) laud.getParent();
        list.performItemClick(laud, list.getPositionForView(laud), 0);
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10005", profile.getStringExtra("uid"));
    }

    @Test
    public void aNewDynamicTakesAnOfferedTopicOrOneFromTheTopicSearch() {
        SendDynamicActivity send = start(SendDynamicActivity.class, new Intent(app, SendDynamicActivity.class));
        // The send screen offers getPidTopicList's topics: 周末去哪 (tid 7) and 读书 (tid 8). Tapping 读书
        // shows its bare title, and the send request carries tid 8.
        await(() -> findText(send, "读书") != null);
        findText(send, "读书").performClick();
        assertEquals("读书", ((TextView) send.findViewById(R.id.mSendDynamic_tvTopic)).getText().toString());
        ((TextView) send.findViewById(R.id.mSendDynamic_content)).setText("读了一本好书");
        // The screen's own handler: ButterKnife's debounced click stays shut after an earlier test.
        send.onClick(send.findViewById(R.id.mSendDynamic_send));
        await(send::isFinishing);
        assertEquals("8", server.requests("/Api/Dynamic/sendDynamic").get(0).fields.get("tid"));

        // A fresh send screen is needed for the second path, because the first one has finished.
        SendDynamicActivity another = start(SendDynamicActivity.class, new Intent(app, SendDynamicActivity.class));
        await(() -> findText(another, "读书") != null);
        // "更多话题" starts TopicAtActivity, which lists getAllTopic's 旅行, tid 9.
        findText(another, "更多话题").performClick();
        Intent search = shadowOf(another).getNextStartedActivity();
        assertEquals(TopicAtActivity.class.getName(), search.getComponent().getClassName());
        TopicAtActivity topics = start(TopicAtActivity.class, search);
        await(() -> findText(topics, "旅行") != null);
        row(findText(topics, "旅行")).performClick();
        // Picking a topic in the search writes it back to the waiting send screen wrapped in #
        // signs as "#旅行#", unlike the bare title that an offered topic shows.
        assertEquals("#旅行#", ((TextView) another.findViewById(R.id.mSendDynamic_tvTopic)).getText().toString());
    }

    @Test
    public void profileShowsTheUsersDynamicsTopicsAndComments() {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        // The profile of 10002 first loads page 0 of getDynamicListNewFive, did 601 "去爬山". The
        // headers are used only after that.
        await(() -> findText(profile, "去爬山") != null);
        profile.findViewById(R.id.mPersonInfo_dynamic_ll_sendTopic).performClick();
        Intent topicsIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(MyOrOtherTopicActivity.class.getName(), topicsIntent.getComponent().getClassName());
        MyOrOtherTopicActivity topics = start(MyOrOtherTopicActivity.class, topicsIntent);
        // The topics screen shows c_topic's 周末去哪 (tid 7) as "#周末去哪#". Its list also takes item
        // clicks, and the started intent must carry tid 7.
        await(() -> findText(topics, "#周末去哪#") != null);
        View topic = row(findText(topics, "#周末去哪#"));
        AbsListView list = (AbsListView) topic.getParent();
        list.performItemClick(topic, list.getPositionForView(topic), 0);
        assertEquals("7", shadowOf(topics).getNextStartedActivity().getStringExtra("tid"));

        // The comment-count header starts UserCommentActivity. It asks getUserComment for uid
        // 10002 and lists 我的评论, and a row click opens dynamic 501, the did of that comment.
        profile.findViewById(R.id.mPersonInfo_dynamic_header_commentCount).performClick();
        Intent commentsIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserCommentActivity.class.getName(), commentsIntent.getComponent().getClassName());
        UserCommentActivity comments = start(UserCommentActivity.class, commentsIntent);
        await(() -> findText(comments, "我的评论") != null);
        assertEquals("10002", server.requests("/Api/Dynamic/getUserComment").get(0).fields.get("uid"));
        row(findText(comments, "我的评论")).performClick();
        assertEquals("501", shadowOf(comments).getNextStartedActivity().getStringExtra("did"));
    }

    /** A user's dynamics on the profile: after a load at the list's end fails, the next one asks for the same page. */
    @Test
    public void profileDynamicsLoadTheNextPageAfterAFailedOne() throws Exception {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(app, UserInfoActivity.class).putExtra("uid", "10002"));
        await(() -> findText(profile, "去爬山") != null);
        // The pull-to-refresh view wraps a plain list, and the scroll listener that loads more
        // pages is set on that inner list.
        AbsListView list = ((PullToRefreshListView) profile.findViewById(R.id.mPersonInfoDynamic_listview)).getRefreshableView();
        // The working host is saved so it can be restored after the failing load.
        String host = SharedPreferencesUtils.geParam(app, SpKey.API_HOST, "");
        // A port is taken and released at once, so the host written here points at a port with
        // nothing listening, and the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            SharedPreferencesUtils.setParam(app, SpKey.API_HOST, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // A scroll coming to rest at the list's end asks for the next page from the unreachable
        // host.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A failed load gives no view change to wait for, so the looper is simply run for one
        // second of wall time while the failure is handled.
        long failed = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > failed);
        SharedPreferencesUtils.setParam(app, SpKey.API_HOST, host);
        // With the host restored, the same idle scroll asks again. Page 1 answers did 602 "去看海",
        // so that text showing proves the failed load did not advance the page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> findText(profile, "去看海") != null);
    }

    @Test
    public void dynamicsTabRankButtonShowsThePopularityRanking() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        await(() -> rankButton(main) != null);
        rankButton(main).performClick();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveAndPopularityRankingActivity.class.getName(), ranking.getComponent().getClassName());

        ActiveAndPopularityRankingActivity rank = start(ActiveAndPopularityRankingActivity.class, ranking);
        // The ranking asks getPopularityRankingList with pop_type 1. Waiting for 第四, the last of
        // four rows, makes sure the whole page is bound before 第一 is checked.
        await(() -> findText(rank, "第四") != null);
        assertNotNull(findText(rank, "第一"));
        assertEquals("1", server.requests("/Api/Index/getPopularityRankingList").get(0).fields.get("pop_type"));
        rank.findViewById(R.id.tv_popularity_ranking_time_week).performClick();
        // The week switch sends a further request with type 2, so all recorded requests are
        // scanned rather than just the first.
        await(() -> server.requests("/Api/Index/getPopularityRankingList").stream().anyMatch(r -> "2".equals(r.fields.get("type"))));
    }

    @Test
    public void theTimePopSetsWhenANewDynamicAppears() {
        SendDynamicActivity send = start(SendDynamicActivity.class, new Intent(app, SendDynamicActivity.class).putExtra("topicid", "7"));
        // The scheduled-release pop chooses a time with wheels; tv_select confirms the current
        // choice.
        send.findViewById(R.id.tv_open_scheduled_release).performClick();
        idle();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wheel_view_hour)).setSeletion(0);
        pop.findViewById(R.id.tv_select).performClick();
        // Hour 0 on the first day is not accepted: the pop is still shown after tv_select.
        assertTrue(pop.isShown());
        ((WheelView) pop.findViewById(R.id.wheel_view_day)).setSeletion(1);
        pop.findViewById(R.id.tv_select).performClick();
        String time = ((TextView) send.findViewById(R.id.tv_scheduled_release)).getText().toString();
        assertTrue(time, time.endsWith("00时00分"));
        ((TextView) send.findViewById(R.id.mSendDynamic_content)).setText("明早见");
        send.onClick(send.findViewById(R.id.mSendDynamic_send));
        await(send::isFinishing);
        // The send request carries the label's text exactly, as release_time.
        assertEquals(time, server.requests("/Api/Dynamic/sendDynamic").get(0).fields.get("release_time"));
    }

    @Test
    public void exposureOpensFromTheCommentsAndTheDetailListsWhoSawTheDynamic() {
        NewDynamicDetailActivity detail = start(NewDynamicDetailActivity.class,
                new Intent(app, NewDynamicDetailActivity.class).putExtra("did", "501"));
        await(() -> findText(detail, "说得好") != null);
        // The detail's more-dynamic link starts SuperExposureActivity, which lists
        // getMySuperExposureDynamic's 山顶日出.
        detail.findViewById(R.id.tv_more_dynamic).performClick();
        Intent exposure = shadowOf(detail).getNextStartedActivity();
        assertEquals(SuperExposureActivity.class.getName(), exposure.getComponent().getClassName());
        SuperExposureActivity mine = start(SuperExposureActivity.class, exposure);
        await(() -> findText(mine, "山顶日出") != null);
        row(findText(mine, "山顶日出")).performClick();
        Intent exposing = shadowOf(mine).getNextStartedActivity();
        assertEquals(ExposureDetailActivity.class.getName(), exposing.getComponent().getClassName());
        // The row opens ExposureDetailActivity with the row's exposure_id, 31, not its did, 701.
        assertEquals("31", exposing.getStringExtra("id"));
        mine.findViewById(R.id.tv_normal_title_more).performClick();
        Intent recordsIntent = shadowOf(mine).getNextStartedActivity();
        // Resolving the intent shows that its target is declared. It is then started as
        // ExposureRecordActivity, where getExposureUseRecord's type 1 answer "推广了动态" shows.
        assertNotNull(app.getPackageManager().resolveActivity(recordsIntent, 0));
        Activity records = start(ExposureRecordActivity.class, recordsIntent);
        await(() -> findText(records, "推广了动态") != null);

        ((TabLayout) detail.findViewById(R.id.tab_dynamic_detail)).getTabAt(4).select();
        await(() -> findText(detail, "看过你的动态") != null);
        row(findText(detail, "看过你的动态")).performClick();
        assertEquals("10006", shadowOf(detail).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void aReportTakesAnOfferedReasonAndAnAppealItsPictures() throws Exception {
        // A small temporary file serves as the picked picture. Only its path is handed on, so the
        // file just has to exist with some content.
        File picture = File.createTempFile("appeal", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // onActivityResult is protected on Activity, so it is reached by reflection. Each screen
        // is handed a photo-picker result: request code 1, RESULT_OK, and the path list under
        // EXTRA_SELECTED_PHOTOS.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        Intent photos = new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(List.of(picture.getPath())));
        // A report of type 3 with id 77 goes to reportPlayBackComment. Its reasons come from
        // getReportConfig: 言语辱骂 and 广告.
        NormalReportActivity report = start(NormalReportActivity.class,
                new Intent(app, NormalReportActivity.class).putExtra("type", 3).putExtra("id", "77"));
        await(() -> findText(report, "广告") != null);
        findText(report, "广告").performClick();
        // The picture is handed over after the reason is picked and before the title's submit. The
        // submit uploads it once and sends the uploaded name as pics.
        result.invoke(report, 1, Activity.RESULT_OK, photos);
        report.findViewById(R.id.tv_normal_title_more).performClick();
        await(report::isFinishing);
        ApiServer.Received sent = server.requests("/Api/Live/reportPlayBackComment").get(0);
        assertEquals("77", sent.fields.get("id"));
        assertEquals("广告", sent.fields.get("content"));
        assertEquals(1, server.requests("/Api/Upload/uploadImage").size());
        // pics must name a file the server actually received.
        assertTrue(sent.fields.get("pics") != null && server.file(sent.fields.get("pics")) != null);

        // The appeal screen is opened directly and given the same picture list.
        AccountAppealActivity appeal = start(AccountAppealActivity.class, new Intent(app, AccountAppealActivity.class));
        result.invoke(appeal, 1, Activity.RESULT_OK, photos);
        ((LimitEditLayout) appeal.findViewById(R.id.limit_edit_normal_deal)).setContent("账号被误封");
        appeal.findViewById(R.id.tv_normal_title_more).performClick();
        await(() -> !server.requests("/Api/UserInfo/commitAppeal").isEmpty());
        ApiServer.Received appealed = server.requests("/Api/UserInfo/commitAppeal").get(0);
        assertEquals("账号被误封", appealed.fields.get("content"));
        // The upload count accumulates within the test: one upload from the report plus one from
        // the appeal gives 2.
        assertEquals(2, server.requests("/Api/Upload/uploadImage").size());
        assertTrue(server.file(appealed.fields.get("pics")) != null);
    }

    @Test
    public void reportedDynamicsShowWhyAndTheirWriterIsBanned() {
        DynamicCheckActivity review = start(DynamicCheckActivity.class, new Intent(app, DynamicCheckActivity.class));
        await(() -> findText(review, "加我微信") != null);
        assertNotNull(findText(review, "广告引流"));
        // The first request for reported dynamics asks with order 1 and an empty type. Its row
        // shows reportArr's reason 广告引流 next to the content.
        ApiServer.Received asked = server.requests("/Api/Admin/getReportDynamic").get(0);
        assertEquals("1", asked.fields.get("order"));
        assertEquals("", asked.fields.get("type"));
        // The row's admin mark opens a menu. Its second entry, followed by the first entry of the
        // menu that comes next, starts ManagerBanActivity for writer 10007 with days "1".
        row(findText(review, "加我微信")).findViewById(R.id.ll_adminmarke).performClick();
        chooseInMenu(1);
        chooseInMenu(0);
        Intent ban = shadowOf(review).getNextStartedActivity();
        assertEquals(ManagerBanActivity.class.getName(), ban.getComponent().getClassName());
        assertEquals("10007", ban.getStringExtra("uid"));
        assertEquals("1", ban.getStringExtra("days"));
    }

    /** The review's message page bans a reported message's writer for two years: 730 days. */
    @Test
    public void reportedMessagesWriterIsBannedForTwoYears() {
        DynamicCheckActivity review = start(DynamicCheckActivity.class, new Intent(app, DynamicCheckActivity.class));
        // The review screen builds its tabs after it starts, so the 消息 tab is awaited before it is
        // clicked.
        await(() -> tab(review.getWindow().getDecorView(), "消息") != null);
        tab(review.getWindow().getDecorView(), "消息").performClick();
        await(() -> findText(review, "发私信的") != null);
        assertNotNull(findText(review, "私信骚扰"));
        // Tapping the other party's name (othername 发私信的) targets otheruid 10014, not the
        // reporter, 10013.
        findText(review, "发私信的").performClick();
        chooseInMenu(0);
        // Entry 0 of the first menu, then entry 7 of the next, lead to the two-year ban, so this
        // test depends on the order of both menus.
        chooseInMenu(7);
        Intent ban = shadowOf(review).getNextStartedActivity();
        assertEquals(ManagerBanActivity.class.getName(), ban.getComponent().getClassName());
        assertEquals("10014", ban.getStringExtra("uid"));
        assertEquals("禁言_两年", ban.getStringExtra("title"));
        assertEquals("730", ban.getStringExtra("days"));
    }

    @Test
    public void aChatWarningOpensTheWarningListsOfTheMostBlockedUsers() {
        // The IM manager is first signed in as 10002, so that the warning message goes from 10002
        // to 10001.
        V2TIMManager.getInstance().login("10002", "sign10002", null);
        await(() -> "10002".equals(V2TIMManager.getInstance().getLoginUser()));
        // otherShowString is the text 10001 sees in the chat. link_type "5" is the value this test
        // follows into the warning lists.
        String warn = "{\"costomMassageType\": \"customMessageTypeWarnText\", \"contentDict\": {\"contTitle\": \"提示\","
                + " \"otherShowString\": \"对方被多人拉黑\", \"selfShowString\": \"\", \"link_type\": \"5\", \"link_id\": \"\"}}";
        V2TIMManager.getInstance().sendC2CCustomMessage(warn.getBytes(java.nio.charset.StandardCharsets.UTF_8), "10001", null);
        // Starting the home screen signs the IM manager back in as 10001 with the getTimUserSign
        // answer. The chat with 10002 then shows the message.
        start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        await(() -> "10001".equals(V2TIMManager.getInstance().getLoginUser()));
        TIMC2CChatActivity chat = start(TIMC2CChatActivity.class, new Intent(app, TIMC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", "10002").putExtra("chatName", "阿魔"));
        await(() -> findText(chat, "对方被多人拉黑") != null);
        row(findText(chat, "对方被多人拉黑")).findViewById(R.id.tv_message_go).performClick();
        // The tip's go link starts its activity from the application context, so the intent is
        // read from the application's shadow, not the chat's.
        Intent lists = shadowOf(app).getNextStartedActivity();
        assertEquals(WarningRankListActivity.class.getName(), lists.getComponent().getClassName());
        WarningRankListActivity warning = start(WarningRankListActivity.class, lists);
        // The warning lists show getBeBlockedList's 被拉黑最多 under getBlockRankTab's 本周.
        await(() -> findText(warning, "被拉黑最多") != null);
        assertNotNull(findText(warning, "本周"));
    }

    /**
     * Picks an entry of the latest normal-menu popup by child index, counting from 0. The first
     * idle lets the popup appear, and the last lets the click's effects land: a next menu, a
     * started activity or a request.
     */
    private void chooseInMenu(int index) {
        idle();
        ViewGroup menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pop_normal_menu);
        menu.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void dynamicsTabSearchFindsDynamicsAndOpensThem() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // The left slot of the dynamics tab's bar holds the search button, and it exists only once
        // the tab has built its bar.
        await(() -> barButton(main, R.id.fl_tab_top_bar_left) != null);
        barButton(main, R.id.fl_tab_top_bar_left).performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDynamicActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchDynamicActivity search = start(SearchDynamicActivity.class, searchIntent);
        EditText box = search.findViewById(R.id.et_search_user);
        box.setText("爬山");
        // The search runs on the keyboard's search action. searchDynamic answers keyword 爬山, page
        // 0, with row 901, and getSearchCount's total 1 shows as "共有1条动态". Both are awaited before
        // the row is tapped.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> findText(search, "周末爬山") != null && findText(search, "共有1条动态") != null);
        findText(search, "周末爬山").performClick();
        assertEquals("901", shadowOf(search).getNextStartedActivity().getStringExtra("did"));
    }

    /**
     * Taps on a search row's topping count and like icon fall to their buttons: the topping pop
     * opens, the like goes to the server.
     */
    @Test
    public void aSearchRowsToppingCountAndLikeIconWork() {
        SearchDynamicActivity search = searchedForClimbing();
        View row = row(findText(search, "周末爬山"));
        // touch() gives the row a real tap at the inner view's position, so the row's own touch
        // handling decides which inner view receives it.
        touch(row, row.findViewById(R.id.item_dynamic_listview_topping));
        idle();
        assertNotNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_confirm));
        // No activity may start, which shows the tap on the topping count did not fall through to
        // opening the dynamic.
        assertNull(shadowOf(search).getNextStartedActivity());
        touch(row, row.findViewById(R.id.iv_item_dynamic_thumb_up));
        await(() -> !server.requests("/Api/Dynamic/thumbUpDynamic").isEmpty());
        // The like is sent for the row's did, 901.
        assertEquals("901", server.requests("/Api/Dynamic/thumbUpDynamic").get(0).fields.get("did"));
    }

    /** A search row's reward-comment pop shows the total of the people and the beans each as they are typed. */
    @Test
    public void aSearchRowsRewardCommentPopShowsTheTotal() {
        SearchDynamicActivity search = searchedForClimbing();
        // The row's reward-comment button opens the pop. Its totals follow the two fields as they
        // change, with no confirm needed.
        row(findText(search, "周末爬山")).findViewById(R.id.ll_item_dynamic_reward_comment).performClick();
        idle();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_num)).setText("10");
        ((EditText) pop.findViewById(R.id.et_beans)).setText("20");
        // Worked total: 10 people times 20 beans each gives 200 in tv_pay_beans.
        assertEquals("200", ((TextView) pop.findViewById(R.id.tv_pay_beans)).getText().toString());
    }

    /** A touch at the middle of a view of a row, given to the row. */
    private static void touch(View row, View view) {
        // The centre of the view, in the view's own coordinates.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Each step adds a view's offset within its parent until the row is reached, giving
        // coordinates in the row's space. For example, a 40 by 20 view at left 100 inside a child
        // at left 10 of the row gets x = 20 + 100 + 10 = 130. The view must lie inside the row,
        // and scroll offsets along the way are not counted.
        for (View v = view; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // A down and an up at the same point with equal event times make a tap, not a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theFeedsRewardTabListsTheRewardedDynamics() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // The feed's inner hot bar exists only once the dynamics tab has built it.
        await(() -> main.findViewById(R.id.tab_hot_dynamic) != null);
        ((TabLayout) main.findViewById(R.id.tab_hot_dynamic)).getTabAt(3).select();
        // Tab 3 of that bar asks getDynamicList with type 7, which is answered with row 902, 有奖问答.
        await(() -> findText(main, "有奖问答") != null);
        assertEquals("7", server.requests("/Api/Dynamic/getDynamicList").stream()
                .filter(r -> "7".equals(r.fields.get("type"))).findFirst().get().fields.get("type"));
    }

    @Test
    public void theTeamSeesTheVerifiedUsersByKindAndThePrivacyCards() {
        // A home screen for a user not on the team. Its bars show 推荐 but neither 认证 nor 私密名片;
        // findText matches only shown views, so a hidden tab counts as absent.
        HomePageActivity user = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        await(() -> tab(user.getWindow().getDecorView(), "推荐") != null);
        assertNull(tab(user.getWindow().getDecorView(), "认证"));
        assertNull(tab(user.getWindow().getDecorView(), "私密名片"));
        // isAdmin is a static flag read while the home screen builds its tabs. It is set before
        // the second screen starts and reset in finally, so later tests start as a regular user.
        MyApp.isAdmin = "1";
        try {
            HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
            await(() -> tab(main.getWindow().getDecorView(), "认证") != null);
            tab(main.getWindow().getDecorView(), "认证").performClick();
            await(() -> findText(main, "认证过的") != null);
            // The 认证 tab's request must carry type -60. The 私密名片 tab's request is answered by the
            // entry whose params name type -50, which lists 有名片的, uid 10012.
            assertTrue(server.requests("/Api/Admin/getAuditUserList").stream().anyMatch(r -> "-60".equals(r.fields.get("type"))));
            tab(main.getWindow().getDecorView(), "私密名片").performClick();
            await(() -> findText(main, "有名片的") != null);
            row(findText(main, "有名片的")).performClick();
            assertEquals("10012", shadowOf(main).getNextStartedActivity().getStringExtra("uid"));
        } finally {
            MyApp.isAdmin = "0";
        }
    }

    /** The my tab's review row (team only) opens each queue; the signatures' queue passes a user. */
    @Test
    public void theTeamsReviewListOpensItsQueues() {
        MyApp.isAdmin = "1";
        try {
            HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
            ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).select();
            idle();
            main.findViewById(R.id.ll_other_examine).performClick();
            Intent listIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(ExamineListActivity.class.getName(), listIntent.getComponent().getClassName());
            ExamineListActivity list = start(ExamineListActivity.class, listIntent);
            // introduce_num "2" from getExamineNumInfo must appear in the sign-queue counter.
            // Comparing identity checks that the first shown "2" is that exact view.
            await(() -> findText(list, "2") == list.findViewById(R.id.tv_examine_sign_num));
            // Pairs of a row id and the simple class name of the activity that row must start,
            // read two at a time.
            Object[] rows = {R.id.ll_user_examine, "ExamineUserActivity", R.id.ll_dynamic_examine, "ExamineDynamicTabActivity",
                    R.id.ll_complaint_examine, "UserComplaintsActivity", R.id.ll_group_card_examine, "ExamineGroupCardActivity",
                    R.id.ll_block_rank, "BlockRankTabActivity", R.id.ll_comment_examine, "ExamineDynamicCommentActivity",
                    R.id.ll_playback_examine, "ExaminePlaybackActivity", R.id.ll_claim_examine, "GroupClaimExamineActivity",
                    R.id.ll_refund_examine, "ExamineThresholdRefundActivity", R.id.ll_safe_reply, "SafeCardOperateActivity",
                    R.id.ll_examine_high_user_info, "ExamineHighUserInfoActivity", R.id.ll_sign_examine, "ExamineUserInformationActivity"};
            Intent opened = null;
            for (int i = 0; i < rows.length; i += 2) {
                list.findViewById((Integer) rows[i]).performClick();
                // Each getNextStartedActivity call takes the next intent off the shadow's list, so
                // every click's intent is read in turn. After the loop, opened holds the intent of
                // the last pair, the sign queue.
                opened = shadowOf(list).getNextStartedActivity();
                // Matching on "." plus the simple name checks each target without importing every
                // class.
                assertTrue(rows[i + 1].toString(), opened.getComponent().getClassName().endsWith("." + rows[i + 1]));
                // resolveActivity confirms that each target is declared in the manifest.
                assertNotNull(rows[i + 1].toString(), app.getPackageManager().resolveActivity(opened, 0));
            }
            // The sign queue is passed type "introduce", and its batch pass sends that type back.
            assertEquals("introduce", opened.getStringExtra("type"));
            ExamineUserInformationActivity signs = start(ExamineUserInformationActivity.class, opened);
            await(() -> findText(signs, "想交朋友") != null);
            findText(signs, "待审核").performClick();
            // Tapping the pending user's name opens a menu. Its entry 2 passes the row, sending
            // uids 10011.
            chooseInMenu(2);
            await(() -> !server.requests("/Api/Admin/batchPass").isEmpty());
            assertEquals("10011", server.requests("/Api/Admin/batchPass").get(0).fields.get("uids"));
            assertEquals("introduce", server.requests("/Api/Admin/batchPass").get(0).fields.get("type"));
        } finally {
            MyApp.isAdmin = "0";
        }
    }

    /** The review list's safe-card queue: a record's button opens the handling dialog, whose phone reply handles it and reloads the queue. */
    @Test
    public void aSafeCardRecordIsHandledFromTheReviewList() {
        MyApp.isAdmin = "1";
        try {
            ExamineListActivity list = start(ExamineListActivity.class, new Intent(app, ExamineListActivity.class));
            list.findViewById(R.id.ll_safe_reply).performClick();
            // The safe-card queue asks getAdminSafeCardList with type 0 and page 0, which is
            // answered with record 71.
            SafeCardOperateActivity safe = start(SafeCardOperateActivity.class, shadowOf(list).getNextStartedActivity());
            await(() -> findText(safe, "查询人") != null);
            row(findText(safe, "查询人")).findViewById(R.id.tv_item_operate).performClick();
            idle();
            HandleSafeCardDialog dialog = (HandleSafeCardDialog) safe.getSupportFragmentManager().findFragmentByTag("handle");
            assertNotNull(dialog);
            // The operate button opens HandleSafeCardDialog under the tag "handle". Its info line
            // joins nickname and fnickname around 查询.
            assertEquals("查询人 查询 被查人", ((TextView) dialog.getView().findViewById(R.id.tv_pop_info)).getText().toString());
            dialog.getView().findViewById(R.id.tv_handle_phone).performClick();
            await(() -> !server.requests("/Api/Admin/handleAdminSafeCard").isEmpty());
            // The phone reply sends the record's id, 71.
            assertEquals("71", server.requests("/Api/Admin/handleAdminSafeCard").get(0).fields.get("id"));
            // A second list request, two in total, is the reload. After it, the dialog must be
            // gone.
            await(() -> server.requests("/Api/Admin/getAdminSafeCardList").size() == 2);
            assertNull(safe.getSupportFragmentManager().findFragmentByTag("handle"));
        } finally {
            MyApp.isAdmin = "0";
        }
    }

    /** The review list's high-end profiles: the business-only switch asks for business members only. */
    @Test
    public void highProfilesQueueAsksForBusinessMembersOnly() {
        Activity queue = openHighProfilesQueue();
        // Counting requests first lets the wait detect the new one. The last recorded request must
        // carry is_business "1".
        int before = server.requests("/Api/Top/checkUserHighList").size();
        queue.findViewById(R.id.tv_only_business).performClick();
        await(() -> server.requests("/Api/Top/checkUserHighList").size() > before);
        List<ApiServer.Received> asked = server.requests("/Api/Top/checkUserHighList");
        assertEquals("1", asked.get(asked.size() - 1).fields.get("is_business"));
    }

    /** A refusal in the high-end profiles' queue names the row's record, as its batch pass does. */
    @Test
    public void highProfilesQueueRefusesTheRowsRecord() {
        Activity queue = openHighProfilesQueue();
        findText(queue, "高端待审").performClick();
        // Entry 0 of the row's menu opens a reason pop, and its confirm sends batchDelete.
        chooseInMenu(0);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_info)).setText("资料不实");
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        await(() -> !server.requests("/Api/Top/batchDelete").isEmpty());
        // The refusal names the record, 71, not the user, 10015.
        assertEquals("71", server.requests("/Api/Top/batchDelete").get(0).fields.get("record_id"));
    }

    /** The review list's high-end profiles row and the queue it opens, with its first row shown. */
    private Activity openHighProfilesQueue() {
        ExamineListActivity list = start(ExamineListActivity.class, new Intent(app, ExamineListActivity.class));
        list.findViewById(R.id.ll_examine_high_user_info).performClick();
        // The queue asks checkUserHighList, which is answered with record 71 for 高端待审.
        Activity queue = start(ExamineHighUserInfoActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> findText(queue, "高端待审") != null);
        return queue;
    }

    /** The my tab's sign-in row shows the daily attendance pop, whose button signs in. */
    @Test
    public void theDailyAttendancePopSignsIn() {
        View pop = openDailyAttendancePop();
        // The sign button sends exactly one dailySign request. Its answer text, 签到成功, shows in the
        // same pop.
        pop.findViewById(R.id.tv_sign).performClick();
        await(() -> findText(pop, "签到成功") != null);
        assertEquals(1, server.requests("/Api/UserInfo/dailySign").size());
    }

    /** The daily attendance pop's rules, a site path, open on the API host. */
    @Test
    public void theDailyAttendanceRulesOpenOnTheApiHost() {
        openDailyAttendancePop().findViewById(R.id.tv_rule).performClick();
        idle();
        // The rules open in a further popup that holds a WebView, and its shadow records the last
        // URL loaded.
        WebView web = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.web_view);
        assertEquals(SharedPreferencesUtils.geParam(app, SpKey.API_HOST, "") + "/Home/Info/agreementinfo/id/20?uid=10001",
                shadowOf(web).getLastLoadedUrl());
    }

    /** The dynamics search of 10001, searched for "爬山" until its row "周末爬山" shows. */
    private SearchDynamicActivity searchedForClimbing() {
        // The screen is started directly with uid 10001, without going through the home screen's
        // tab.
        SearchDynamicActivity search = start(SearchDynamicActivity.class, new Intent(app, SearchDynamicActivity.class).putExtra("uid", "10001"));
        EditText box = search.findViewById(R.id.et_search_user);
        box.setText("爬山");
        // The keyboard's search action starts the query that searchDynamic answers for 爬山.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> findText(search, "周末爬山") != null);
        return search;
    }

    /** The daily attendance pop, opened from the my tab's sign-in row once it shows this week's days. */
    private View openDailyAttendancePop() {
        HomePageActivity main = start(HomePageActivity.class, new Intent(app, HomePageActivity.class));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).select();
        idle();
        main.findViewById(R.id.ll_my_sign_in).performClick();
        // The pop is awaited until its text shows getSignState's signTimes "2" as "本周已签到 2 天", so
        // callers receive a filled pop.
        await(() -> shadowOf(app).getLatestPopupWindow() != null
                && findText(shadowOf(app).getLatestPopupWindow().getContentView(), "本周已签到 2 天") != null);
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** A diamond member's visitors page opens the exposure history, whose days are listed. */
    @Test
    public void theVisitorsPageOpensTheExposureHistory() {
        // The dvip flag is written to preferences before the screen starts. The exposure-history
        // row is then awaited until it is shown.
        SharedPreferencesUtils.setParam(app, "dvip", "1");
        VisitHistoryActivity visits = start(VisitHistoryActivity.class, new Intent(app, VisitHistoryActivity.class));
        await(() -> visits.findViewById(R.id.ll_show_time) != null && visits.findViewById(R.id.ll_show_time).isShown());
        visits.findViewById(R.id.ll_show_time).performClick();
        Intent history = shadowOf(visits).getNextStartedActivity();
        assertEquals(ShowUserRecordListActivity.class.getName(), history.getComponent().getClassName());
        ShowUserRecordListActivity records = start(ShowUserRecordListActivity.class, history);
        // getShowUserRecorder's single day, with nums 12, shows as "曝光数：12".
        await(() -> findText(records, "曝光数：12") != null);
        assertNotNull(findText(records, "2024-05-01"));
    }

    /** The tab of a title in one of the tab bars under the view, or null. */
    private static View tab(View view, String title) {
        // Text is matched only directly inside a TabLayout. The found text view is then climbed
        // until its parent is the LinearLayout directly under that TabLayout, which makes it the
        // tab's own view.
        View found = view instanceof TabLayout ? findText(view, title) : null;
        while (found != null && !(found.getParent() instanceof LinearLayout && found.getParent().getParent() instanceof TabLayout)) {
            found = (View) found.getParent();
        }
        // Otherwise the children are searched depth first and the first match is returned. The
        // result is null when no shown tab has the title.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = tab(((ViewGroup) view).getChildAt(i), title);
        }
        return found;
    }

    private static View rankButton(Activity main) {
        // The right slot of the dynamics tab's bar.
        return barButton(main, R.id.fl_tab_top_bar_right);
    }

    /** The button in a slot of the dynamics tab's bar. */
    private static View barButton(Activity main, int slot) {
        // Returns the first shown touchable view whose parent is a FrameLayout with the slot's id.
        // It is null while the bar is not built, which the callers' await loops rely on.
        for (View bar : main.getWindow().getDecorView().getTouchables()) {
            if (bar.getParent() instanceof FrameLayout && ((View) bar.getParent()).getId() == slot && bar.isShown()) return bar;
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist on return. Registering the controller lets stop() destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The row of a list that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is a RecyclerView or an AbsListView, so the result is the list
        // item itself. The view must sit inside such a list.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView || view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(Activity activity, String text) {
        // Searches the activity's whole window, including any dialog fragments attached to it.
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        // An exact, whole-text match on shown TextViews only, which include buttons and edit
        // boxes; contentEquals compares styled text by its characters. The search is depth first,
        // returns the first match, and returns null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own thread). */
    private static void await(BooleanSupplier condition) {
        // A ten-second deadline on the wall clock. A condition that is already true returns
        // without any idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The test fails with "timed out" once the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the looper clock 100 ms so delayed posts run, then sleeps 10 ms of
            // real time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
