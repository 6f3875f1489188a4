/*
 * Binds one row per user in the caller's list and decides, at bind time and again on each tap,
 * what the viewer may see and where a tap goes. onBindViewHolder hands the position to the
 * holder's display, which reads the adapter's fields (context, userList, isShowTime, listType and
 * the two listeners) because the holder is an inner class. Taps pass the captured position to
 * openUser, which checks isLimitWatch first, then any OnSimpleItemListener, and otherwise opens
 * UserInfoActivity with a FastUserBean from buildFastUser. A name tap goes first to the examine
 * listener when one is set. Set the listeners before the rows can be tapped, because each tap
 * reads them afresh.
 */
package com.ralbedex.shengmo.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.HomeNewListData;
import com.ralbedex.shengmo.kt.bean.FastUserBean;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The users of the home page as a list (recommended, near, online, new users; also the review
 * lists): head picture with its frame, level and live badge, name, sex and age, role, wealth and
 * charm, city, distance and, for the online list, the last login. A row opens the user's profile.
 * It keeps the caller's list by reference.
 */
public class HomePageUserListAdapter extends RecyclerView.Adapter<HomePageUserListAdapter.HomePageUserHolder> {

    /** The list type whose users only an SVIP may look at. */
    public static final int LIST_TYPE_LIMITED = 3;

    /**
     * Used to inflate rows, load pictures with Glide, start the profile and VIP activities, and
     * show the SVIP popup.
     */
    Context context;
    /**
     * Fixed at construction. Only it decides whether the last-login line is visible.
     */
    boolean isShowTime;
    /**
     * Read by position at bind time and again at tap time, so openUser and buildFastUser use
     * whatever item sits at the captured index when the tap happens.
     */
    ArrayList<HomeNewListData.DataBean> userList;
    /**
     * Stays 0 when the boolean constructor is used, so isLimitWatch is false for those adapters.
     * It is only compared with LIST_TYPE_LIMITED.
     */
    int listType;

    /**
     * Leaves listType at 0, which is never LIST_TYPE_LIMITED, so every row shows in the clear.
     */
    public HomePageUserListAdapter(Context context, ArrayList<HomeNewListData.DataBean> userList, boolean isShowTime) {
        this.context = context;
        this.userList = userList;
        this.isShowTime = isShowTime;
    }

    /** isShowTime is true for listType 7 (the online users). */
    public HomePageUserListAdapter(Context context, ArrayList<HomeNewListData.DataBean> userList, int listType) {
        // Delegates first and sets listType afterwards. For example, 7 gives isShowTime true, and
        // 3 gives isShowTime false but makes the list limited.
        this(context, userList, listType == 7);
        this.listType = listType;
    }

