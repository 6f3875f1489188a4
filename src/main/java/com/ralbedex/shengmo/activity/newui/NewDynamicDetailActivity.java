/*
 * Shows one dynamic and lets the user like, comment on, reward, push up and top it. onCreate reads
 * the id and paints any fields handed ahead. It then wires the bottom bar, registers for EventBus,
 * builds the tab pages and loads the detail. Every reload (first open, pull-to-refresh, after a
 * gift, push-top or topping) goes through getDynamicDetail into showDetail. showDetail repaints
 * the head, resets the counters from the server and passes the author id to the comment page. A
 * like or a sent comment bumps its counter locally without reloading. The reply target and the "@"
 * lists are shared state read by showCommentDialogFragment, onAtMessage and sendComment.
 */
package com.ralbedex.shengmo.activity.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.DynamicDetailData;
import com.ralbedex.shengmo.bean.FastDynamicBean;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.eventbus.AtCommentEvent;
import com.ralbedex.shengmo.fragment.FragmentDynamicDetailLaud;
import com.ralbedex.shengmo.kt.ui.activity.statistical.AtMemberActivity;
import com.ralbedex.shengmo.kt.ui.fragment.DynamicDetailToppingFragment;
import com.ralbedex.shengmo.kt.ui.fragment.DynamicRewardCommentFragment;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.DynamicDetailExposureFragment;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.NewDynamicCommentFragment;
import com.ralbedex.shengmo.kt.ui.view.DynamicToppingCardUsePop;
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2;
import com.ralbedex.shengmo.kt.ui.view.TranslateTextLayout;
import com.ralbedex.shengmo.kt.ui.view.ninegridview.NineGridView;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.CommentDialogFragment;
import com.ralbedex.shengmo.view.PushTopCardPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic: its author, text (with translation), pictures or video cover, topic, place and time,
 * its counters, the bar to like and comment, and under it the reward comments and push-top
 * records in tabs. The dynamic comes by its id (extra "did"); a list
 * that already holds it hands its first fields along (extra "fast") so they show before the detail
 * loads. A comment goes to the dynamic, or, after setOtherInfo, as a reply to one comment, with the
 * users picked after an "@" (AtMemberActivity). The dynamic is rewarded with gifts, pushed up with
 * push-top cards and topped with topping cards; each reloads it.
 */
public class NewDynamicDetailActivity extends BaseActivity {

