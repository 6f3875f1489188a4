package com.ralbedex.shengmo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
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
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.view.CircleImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The "my" tab: the signed-in user's head picture and nickname, the counts and the menus of the
 * own pages, and for the team the review entries. The fields are the views that
 * HomeMyFragment_ViewBinding binds.
 */
public class HomeMyFragment extends Fragment {

    TextView tvMyPayDynamic;
    TextView tvMyCollection;
    LinearLayout llMySignIn;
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
    LinearLayout llAdminExamine;
    TextView tvAdminExamine;
    LinearLayout llOtherExamine;
    TextView tvOtherExamine;
    LinearLayout llAdminStatics;
    FrameLayout flService;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /** The session's nickname and head picture; the review entries only for the team. */
    private void showUser() {
        tvMyNickName.setText(NormalUtilKt.getSpValue("nickname"));
        NormalUtilKt.loadUrlPic(ivMyIcon, NormalUtilKt.getSpValue("headurl"));
        boolean admin = SpKey.Companion.isAdmin();
        NormalUtilKt.showWith(llAdminExamine, admin);
        NormalUtilKt.showWith(llOtherExamine, admin);
        NormalUtilKt.showWith(llAdminStatics, admin);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