    @Override
    public HomePageUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_homepage_user_list, parent, false);
        return new HomePageUserHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePageUserHolder holder, int position) {
        // All binding lives in the holder, which reaches the adapter's state directly.
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        // Follows the live size of the shared list, so the caller must notify the adapter after it
        // changes that list.
        return userList.size();
    }

    /**
     * Not static, so display and the click lambdas can read userList, the listeners and listType.
     */
    public class HomePageUserHolder extends RecyclerView.ViewHolder {

        protected View viewLayoutAvatarBg;
        protected LottieAnimationView lottieUserAvatarState;
        protected ImageView ivUserAvatarState;
        protected ImageView ivUserAvatarBorder;
        protected ImageView ivUserAvatarIcon;
        protected ImageView ivUserAvatarLevel;
        protected ImageView ivUserAvatarOnline;
        protected ConstraintLayout layoutUserAvatar;
        protected TextView tvLayoutUserNormalInfoName;
        protected ImageView ivLayoutUserNormalInfoAuthPic;
        protected ImageView ivLayoutUserNormalInfoAuthCard;
        protected ImageView ivLayoutUserNormalInfoSex;
        protected TextView tvLayoutUserNormalInfoAge;
        protected LinearLayout llLayoutUserNormalInfoSexAge;
        protected TextView tvLayoutUserNormalInfoRole;
        protected ImageView ivLayoutUserNormalInfoWealth;
        protected TextView tvLayoutUserNormalInfoWealth;
        protected LinearLayout llLayoutUserNormalInfoWealth;
        protected ImageView ivLayoutUserNormalInfoCharm;
        protected TextView tvLayoutUserNormalInfoCharm;
        protected LinearLayout llLayoutUserNormalInfoCharm;
        protected LinearLayout layoutUserNormalInfo;
        protected TextView tvLayoutUserNormalInfoCity;
        protected TextView tvItemHomepageUserDistance;
        protected ImageView ivItemHomepageUserDistance;
        protected TextView tvItemHomepageUserTime;
        protected ImageView ivLayoutUserNormalInfoAuthVideo;

        public HomePageUserHolder(View view) {
            super(view);
            // Each view is looked up once per holder, and display reuses these references on every
            // rebind.
            viewLayoutAvatarBg = view.findViewById(R.id.view_layout_avatar_bg);
            lottieUserAvatarState = view.findViewById(R.id.lottie_user_avatar_state);
            ivUserAvatarState = view.findViewById(R.id.iv_user_avatar_state);
            ivUserAvatarBorder = view.findViewById(R.id.iv_user_avatar_border);
            ivUserAvatarIcon = view.findViewById(R.id.iv_user_avatar_icon);
            ivUserAvatarLevel = view.findViewById(R.id.iv_user_avatar_level);
            ivUserAvatarOnline = view.findViewById(R.id.iv_user_avatar_online);
            layoutUserAvatar = view.findViewById(R.id.layout_user_avatar);
            tvLayoutUserNormalInfoName = view.findViewById(R.id.tv_layout_user_normal_info_name);
            ivLayoutUserNormalInfoAuthPic = view.findViewById(R.id.iv_layout_user_normal_info_auth_pic);
            ivLayoutUserNormalInfoAuthCard = view.findViewById(R.id.iv_layout_user_normal_info_auth_card);
            ivLayoutUserNormalInfoSex = view.findViewById(R.id.iv_layout_user_normal_info_sex);
            tvLayoutUserNormalInfoAge = view.findViewById(R.id.tv_layout_user_normal_info_age);
            llLayoutUserNormalInfoSexAge = view.findViewById(R.id.ll_layout_user_normal_info_sex_age);
            tvLayoutUserNormalInfoRole = view.findViewById(R.id.tv_layout_user_normal_info_role);
            ivLayoutUserNormalInfoWealth = view.findViewById(R.id.iv_layout_user_normal_info_wealth);
            tvLayoutUserNormalInfoWealth = view.findViewById(R.id.tv_layout_user_normal_info_wealth);
            llLayoutUserNormalInfoWealth = view.findViewById(R.id.ll_layout_user_normal_info_wealth);
            ivLayoutUserNormalInfoCharm = view.findViewById(R.id.iv_layout_user_normal_info_charm);
            tvLayoutUserNormalInfoCharm = view.findViewById(R.id.tv_layout_user_normal_info_charm);
            llLayoutUserNormalInfoCharm = view.findViewById(R.id.ll_layout_user_normal_info_charm);
            layoutUserNormalInfo = view.findViewById(R.id.layout_user_normal_info);
            tvLayoutUserNormalInfoCity = view.findViewById(R.id.tv_layout_user_normal_info_city);
            tvItemHomepageUserDistance = view.findViewById(R.id.tv_item_homepage_user_distance);
            ivItemHomepageUserDistance = view.findViewById(R.id.iv_item_homepage_user_distance);
            tvItemHomepageUserTime = view.findViewById(R.id.tv_item_homepage_user_time);
            ivLayoutUserNormalInfoAuthVideo = view.findViewById(R.id.iv_layout_user_normal_info_auth_video);
        }

        /** Rebinds every view on each call, since holders are recycled. */
        public void display(int index) {
            // The same index is captured by the click lambdas below, which is why they are
            // replaced on every bind.
            HomeNewListData.DataBean data = userList.get(index);
            // On a limited list without SVIP, the avatar is blurred and the name masked. openUser
            // repeats the same check so a tap cannot reveal the user either.
            if (isLimitWatch()) {
                GlideImgManager.glideCircleBlurLoader(context, data.getHead_pic(),
                        R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivUserAvatarIcon);
                NormalUtilKt.setMaskedText(tvLayoutUserNormalInfoName, data.getNickname());
            } else {
                GlideImgManager.glideLoader(context, data.getHead_pic(),
                        R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivUserAvatarIcon, 0);
                tvLayoutUserNormalInfoName.setText(data.getNickname());
            }

            // Hidden as GONE so the row closes up on lists other than the online one.
            if (isShowTime) {
                tvItemHomepageUserTime.setVisibility(View.VISIBLE);
                tvItemHomepageUserTime.setText(data.getLast_login_time());
            } else {
                tvItemHomepageUserTime.setVisibility(View.GONE);
            }
            // Replaces the text even when the line is GONE, so "隐身" shows only where isShowTime is
            // true. For example, switch "1" on the online list shows "隐身" instead of the login
            // time.
            if ("1".equals(data.getLogin_time_switch())) {
                tvItemHomepageUserTime.setText("隐身");
            }

            // A location of exactly "0.000000" (or none) or a hidden distance shows the icon only.
            String distance = data.getDistance();
            // A distance of "3.2" with lat "31.2" shows "3.2Km", while "1.5Km" is left as is. Lat
            // or lng "0.000000", a null or empty distance, or "隐身" shows the icon instead.
            if (!TextUtils.isEmpty(distance) && !"隐身".equals(distance)
                    && !"0.000000".equals(data.getLat()) && !"0.000000".equals(data.getLng())) {
                tvItemHomepageUserDistance.setText(distance.contains("Km") ? distance : distance + "Km");
                tvItemHomepageUserDistance.setVisibility(View.VISIBLE);
                ivItemHomepageUserDistance.setVisibility(View.GONE);
            } else {
                ivItemHomepageUserDistance.setVisibility(View.VISIBLE);
                tvItemHomepageUserDistance.setVisibility(View.GONE);
            }

            // Any non-zero online state shows the dot.
            ivUserAvatarOnline.setVisibility(data.getOnlinestate() == 0 ? View.GONE : View.VISIBLE);
            // The level image comes from role_url. The avatar border later uses the same helper
            // with role_frame.
            NormalUtilKt.showUserIdentity(ivUserAvatarLevel, data.getRole_url());
            // Each badge shows only for the exact string "1", so null or any other value hides it.
            ivLayoutUserNormalInfoAuthCard.setVisibility("1".equals(data.getRealids()) ? View.VISIBLE : View.GONE);
            ivLayoutUserNormalInfoAuthPic.setVisibility("1".equals(data.getRealname()) ? View.VISIBLE : View.GONE);
            ivLayoutUserNormalInfoAuthVideo.setVisibility("1".equals(data.getVideo_auth_status()) ? View.VISIBLE : View.GONE);

            // The sex and role helpers are called on every bind, so a recycled row never keeps the
            // last user's colours.
            tvLayoutUserNormalInfoAge.setText(data.getAge());
            NormalUtilKt.showSexBg(llLayoutUserNormalInfoSexAge, data.getSex());
            NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, data.getSex());
            NormalUtilKt.showRoleBg(tvLayoutUserNormalInfoRole, data.getRole());
            NormalUtilKt.showRoleContent(tvLayoutUserNormalInfoRole, data.getRole());

            // The city the user lets others see, else the introduction.
            if ("1".equals(data.getLocation_city_switch()) || TextUtils.isEmpty(data.getCity())) {
                // Used when the city switch is "1" or no city is given. For example, switch "0"
                // with city "" still shows the introduction.
                tvLayoutUserNormalInfoCity.setText(data.getIntroduce());
            } else {
                tvLayoutUserNormalInfoCity.setText(data.getCity());
            }

            // Each row is either hidden or filled by showValue, so a recycled holder is always
            // reset.
            showValue(llLayoutUserNormalInfoCharm, tvLayoutUserNormalInfoCharm, data.getCharm_val(), data.getCharm_val_switch());
            showValue(llLayoutUserNormalInfoWealth, tvLayoutUserNormalInfoWealth, data.getWealth_val(), data.getWealth_val_switch());

            // Removes a scale animation that a recycled holder may still carry from a live user's
            // row. Without it, a non-live avatar would keep pulsing.
            ivUserAvatarIcon.clearAnimation();
            // A head frame hides the live badge; a room shows it, looping while the user is live.
            if (TextUtils.isEmpty(data.getAnchor_room_id()) || "0".equals(data.getAnchor_room_id())
                    || !TextUtils.isEmpty(data.getRole_frame())) {
                // INVISIBLE rather than GONE, so the avatar layout keeps its size when there is no
                // badge.
                ivUserAvatarState.setVisibility(View.INVISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
            } else if (!"1".equals(data.getAnchor_is_live())) {
                // A room that is not live gets the static badge only.
                ivUserAvatarState.setVisibility(View.VISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
                // Glide loads the local drawable into the state image.
                Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState);
            } else {
                ivUserAvatarState.setVisibility(View.INVISIBLE);
                lottieUserAvatarState.setVisibility(View.VISIBLE);
                // The Lottie asset is set again on every bind of a live row, and it loops until
                // the view is rebound.
                lottieUserAvatarState.setImageAssetsFolder("images");
                lottieUserAvatarState.setAnimation("user_living.json");
                lottieUserAvatarState.setRepeatMode(LottieDrawable.RESTART);
                lottieUserAvatarState.setRepeatCount(ValueAnimator.INFINITE);
                lottieUserAvatarState.playAnimation();
                // This animation is what clearAnimation above removes on the next bind.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.live_icon_scale);
                ivUserAvatarIcon.setAnimation(animation);
                animation.start();
            }
            // Runs in every case, so the frame always matches this user.
            NormalUtilKt.showUserIdentity(ivUserAvatarBorder, data.getRole_frame());

            // The whole row and the avatar both route through openUser, so the limit check applies
            // to each of them.
            itemView.setOnClickListener(v -> openUser(index));
            ivUserAvatarIcon.setOnClickListener(v -> openUser(index));
            tvLayoutUserNormalInfoName.setOnClickListener(v -> {
                // The examine listener (review lists) comes first.
                if (onExamineListener != null) {
                    onExamineListener.doExamineUser(index);
                } else {
                    openUser(index);
                }
            });
        }
    }

    /** Hidden when the value is "0" or none; a switch of "1" hides the number behind "密". */
    private static void showValue(View row, TextView text, String value, String hidden) {
        // For example, value null or "0" hides the row, "120" with hidden "1" shows "密", and "120"
        // with hidden "0" shows "120".
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        text.setText("1".equals(hidden) ? "密" : value);
    }

    /** The listener, when set, decides (the fragments open the profile there); else the profile opens. */
    void openUser(int index) {
        // The limit check comes first, so on a limited list a non-SVIP viewer never reaches the
        // listener or the profile.
        if (isLimitWatch()) {
            showVipTip();
        } else if (onSimpleItemListener != null) {
            onSimpleItemListener.onItemListener(index);
        } else {
            // The FastUserBean travels with the uid.
            UserInfoActivity.start(context, userList.get(index).getUid(), buildFastUser(index));
        }
    }

    /**
     * Read at tap time, so setting it after binding still takes effect.
     */
    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    public interface OnExamineUserListener {
        void doExamineUser(int index);
    }

    /**
     * Consulted only by the name's tap, not by the row or avatar taps.
     */
    OnExamineUserListener onExamineListener;

    public void setOnExamineListener(OnExamineUserListener onExamineListener) {
        this.onExamineListener = onExamineListener;
    }

    OnSimpleItemListener onSimpleItemListener;

    /** What the profile shows at once while it loads. */
    FastUserBean buildFastUser(int position) {
        // Wealth and charm come from the *_new getters, while the row shows getWealth_val and
        // getCharm_val. The int onlinestate becomes a string through concatenation, so 1 becomes
        // "1".
        HomeNewListData.DataBean item = userList.get(position);
        FastUserBean bean = new FastUserBean();
        bean.setUid(item.getUid());
        bean.setHead_pic(item.getHead_pic());
        bean.setNickname(item.getNickname());
        bean.setRole_url(item.getRole_url());
        bean.setRole_frame(item.getRole_frame());
        bean.setOnlinestate(item.getOnlinestate() + "");
        bean.setSex(item.getSex());
        bean.setAge(item.getAge());
        bean.setRole(item.getRole());
        bean.setWealth_val(item.getWealth_val_new());
        bean.setCharm_val(item.getCharm_val_new());
        bean.setRealname(item.getRealname());
        return bean;
    }

    /** The limited list shows its users to an SVIP only (checked at bind time and on a tap). */
    boolean isLimitWatch() {
        // SVIP state is read on each call, so a change takes effect at the next bind or tap.
        return listType == LIST_TYPE_LIMITED && !SpKey.Companion.isSVIP();
    }

    /** Confirming goes to the VIP centre. */
    void showVipTip() {
        // The message and button text come from string resources. The lambda returns Unit.INSTANCE
        // because it implements a Kotlin function type from Java.
        NormalUtilKt.showSimpleTipPopup(context,
                NormalUtilKt.getResourceString(R.string.svip_look_new),
                NormalUtilKt.getResourceString(R.string.go_to_activate), () -> {
                    VipMemberCenterActivity.start(context);
                    return Unit.INSTANCE;
                });
    }
}