    ImageView ivNormalTitleBack;
    TextView tvNormalTitleTitle;
    ImageView ivNormalTitleMore;
    TextView tvNormalTitleMore;
    LinearLayout layoutNormalTitlebar;
    View viewLayoutAvatarBg;
    LottieAnimationView lottieUserAvatarState;
    ImageView ivUserAvatarState;
    ImageView ivUserAvatarBorder;
    ImageView ivUserAvatarIcon;
    ImageView ivUserAvatarLevel;
    ImageView ivUserAvatarOnline;
    ConstraintLayout layoutUserAvatar;
    TextView tvLayoutUserNormalInfoName;
    ImageView ivLayoutUserNormalInfoAuthPic;
    ImageView ivLayoutUserNormalInfoAuthCard;
    TextView tvLiveAudienceLevel;
    View viewLiveAudienceLevel;
    ImageView ivLiveAudienceLevel;
    ConstraintLayout constraintLayoutAudienceLevel;
    TextView tvLiveAnchorLevel;
    View viewLiveAnchorLevel;
    ImageView ivLiveAnchorLevel;
    ConstraintLayout constraintLayoutAnchorLevel;
    ImageView ivLayoutUserNormalInfoSex;
    TextView tvLayoutUserNormalInfoAge;
    LinearLayout llLayoutUserNormalInfoSexAge;
    TextView tvLayoutUserNormalInfoRole;
    ImageView ivLayoutUserNormalInfoWealth;
    TextView tvLayoutUserNormalInfoWealth;
    LinearLayout llLayoutUserNormalInfoWealth;
    ImageView ivLayoutUserNormalInfoCharm;
    TextView tvLayoutUserNormalInfoCharm;
    LinearLayout llLayoutUserNormalInfoCharm;
    LinearLayout layoutUserNormalInfo;
    ImageView ivTop;
    ImageView ivRecommend;
    ImageView ivDing;
    ImageView ivLock;
    LinearLayout llReadCount;
    ImageView ivItemDynamicReadCount;
    TextView itemListviewDynamicReadcount;
    TextView tvItemDynamicTopic;
    LinearLayout llItemDynamicTopic;
    TextView tvDynamicDetailContent;
    NineGridViewWrapper ivDynamicDetailPic;
    NineGridView nineGridView;
    ImageView ivDynamicDetailVideoPlay;
    ImageView ivDynamicDetailPicRound;
    FrameLayout flDynamicDetailContent;
    ImageView ivDynamicDetailDistance;
    TextView tvDynamicDetailDistance;
    TextView tvDynamicDetailTime;
    TabLayout tabDynamicDetail;
    AppBarLayout appBarDynamicDetail;
    ViewPager viewPagerDynamicDetail;
    CoordinatorLayout coordDynamicDetail;
    SmartRefreshLayout srlDynamicDetail;
    TextView tvDynamicDetailThumbUp;
    LinearLayout llDynamicDetailThumbUp;
    LinearLayout llDynamicDetailComment;
    LinearLayout llDynamicDetailReward;
    LinearLayout llDynamicDetailPushTop;
    LinearLayout llDynamicDetailBottom;
    TextView tvLayoutUserNormalInfoTip;
    TextView tvLikeLiar;
    LinearLayout llDynamicDetailTopping;
    LinearLayout llLinkUser;
    TextView tvLinkState;
    ImageView ivTopping;
    TextView tvDynamicDetailRewardTip;
    TextView tvDynamicDetailPayTip;
    TextView tvPayDynamicMessage;
    LinearLayout llDynamicType;
    LinearLayout llPayDynamic;
    TextView tvPayDynamic;
    LinearLayout llRewardDynamic;
    TextView tvRewardDynamic;
    ImageView ivRewardDynamic;
    FrameLayout flRewardDynamic;
    LinearLayout llDynamicContent;
    LinearLayout llDynamicDetailRewardComment;
    ImageView ivExposure;
    TextView tvItemOriginal;
    TextView tvItemAsk;
    ImageView ivAskVip;
    TextView tvTopicDesc;
    TextView tvJoinTopic;
    LinearLayout llItemAddress;
    TextView tvItemAddress;
    RecyclerView rvDynamicTopic;
    TextView tvComment;
    TextView tvRewardComment;
    TextView tvReward;
    TextView tvPushTop;
    TextView tvExposure;
    TranslateTextLayout transLayout;

    /**
     * The dynamic's id from the "did" extra; onCreate turns an absent extra into an empty string,
     * so the requests and page factories never get null.
     */
    private String did = "";
    /** The dynamic's author, who gets its gifts. */
    private String uid = "";
    /** The users a comment mentions: ids and "@name"s at the same index. */
    private final List<String> atuidlist = new ArrayList<>();
    /**
     * Both lists grow only in onAtMessage and are emptied only after a comment is sent;
     * sendComment picks from them just the names still present in the text.
     */
    private final List<String> atunamelist = new ArrayList<>();
    /** The comment a reply goes to; all empty for a comment on the dynamic itself. */
    private String otherNickname = "";
    private String otherUid = "";
    private String otherCmid = "";
    /**
     * 0 means not liked; any other value counts as liked, both for the button's selected state and
     * for thumbUp's early return.
     */
    private int laudState = 0;
    /**
     * Parsed from the server's strings by toInt, bumped by one locally on a successful like or
     * comment, and overwritten by the next load.
     */
    private int laudNum = 0;
    private int commentNum = 0;
    /**
     * Created on first use and then kept, so typed text survives closing and reopening;
     * onAtMessage and sendComment work on this same instance.
     */
    private CommentDialogFragment commentDialogFragment;
    /**
     * The tab fragments in tab order, read by the adapter by position; the comment slot may be
     * swapped for the instance the fragment manager restores.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * The comment page that showDetail and sendComment talk to; instantiateItem keeps it pointing
     * at the instance actually on screen.
     */
    private NewDynamicCommentFragment commentFragment;
    private final List<String> pageTitles = new ArrayList<>();

