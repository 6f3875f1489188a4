/*
 * Shows the signed-in user's own tab. onCreateView inflates the layout, binds the view fields with
 * ButterKnife, then wires every row (bindRows), the two menus (bindMenus) and the banner
 * (getBanner); all of this wiring needs the fields bound first. Each onResume refreshes the
 * nickname, head picture and team-only rows from the saved values (showUser) and asks the server
 * for the counts (getCounts). Both server callbacks can arrive after onDestroyView has unbound the
 * views, so each checks a field for null before writing to it.
 */
package com.ralbedex.shengmo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hjq.shape.layout.ShapeConstraintLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.SecretActivity;
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.adapter.HomeMyMenuAdapter;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.BannerNewData;
import com.ralbedex.shengmo.bean.HomeMyMenuBean;
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.activity.ContactConditionsActivity;
import com.ralbedex.shengmo.kt.ui.activity.ConversationCallActivity;
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity;
import com.ralbedex.shengmo.kt.ui.activity.HighEndUserActivity;
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity;
import com.ralbedex.shengmo.kt.ui.activity.UserAddressActivity;
import com.ralbedex.shengmo.kt.ui.activity.about.AboutAppActivity;
import com.ralbedex.shengmo.kt.ui.activity.effects.EffectCarActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineDynamicTabActivity;
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineListActivity;
import com.ralbedex.shengmo.kt.ui.activity.guard.MyGuardActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.HighServiceOpenActivity;
import com.ralbedex.shengmo.kt.ui.activity.normallist.PayedDynamicActivity;
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity;
import com.ralbedex.shengmo.kt.ui.activity.record.UserReceiveBeansRecordActivity;
import com.ralbedex.shengmo.kt.ui.activity.setting.PicWaterMarkActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.CallCardDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.HighCommunicateActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.LineChartActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.PushTopCardDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.ShareUserActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.StampDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserComplaintsActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserRelationShipActivity;
import com.ralbedex.shengmo.kt.ui.activity.statistical.VipDetailActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasAtActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasPushTopActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasRewardActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.DynamicHasThumbUpActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.VisitHistoryActivity;
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView;
import com.ralbedex.shengmo.kt.ui.view.NewDailyAttendancePop;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The "my" tab: the signed-in user's head picture and nickname, the counts and the menus of the
 * own pages, and for the team the review entries. The fields are the views that
 * HomeMyFragment_ViewBinding binds; each row opens the screen of its job (bindRows), and the two
 * menus (HomeMyMenuAdapter) open the own pages that no row opens (bindMenus).
 */
public class HomeMyFragment extends Fragment {

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView; most
     * come in icon-and-text pairs that bindRows gives the same action.
     */
    TextView tvMyPayDynamic;
    TextView tvMyCollection;
    LinearLayout llMySignIn;
    /**
     * ivMyIcon, tvMyNickName and the count rows make up the ordinary card; the ivHighicon and
     * tvHigh fields further down show the same values on the high-end card.
     */
    CircleImageView ivMyIcon;
    Guideline guideLine11;
    Guideline guideLine12;
    Guideline guideLine13;
    TextView tvMyFollowNum;
    TextView tvMyFansNum;
    TextView tvMyGroupNum;
    ImageView ivMyVipSign;
    ConstraintLayout clMyBuyVip;
    Guideline guideLine21;
    Guideline guideLine22;
    Guideline guideLine23;
    ImageView ivMyGift;
    TextView ivMyGiftTxt;
    ImageView ivMyVip;
    TextView ivMyVipTxt;
    ImageView ivMyPush;
    TextView ivMyPushTxt;
    ImageView ivMyStamp;
    TextView ivMyStampTxt;
    Guideline guideLine31;
    Guideline guideLine32;
    Guideline guideLine33;
    ImageView ivMyAuth;
    TextView ivMyAuthTxt;
    ImageView ivMyShareApp;
    TextView ivMyShareAppTxt;
    ImageView ivMySetting;
    TextView ivMySettingTxt;
    Guideline guideLine41;
    ImageView ivMyCustomerService;
    TextView ivMyCustomerServiceTxt;
    NestedScrollView nestedScrollContainer;
    RecyclerView rlvServiceInfo;
    TextView tvMyNickName;
    TextView tvMyFollowNumTxt;
    TextView tvMyFansNumTxt;
    TextView tvMyGroupNumTxt;
    TextView tvMyHomePage;
    ImageView ivMyInvitationReward;
    TextView ivMyInvitationRewardTxt;
    ImageView ivMyOneLink;
    TextView tvMyOneLink;
    ImageView ivMyPurchaseRecord;
    TextView tvMyPurchaseRecord;
    ImageView ivHigh;
    TextView tvHigh;
    ImageView ivMyHigh;
    TextView tvMyHigh;
    ImageView ivMyRed;
    TextView tvMyRed;
    ImageView ivMyCar;
    TextView tvMyCar;
    ImageView ivMyCall;
    TextView tvMyCall;
    ImageView ivMyFensi;
    TextView tvMyFensi;
    /**
     * Filled with the tab's banner by getBanner, and null once the views are unbound.
     */
    AdvertisementView adViewMy;
    ShapeConstraintLayout contrainlayoutHigh;
    ImageView ivHighicon;
    TextView tvHighNickName;
    TextView tvHighHomePage;
    TextView tvHighFollowNum;
    TextView tvHighFansNum;
    TextView tvHighFollowNumTxt;
    TextView tvHighFansNumTxt;
    TextView tvMyVisitNum;
    TextView tvMyVisitNumTxt;
    TextView tvVisitRedDot;
    TextView tvExposureRedDot;
    FrameLayout flUser1;
    ImageView ivUser1;
    FrameLayout flUser2;
    ImageView ivUser2;
    FrameLayout flUser3;
    ImageView ivUser3;
    ConstraintLayout clVisitUser;
    ImageView ivSettingRedDot;
    View viewDiamond;
    RecyclerView rvTopMenu;
    RecyclerView rvBottomMenu;
    TextView tvMyUserComplaints;
    TextView tvReportRedDot;
    /**
     * The review and statistics rows here and below are shown by showUser only to the team.
     */
    LinearLayout llAdminExamine;
    TextView tvAdminExamine;
    LinearLayout llOtherExamine;
    TextView tvOtherExamine;
    LinearLayout llAdminStatics;
    FrameLayout flService;