    /**
     * Without fast fields the author and content rows stay empty until the detail arrives.
     */
    public static void start(Context context, String did) {
        start(context, did, null);
    }

    public static void start(Context context, String did, FastDynamicBean fastDynamic) {
        Intent intent = new Intent(context, NewDynamicDetailActivity.class);
        intent.putExtra("did", did);
        if (fastDynamic != null) {
            intent.putExtra("fast", fastDynamic);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dynamic_detail);
        ButterKnife.bind(this);
        did = getIntent().getStringExtra("did");
        if (did == null) did = "";
        tvNormalTitleTitle.setText(R.string.dynamic_detail_title);
        ivNormalTitleBack.setOnClickListener(v -> finish());
        // Fields from the list are painted at once, so the screen is not blank while the request
        // runs; showDetail later repaints them.
        FastDynamicBean fast = (FastDynamicBean) getIntent().getSerializableExtra("fast");
        if (fast != null) {
            // Set early so the gift panel already knows the author before the first load returns.
            uid = fast.getUid();
            showUser(fast.getUid(), fast.getNickname(), fast.getHead_pic(), fast.getSex(), fast.getAge(), fast.getRole());
            showContent(fast.getContent(), fast.getPic(), fast.getCover_url());
        }
        llDynamicDetailThumbUp.setOnClickListener(v -> thumbUp());
        llDynamicDetailComment.setOnClickListener(v -> {
            // Clearing the reply target first makes the bottom-bar button comment on the dynamic,
            // even if a reply to a comment was set up earlier.
            setOtherInfo("", "", "");
            showCommentDialogFragment();
        });
        llDynamicDetailReward.setOnClickListener(v -> {
            // Gifts go to uid, which is empty if neither the fast fields nor a load has supplied
            // it yet.
            GiftPanelPop2 pop = new GiftPanelPop2(this, 1, did, uid == null ? "" : uid);
            // Each of the three pops reloads the dynamic on success, so its counters and reward
            // line show the new totals.
            pop.setOnGiftSendSucListener((giftId, count) -> getDynamicDetail());
            pop.showPopupWindow();
        });
        llDynamicDetailPushTop.setOnClickListener(v -> {
            PushTopCardPop pop = new PushTopCardPop(this, did, 0);
            pop.setOnPushTopCardSuccessListener((count, alls) -> getDynamicDetail());
            pop.showPopupWindow();
        });
        llDynamicDetailTopping.setOnClickListener(v -> {
            DynamicToppingCardUsePop pop = new DynamicToppingCardUsePop(this, did);
            pop.setOnToppingCardListener(count -> getDynamicDetail());
            pop.showPopupWindow();
        });
        // Registered before the "@" picker can be opened, so its AtCommentEvent reaches
        // onAtMessage; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Only pull-to-refresh is used here, and it reloads the dynamic's head, not the tab lists.
        srlDynamicDetail.setEnableLoadMore(false);
        srlDynamicDetail.setOnRefreshListener(refreshLayout -> getDynamicDetail());
        // Must run before getDynamicDetail: showDetail calls commentFragment.setAuthorId, so the
        // fragment has to exist when the response lands.
        initPages();
        getDynamicDetail();
    }