    /** The banner place of the "my" tab. */
    private static final int BANNER_TYPE = 13;

    /**
     * Returned by the bind in onCreateView; unbinding it in onDestroyView clears the view fields.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_my, container, false);
        // Binding must come first, because bindRows and bindMenus set click listeners on the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        bindRows();
        bindMenus();
        // The banner is requested once per view creation, unlike the counts, which reload on every
        // onResume.
        getBanner();
        return view;
    }

    private void bindRows() {
        // The activity and uid are taken once here, so the rows keep this uid until the view is
        // made again.
        Context context = getActivity();
        String uid = MyApp.uid;
        onClick(() -> PayedDynamicActivity.Companion.start(context), tvMyPayDynamic);
        onClick(() -> NormalCollectActivity.Companion.start(context, 1), tvMyCollection);
        // Sign-in opens a popup over this tab rather than a new screen.
        onClick(() -> new NewDailyAttendancePop(context).showPopupWindow(), llMySignIn);
        onClick(() -> UserInfoActivity.start(context, uid), ivMyIcon, tvMyNickName, tvMyHomePage,
                ivHighicon, tvHighNickName);
        // The high-end home link opens HighEndUserActivity with uid in the "uid" extra, while the
        // names and pictures open the ordinary user page.
        onClick(() -> startActivity(new Intent(context, HighEndUserActivity.class).putExtra("uid", uid)), tvHighHomePage);
        // Relation type 0 opens the follows and 1 the fans; these are the same numbers
        // FragmentFollow and FragmentFans give as their relation type.
        onClick(() -> UserRelationShipActivity.Companion.start(context, uid, 0), tvMyFollowNum, tvMyFollowNumTxt,
                tvHighFollowNum, tvHighFollowNumTxt);
        onClick(() -> UserRelationShipActivity.Companion.start(context, uid, 1), tvMyFansNum, tvMyFansNumTxt,
                tvHighFansNum, tvHighFansNumTxt);
        // The group count opens no screen: it posts an event asking the main screen to turn to tab
        // 3, page 1.
        onClick(() -> EventBus.getDefault().post(new MainPageTurnEvent(3, 1)), tvMyGroupNum, tvMyGroupNumTxt);
        // Both the buy-VIP block and the VIP sign open the VIP center with no page chosen.
        onClick(() -> VipMemberCenterActivity.start(context), clMyBuyVip, ivMyVipSign);
        onClick(() -> startActivity(new Intent(context, RechargeAndGiftActivity.class).putExtra("index", 1)),
                ivMyGift, ivMyGiftTxt);
        onClick(() -> startActivity(new Intent(context, VipDetailActivity.class)), ivMyVip, ivMyVipTxt);
        onClick(() -> startActivity(new Intent(context, PushTopCardDetailActivity.class)), ivMyPush, ivMyPushTxt);
        onClick(() -> startActivity(new Intent(context, StampDetailActivity.class)), ivMyStamp, ivMyStampTxt);
        onClick(() -> MyAuthActivity.Companion.start(context, 0), ivMyAuth, ivMyAuthTxt);
        // The nickname and head picture are read from the saved values at click time, so a change
        // made after sign-in is picked up.
        onClick(() -> startActivity(new Intent(context, ShareUserActivity.class).putExtra("id", uid)
                .putExtra("content", NormalUtilKt.getSpValue("nickname"))
                .putExtra("pic", NormalUtilKt.getSpValue("headurl"))), ivMyShareApp, ivMyShareAppTxt);
        onClick(() -> AboutAppActivity.Companion.start(context), ivMySetting, ivMySettingTxt);
        // Three views open the customer service chat: the icon, its text and flService. The chat
        // is with HttpUrl.SMKF and uses the customer_service string as its title.
        onClick(() -> TIMC2CChatActivity.Companion.start(context, HttpUrl.SMKF, getString(R.string.customer_service)),
                ivMyCustomerService, ivMyCustomerServiceTxt, flService);
        onClick(() -> InvitationRewardActivity.start(context), ivMyInvitationReward, ivMyInvitationRewardTxt);
        onClick(() -> startActivity(new Intent(context, ConversationCallActivity.class)), ivMyOneLink, tvMyOneLink);
        onClick(() -> startActivity(new Intent(context, RechargeDetailActivity.class)), ivMyPurchaseRecord, tvMyPurchaseRecord);
        onClick(() -> startActivity(new Intent(context, HighServiceOpenActivity.class)), ivHigh, tvHigh);
        onClick(() -> startActivity(new Intent(context, HighEndAuthActivity.class)), ivMyHigh, tvMyHigh);
        // The red-bean record opens for uid, the signed-in user.
        onClick(() -> UserReceiveBeansRecordActivity.Companion.start(context, uid), ivMyRed, tvMyRed);
        onClick(() -> EffectCarActivity.Companion.start(context), ivMyCar, tvMyCar);
        onClick(() -> CallCardDetailActivity.Companion.start(context), ivMyCall, tvMyCall);
        onClick(() -> MyGuardActivity.Companion.start(context), ivMyFensi, tvMyFensi);
        // The visit count, its label and the row of visitor pictures all open the visit history.
        onClick(() -> VisitHistoryActivity.Companion.start(context), tvMyVisitNum, tvMyVisitNumTxt, clVisitUser);
        onClick(() -> UserComplaintsActivity.Companion.start(context), tvMyUserComplaints);
        // These three rows are always wired, but showUser sets whether they are visible from
        // SpKey.isAdmin on each resume.
        onClick(() -> ExamineDynamicTabActivity.Companion.start(context), llAdminExamine);
        onClick(() -> ExamineListActivity.Companion.start(context), llOtherExamine);
        onClick(() -> LineChartActivity.Companion.start(context), llAdminStatics);
    }

    /** The top menu: the own high-end and dynamics pages; the bottom menu: the own settings. */
    private void bindMenus() {
        Context context = getActivity();
        // The top menu has six entries in a four-column grid, so it fills two rows. The icon, name
        // and action at the same index form one entry, and the high-end entry reads MyApp.uid when
        // tapped rather than when bound.
        fillMenu(rvTopMenu, new int[]{R.drawable.ic_my_menu_high_communicate, R.drawable.ic_my_menu_private_card,
                        R.drawable.ic_my_menu_at, R.drawable.ic_my_menu_thumb_up, R.drawable.ic_my_menu_reward, R.drawable.ic_my_menu_push_top},
                new int[]{R.string.my_menu_high_communicate, R.string.my_menu_private_card, R.string.has_at_us,
                        R.string.thumb_up_me, R.string.has_reward_us, R.string.has_push_top_us},
                () -> HighCommunicateActivity.Companion.start(context, MyApp.uid, 0),
                () -> PrivateCardListActivity.Companion.start(context, false),
                () -> DynamicHasAtActivity.Companion.start(context),
                () -> DynamicHasThumbUpActivity.Companion.start(context),
                () -> DynamicHasRewardActivity.Companion.start(context),
                () -> DynamicHasPushTopActivity.Companion.start(context));
        // The bottom menu has four entries, which fill a single row.
        fillMenu(rvBottomMenu, new int[]{R.drawable.ic_my_menu_privacy, R.drawable.ic_my_menu_contact,
                        R.drawable.ic_my_menu_watermark, R.drawable.ic_my_menu_address},
                new int[]{R.string.my_menu_privacy, R.string.contact_threshold, R.string.image_watermark,
                        R.string.address_manage},
                () -> startActivity(new Intent(context, SecretActivity.class)),
                () -> ContactConditionsActivity.Companion.start(context),
                () -> PicWaterMarkActivity.Companion.start(context),
                () -> UserAddressActivity.Companion.start(context));
    }

    /**
     * icons, names and opens are read by the same index, so the three must have equal length and
     * the same order. The loop runs over names, and a tap at a position runs opens[position].
     */
    private void fillMenu(RecyclerView menu, int[] icons, int[] names, Runnable... opens) {
        List<HomeMyMenuBean> entries = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HomeMyMenuBean entry = new HomeMyMenuBean();
            entry.setMenuIcon(icons[i]);
            // Names are turned into text here, so the adapter receives finished strings.
            entry.setMenuName(getString(names[i]));
            entries.add(entry);
        }
        HomeMyMenuAdapter adapter = new HomeMyMenuAdapter(getActivity(), entries);
        // The adapter's position is the entry's index in entries, which is also its index into
        // opens.
        adapter.setOnSimpleItemListener(position -> opens[position].run());
        menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menu.setAdapter(adapter);
    }

    /**
     * Gives every listed view the same action; the new listener replaces any earlier one on that
     * view.
     */
    private static void onClick(Runnable open, View... rows) {
        for (View row : rows) {
            row.setOnClickListener(v -> open.run());
        }
    }

    private void getBanner() {
        // BANNER_TYPE 13 chooses the banner place; a failure leaves the banner view as it was.
        HttpHelper.getInstance().getBanner(BANNER_TYPE, new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                BannerNewData banner = GsonUtil.GsonToBean(data, BannerNewData.class);
                // adViewMy is null when the answer comes after onDestroyView, and a parse that
                // yields null leaves the view empty.
                if (banner != null && adViewMy != null) adViewMy.initData(banner);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * The counts of the own pages (follows, fans, groups, visitors) as the own data gives them, and
     * the member flags it carries (kept as the sign-in keeps them).
     */
    private void getCounts() {
        // The answer's data object carries the counts and the member flags; a failure leaves the
        // shown counts unchanged.
        HttpHelper.getInstance().getMyOwnInfo(new HttpListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject data;
                try {
                    // Unparsable text drops the whole answer, and a body without a data object
                    // stops at the next check.
                    data = new JSONObject(response).optJSONObject("data");
                } catch (JSONException e) {
                    return;
                }
                // tvMyFollowNum stands for all the views: after unbinding it is null, so nothing
                // is written.
                if (data == null || tvMyFollowNum == null) return;
                // Each count that is missing from the answer shows "0".
                tvMyFollowNum.setText(data.optString("follow_num", "0"));
                tvMyFansNum.setText(data.optString("fans_num", "0"));
                tvMyGroupNum.setText(data.optString("group_num", "0"));
                tvMyVisitNum.setText(data.optString("visit_num", "0"));
                // The high-end card copies the counts just written, so both cards show the same
                // numbers.
                tvHighFollowNum.setText(tvMyFollowNum.getText());
                tvHighFansNum.setText(tvMyFansNum.getText());
                // Only keys present in the answer overwrite the saved VIP, SVIP and DVIP flags; a
                // missing key keeps the earlier value.
                for (String key : new String[]{SpKey.VIP, SpKey.SVIP, SpKey.DVIP}) {
                    if (data.has(key)) NormalUtilKt.saveSpValue(key, data.optString(key));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the tab comes back, so the nickname, picture, team rows and counts follow
        // changes made on other screens.
        showUser();
        getCounts();
    }

    /** The session's nickname and head picture; the review entries only for the team. */
    private void showUser() {
        // Read from the saved values, with no request.
        tvMyNickName.setText(NormalUtilKt.getSpValue("nickname"));
        NormalUtilKt.loadUrlPic(ivMyIcon, NormalUtilKt.getSpValue("headurl"));
        // The high-end card repeats the nickname and the picture.
        tvHighNickName.setText(tvMyNickName.getText());
        NormalUtilKt.loadUrlPic(ivHighicon, NormalUtilKt.getSpValue("headurl"));
        // The three team rows follow the saved admin flag on every resume.
        boolean admin = SpKey.Companion.isAdmin();
        NormalUtilKt.showWith(llAdminExamine, admin);
        NormalUtilKt.showWith(llOtherExamine, admin);
        NormalUtilKt.showWith(llAdminStatics, admin);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields, which the pending server callbacks check before
        // writing.
        unbinder.unbind();
        super.onDestroyView();
    }
}