    /**
     * The lists under the dynamic, one tab each: its comments, reward comments, likes, push-tops and
     * exposures; the tabs show only when there is more than one.
     */
    private void initPages() {
        commentFragment = NewDynamicCommentFragment.Companion.newInstance(did);
        // The comment page reports reward-line changes back through this callback, so the tip
        // above can change without a reload.
        commentFragment.setCommentExtCallback(this::showRewardTip);
        pages.add(commentFragment);
        pageTitles.add(getString(R.string.dynamic_comment));
        pages.add(DynamicRewardCommentFragment.Companion.newInstance());
        pageTitles.add(getString(R.string.dynamic_detail_tab_reward_comment));
        pages.add(new FragmentDynamicDetailLaud());
        pageTitles.add(getString(R.string.dynamic_thumb_up));
        pages.add(DynamicDetailToppingFragment.Companion.newInstance(did));
        pageTitles.add(getString(R.string.dynamic_detail_tab_topping));
        pages.add(DynamicDetailExposureFragment.Companion.newInstance(did));
        pageTitles.add(getString(R.string.dynamic_detail_tab_exposure));
        viewPagerDynamicDetail.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a configuration change the fragment manager returns a restored fragment
                // instead of calling getItem. This swaps that instance into commentFragment and
                // pages, then rewires its callback and author id. Without it, refreshes and author
                // ids would go to a fragment that is not shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof NewDynamicCommentFragment && item != commentFragment) {
                    commentFragment = (NewDynamicCommentFragment) item;
                    commentFragment.setCommentExtCallback(NewDynamicDetailActivity.this::showRewardTip);
                    if (!TextUtils.isEmpty(uid)) commentFragment.setAuthorId(uid);
                    pages.set(position, commentFragment);
                }
                return item;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        tabDynamicDetail.setupWithViewPager(viewPagerDynamicDetail);
        // Five pages are added above, so the tab strip shows.
        tabDynamicDetail.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void getDynamicDetail() {
        HttpHelper.getInstance().getDynamicDetail(did, new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // Stopped on both outcomes so the refresh spinner never hangs.
                srlDynamicDetail.finishRefresh();
                DynamicDetailData detailData = GsonUtil.GsonToBean(response, DynamicDetailData.class);
                // An unparsable body or one without data leaves the screen as it was.
                if (detailData != null && detailData.getData() != null) {
                    showDetail(detailData.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                srlDynamicDetail.finishRefresh();
                ToastUtil.show(NewDynamicDetailActivity.this, msg);
            }
        });
    }

    private void showDetail(DynamicDetailData.DataBean data) {
        // An empty nickname keeps whatever head the fast fields painted.
        if (!TextUtils.isEmpty(data.getNickname())) {
            showUser(data.getUid(), data.getNickname(), data.getHead_pic(), data.getSex(), data.getAge(), data.getRole());
        }
        showContent(data.getContent(), data.getPic(), data.getCoverUrl());
        ivDynamicDetailVideoPlay.setVisibility(TextUtils.isEmpty(data.getPlayUrl()) ? View.GONE : View.VISIBLE);
        // Topic
        boolean hasTopic = !TextUtils.isEmpty(data.getTopictitle());
        llItemDynamicTopic.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
        tvItemDynamicTopic.setText(hasTopic ? "#" + data.getTopictitle() + "#" : "");
        // Re-set on every load; without a topic id a tap does nothing.
        tvItemDynamicTopic.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getTid())) {
                TopicDynamicActivity.start(this, data.getTid(), data.getTopictitle());
            }
        });
        // Place and time
        boolean hasDistance = !TextUtils.isEmpty(data.getDistance());
        tvDynamicDetailDistance.setText(hasDistance ? data.getDistance() : "");
        tvDynamicDetailDistance.setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        ivDynamicDetailDistance.setVisibility(hasDistance ? View.VISIBLE : View.GONE);
        tvDynamicDetailTime.setText(data.getAddtime() == null ? "" : data.getAddtime());
        llReadCount.setVisibility(TextUtils.isEmpty(data.getReadtimes()) ? View.GONE : View.VISIBLE);
        itemListviewDynamicReadcount.setText(data.getReadtimes() == null ? "" : data.getReadtimes());
        tvLikeLiar.setVisibility("1".equals(data.getIs_likeliar()) ? View.VISIBLE : View.GONE);
        // Counters
        laudState = data.getLaudstate();
        laudNum = toInt(data.getLaudnum());
        commentNum = toInt(data.getComnum());
        showThumbUp();
        tvComment.setText(commentNum > 0 ? String.valueOf(commentNum) : getString(R.string.dynamic_comment));
        // A positive count shows the server's own string, e.g. "3"; "0" or null shows the plain
        // label.
        tvReward.setText(toInt(data.getRewardnum()) > 0 ? data.getRewardnum() : getString(R.string.dynamic_reward));
        tvPushTop.setText(toInt(data.getTopnum()) > 0 ? data.getTopnum() : getString(R.string.dynamic_push_top));
        // A paid dynamic shows its price until it is bought.
        boolean pay = "1".equals(data.getPay_dynamic());
        llPayDynamic.setVisibility(pay ? View.VISIBLE : View.GONE);
        // The price shows only for a paid dynamic whose beans value is not null.
        tvPayDynamic.setText(pay && data.getBeans() != null ? data.getBeans() : "");
        showRewardTip(data.getReward_tip_1());
        // Updated last so gifts and the comment page's author both follow the loaded author, empty
        // if the server sent none.
        uid = data.getUid() == null ? "" : data.getUid();
        commentFragment.setAuthorId(uid);
    }

    /** The dynamic's reward line (it changes as reward comments are paid out). */
    private void showRewardTip(String tip) {
        // A null or empty tip hides the line.
        tvDynamicDetailRewardTip.setText(tip == null ? "" : tip);
        tvDynamicDetailRewardTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    /**
     * Nulls become empty text; the avatar, sex icon and role background are drawn by the
     * NormalUtilKt helpers.
     */
    private void showUser(String uid, String nickname, String headPic, String sex, String age, String role) {
        tvLayoutUserNormalInfoName.setText(nickname == null ? "" : nickname);
        NormalUtilKt.loadUrlPic(ivUserAvatarIcon, headPic);
        NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, sex);
        tvLayoutUserNormalInfoAge.setText(age == null ? "" : age);
        tvLayoutUserNormalInfoRole.setText(role == null ? "" : role);
        NormalUtilKt.showRoleBg(tvLayoutUserNormalInfoRole, role);
    }

    private void showContent(String content, List<String> pics, String coverUrl) {
        tvDynamicDetailContent.setText(content == null ? "" : content);
        tvDynamicDetailContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // The translation row hides with the text and is only given text when there is some.
        transLayout.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            transLayout.initTransText(content);
        }
        // A video shows its cover; one picture shows large; more go to the grid.
        if (!TextUtils.isEmpty(coverUrl)) {
            flDynamicDetailContent.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
            ivDynamicDetailPic.setVisibility(View.VISIBLE);
            ivDynamicDetailPic.setMoreNum(0);
            NormalUtilKt.loadUrlPic(ivDynamicDetailPic, coverUrl);
        } else if (pics != null && pics.size() == 1) {
            flDynamicDetailContent.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
            ivDynamicDetailPic.setVisibility(View.VISIBLE);
            ivDynamicDetailPic.setMoreNum(0);
            NormalUtilKt.loadUrlPic(ivDynamicDetailPic, pics.get(0));
        } else if (pics != null && pics.size() > 1) {
            flDynamicDetailContent.setVisibility(View.VISIBLE);
            ivDynamicDetailPic.setVisibility(View.GONE);
            nineGridView.setVisibility(View.VISIBLE);
            nineGridView.display(pics);
        } else {
            flDynamicDetailContent.setVisibility(View.GONE);
        }
    }

    private void showThumbUp() {
        tvDynamicDetailThumbUp.setText(laudNum > 0 ? String.valueOf(laudNum) : getString(R.string.dynamic_thumb_up));
        // Selected when liked, so the button draws its liked state.
        tvDynamicDetailThumbUp.setSelected(laudState != 0);
    }

    /** A dynamic is liked once; a liked one stays liked. */
    private void thumbUp() {
        // An already liked dynamic sends no request, only a toast.
        if (laudState != 0) {
            ToastUtil.show(this, getString(R.string.dynamic_thumb_up_done));
            return;
        }
        HttpHelper.getInstance().thumbUpDynamic(did, new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // Updated locally, e.g. 12 becomes 13, without reloading the dynamic.
                laudState = 1;
                laudNum++;
                showThumbUp();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(NewDynamicDetailActivity.this, msg);
            }
        });
    }

    /** The comment the next reply goes to (empty strings: the dynamic itself). */
    public void setOtherInfo(String nickname, String uid, String cmid) {
        // Nulls are stored as empty strings, because sendComment and the dialog hint test
        // emptiness.
        otherNickname = nickname == null ? "" : nickname;
        otherUid = uid == null ? "" : uid;
        otherCmid = cmid == null ? "" : cmid;
    }

    /**
     * Reuses the one dialog and re-sets its hint and listener on each call; the hint names the
     * reply target when there is one.
     */
    public void showCommentDialogFragment() {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        commentDialogFragment.changeHint(TextUtils.isEmpty(otherNickname)
                ? getString(R.string.dynamic_comment_hint)
                : getString(R.string.dynamic_reply_hint, otherNickname));
        commentDialogFragment.setOnCommentSendListener(new CommentDialogFragment.OnCommentSendListener() {
            @Override
            public void onCommentAt() {
                // The picked users come back through AtCommentEvent on EventBus to onAtMessage,
                // not as an activity result.
                startActivity(new Intent(NewDynamicDetailActivity.this, AtMemberActivity.class));
            }

            @Override
            public void onCommentSend(String content) {
                sendComment(content);
            }
        });
        // Guarded so a second tap while the dialog is open does not add it twice.
        if (!commentDialogFragment.isAdded()) {
            commentDialogFragment.show(getSupportFragmentManager(), "comment");
        }
    }

    private void sendComment(String content) {
        HttpCodeMsgListener listener = new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // The server's message wins; the default string is used only when it is empty.
                ToastUtil.show(NewDynamicDetailActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.dynamic_comment_sent) : msg);
                commentNum++;
                tvComment.setText(String.valueOf(commentNum));
                // The text is cleared only on success, and the "@" lists are emptied with it.
                commentDialogFragment.clearText();
                commentDialogFragment.dismiss();
                atuidlist.clear();
                atunamelist.clear();
                // Refreshed only once the comment page has a view; before that it has nothing on
                // screen to update.
                if (commentFragment.getView() != null) {
                    commentFragment.refreshData();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The text stays in the box for another try.
                ToastUtil.show(NewDynamicDetailActivity.this, msg);
            }
        };
        // Keeps only the users whose "@name" is still in the text, keeping ids and names aligned.
        // Example: names ["@amy","@bo"], ids ["7","9"] and content "hi @bo" give ["9"] and
        // ["@bo"]. The loop stops at the shorter list.
        List<String> atIds = new ArrayList<>();
        List<String> atNames = new ArrayList<>();
        for (int i = 0; i < atuidlist.size() && i < atunamelist.size(); i++) {
            if (content != null && content.contains(atunamelist.get(i))) {
                atIds.add(atuidlist.get(i));
                atNames.add(atunamelist.get(i));
            }
        }
        // An empty comment id comments on the dynamic; otherwise the text is sent as a reply to
        // that comment and its author.
        if (TextUtils.isEmpty(otherCmid)) {
            HttpHelper.getInstance().sendDynamicComment(did, content, NormalUtilKt.toStr(atIds), NormalUtilKt.toStr(atNames), listener);
        } else {
            HttpHelper.getInstance().sendChildComment(did, otherCmid, content, otherUid, NormalUtilKt.toStr(atIds),
                    NormalUtilKt.toStr(atNames), listener);
        }
    }

    /** The users picked after an "@": their names take the typed "@"'s place in the comment box. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAtMessage(AtCommentEvent event) {
        // With no open dialog the event is dropped and nothing is added to the lists.
        if (commentDialogFragment == null || !commentDialogFragment.isAdded()) return;
        Editable input = commentDialogFragment.getInputText().getText();
        // Removes the "@" typed to open the picker, so "hi @" plus the pick "amy" becomes "hi @amy
        // ".
        if (input.length() > 0 && input.charAt(input.length() - 1) == '@') input.delete(input.length() - 1, input.length());
        // The event carries comma-joined ids and names; empty pieces are skipped.
        for (String id : event.getAtIds().split(",")) {
            if (!id.isEmpty()) atuidlist.add(id);
        }
        for (String name : event.getAtNames().split(",")) {
            if (name.isEmpty()) continue;
            atunamelist.add("@" + name);
            input.append("@" + name + " ");
        }
        // Moves the cursor to the end, after the appended names.
        commentDialogFragment.getInputText().setSelection(input.length());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null, blank, non-numeric or out-of-range strings give 0; " 42 " gives 42.
     */
    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
