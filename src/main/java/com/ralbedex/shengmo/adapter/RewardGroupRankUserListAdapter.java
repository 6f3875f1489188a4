/*
 * Fills a RecyclerView with the rows of a group reward ranking, one row for each
 * GroupRewardRankItem in the list given to the constructor. onCreateViewHolder inflates a row and
 * builds a holder, which binds its views. onBindViewHolder then calls the holder's display with
 * the position, and display fills the rank badge, avatar, profile badges, live state and tap
 * handlers from that item. isLimitWatch combines listType with the SVIP check from SpKey to decide
 * whether the avatar is blurred, the name masked and taps turned into a VIP prompt. The two
 * listener fields, set after construction, decide what a tap on the name does.
 */
package com.ralbedex.shengmo.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.kt.bean.FastUserBean;
import com.ralbedex.shengmo.kt.bean.GroupRewardRankItem;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.timlive.net.RoomManager;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Every row uses the same layout, so viewType is ignored and a single holder class serves every
 * position.
 */
public class RewardGroupRankUserListAdapter extends RecyclerView.Adapter<RewardGroupRankUserListAdapter.HomePageUserHolder> {
    /**
     * Used to inflate rows, load images, start activities and show the VIP popup, so it must be
     * able to start activities.
     */
    Context context;

    /**
     * Decides whether the last-login time view is shown; it is read on every bind.
     */
    boolean isShowTime;
    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes show up in
     * getItemCount and display only after the caller notifies the adapter.
     */
    ArrayList<GroupRewardRankItem> userList;

    /**
     * Sets the time flag directly and leaves listType at 0. With listType 0, isLimitWatch is
     * always false, so rows built through this constructor are never blurred or masked.
     */
    public RewardGroupRankUserListAdapter(Context context, ArrayList<GroupRewardRankItem> userList, boolean isShowTime) {
        this.context = context;
        this.userList = userList;
        this.isShowTime = isShowTime;
    }

    /**
     * Kept so isLimitWatch can test for the value 3 on each bind and click. It is also the value
     * the second constructor derives the time flag from.
     */
    int listType;
    public RewardGroupRankUserListAdapter(Context context, ArrayList<GroupRewardRankItem> userList, int listType) {
        this.context = context;
        this.userList = userList;
        // The time flag is derived rather than passed in: listType 7 shows the time, and every
        // other value hides it.
        this.isShowTime = listType == 7;
        this.listType = listType;
    }

    @Override
    public HomePageUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself. The
        // parent is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_reward_group_rank, parent, false);
        return new HomePageUserHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePageUserHolder holder, int position) {
        // All binding is done by the holder, which reads the item from userList at this position.
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list each time, so it always matches the list as it is now.
        return userList.size();
    }

    /**
     * Inner (non-static) class, so display can reach userList, context, listType and the listeners
     * of the adapter that created it.
     */
    public class HomePageUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_layout_avatar_bg)
        protected View viewLayoutAvatarBg;
        @BindView(R.id.lottie_user_avatar_state)
        protected LottieAnimationView lottieUserAvatarState;
        @BindView(R.id.iv_user_avatar_state)
        protected ImageView ivUserAvatarState;
        @BindView(R.id.iv_user_avatar_border)
        protected ImageView ivUserAvatarBorder;
        @BindView(R.id.iv_user_avatar_icon)
        protected ImageView ivUserAvatarIcon;
        @BindView(R.id.iv_user_avatar_level)
        protected ImageView ivUserAvatarLevel;
        @BindView(R.id.iv_user_avatar_online)
        protected ImageView ivUserAvatarOnline;
        @BindView(R.id.layout_user_avatar)
        protected ConstraintLayout layoutUserAvatar;
        @BindView(R.id.tv_layout_user_normal_info_name)
        protected TextView tvLayoutUserNormalInfoName;
        @BindView(R.id.iv_layout_user_normal_info_auth_pic)
        protected ImageView ivLayoutUserNormalInfoAuthPic;
        @BindView(R.id.iv_layout_user_normal_info_auth_card)
        protected ImageView ivLayoutUserNormalInfoAuthCard;
        @BindView(R.id.iv_layout_user_normal_info_sex)
        protected ImageView ivLayoutUserNormalInfoSex;
        @BindView(R.id.tv_layout_user_normal_info_age)
        protected TextView tvLayoutUserNormalInfoAge;
        @BindView(R.id.ll_layout_user_normal_info_sex_age)
        protected LinearLayout llLayoutUserNormalInfoSexAge;
        @BindView(R.id.tv_layout_user_normal_info_role)
        protected TextView tvLayoutUserNormalInfoRole;
        @BindView(R.id.iv_layout_user_normal_info_wealth)
        protected ImageView ivLayoutUserNormalInfoWealth;
        @BindView(R.id.tv_layout_user_normal_info_wealth)
        protected TextView tvLayoutUserNormalInfoWealth;
        @BindView(R.id.ll_layout_user_normal_info_wealth)
        protected LinearLayout llLayoutUserNormalInfoWealth;
        @BindView(R.id.iv_layout_user_normal_info_charm)
        protected ImageView ivLayoutUserNormalInfoCharm;
        @BindView(R.id.tv_layout_user_normal_info_charm)
        protected TextView tvLayoutUserNormalInfoCharm;
        @BindView(R.id.ll_layout_user_normal_info_charm)
        protected LinearLayout llLayoutUserNormalInfoCharm;
        @BindView(R.id.layout_user_normal_info)
        protected LinearLayout layoutUserNormalInfo;
        @BindView(R.id.tv_layout_user_normal_info_city)
        protected TextView tvLayoutUserNormalInfoCity;
        @BindView(R.id.tv_item_homepage_user_distance)
        protected TextView tvItemHomepageUserDistance;
        @BindView(R.id.iv_item_homepage_user_distance)
        protected ImageView ivItemHomepageUserDistance;
        @BindView(R.id.tv_live_audience_level)
        protected TextView tvLiveAudienceLevel;
        @BindView(R.id.view_live_audience_level)
        protected View viewLiveAudienceLevel;
        @BindView(R.id.iv_live_audience_level)
        protected ImageView ivLiveAudienceLevel;
        @BindView(R.id.constraint_layout_audience_level)
        protected ConstraintLayout constraintLayoutAudienceLevel;
        @BindView(R.id.tv_live_anchor_level)
        protected TextView tvLiveAnchorLevel;
        @BindView(R.id.view_live_anchor_level)
        protected View viewLiveAnchorLevel;
        @BindView(R.id.iv_live_anchor_level)
        protected ImageView ivLiveAnchorLevel;
        @BindView(R.id.constraint_layout_anchor_level)
        protected ConstraintLayout constraintLayoutAnchorLevel;
        @BindView(R.id.tv_item_homepage_user_time)
        protected TextView tvItemHomepageUserTime;
        @BindView(R.id.iv_layout_user_normal_info_auth_video)
        protected ImageView ivLayoutUserNormalInfoAuthVideo;
        @BindView(R.id.iv_index)
        protected ImageView ivIndex;
        @BindView(R.id.tv_index)
        protected TextView tvIndex;

        public HomePageUserHolder(View view) {
            super(view);
            // Resolves every BindView field once per inflated row through the companion binding
            // class. The Unbinder it returns is not kept, so these views are never unbound from
            // here.
            ButterKnife.bind(this, view);
        }

        /**
         * Rows are recycled, so every branch below sets the visibility of a view both ways.
         * Otherwise a row reused from another position would keep its badges, distance or live
         * icon. The listeners are replaced on every bind and capture this call's data and index.
         */
        public void display(int index) {
            GroupRewardRankItem data = userList.get(index);
            // Positions 0, 1 and 2 get the first, second and third medal images. From position 3
            // on the number is shown instead, for example position 3 shows "4".
            if (index == 0) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_one);
            } else if (index == 1) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_two);
            } else if (index == 2) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_three);
            } else {
                ivIndex.setVisibility(View.GONE);
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(String.valueOf(index+1));
            }

            // Restricted viewers get a blurred circular avatar and a masked name. Everyone else
            // gets the normal avatar load and the real nickname. Both use the same placeholder and
            // error image.
            if (isLimitWatch()) {
                GlideImgManager.glideCircleBlurLoader(context,
                        data.getHead_pic(),
                        R.mipmap.morentouxiang, R.mipmap.morentouxiang,
                        ivUserAvatarIcon);

                NormalUtilKt.setMaskedText(tvLayoutUserNormalInfoName, data.getNickname());
            } else {
                GlideImgManager.glideLoader(context,
                        data.getHead_pic(),
                        R.mipmap.morentouxiang, R.mipmap.morentouxiang,
                        ivUserAvatarIcon, 0);

                tvLayoutUserNormalInfoName.setText(data.getNickname());
            }

            // Hides the time row unless the time flag is set.
            if (isShowTime) {
                tvItemHomepageUserTime.setVisibility(View.VISIBLE);
                tvItemHomepageUserTime.setText(data.getLast_login_time());
            } else {
                tvItemHomepageUserTime.setVisibility(View.GONE);
            }

            // Runs after the visibility choice, so it overwrites the time text even when the time
            // view is hidden. A later bind in which the time flag is set then shows this marker.
            if ("1".equals(data.getLogin_time_switch())) {
                tvItemHomepageUserTime.setText("隐身");
            }

            // Distance is shown only when both coordinates differ from the zero string and the
            // distance is not the hidden marker. In every other case the fallback icon is shown
            // instead.
            if (!data.getLat().equals("0.000000")
                    && !data.getLng().equals("0.000000")
                    && !"隐身".equals(data.getDistance())) {
                tvItemHomepageUserDistance.setText(data.getDistance());
                tvItemHomepageUserDistance.setVisibility(View.VISIBLE);
                ivItemHomepageUserDistance.setVisibility(View.GONE);

                // Adds the unit when the server value lacks it, so "3.2" becomes "3.2Km" while
                // "3.2Km" is left unchanged.
                if (!data.getDistance().contains("Km")) {
                    tvItemHomepageUserDistance.setText(data.getDistance() + "Km");
                }
            } else {
                ivItemHomepageUserDistance.setVisibility(View.VISIBLE);
                tvItemHomepageUserDistance.setVisibility(View.GONE);
            }

            // Only an onlinestate of 0 hides the online dot; any other number shows it.
            if (data.getOnlinestate() == 0) {
                ivUserAvatarOnline.setVisibility(View.GONE);
            } else {
                ivUserAvatarOnline.setVisibility(View.VISIBLE);
            }

            NormalUtilKt.showUserIdentity(ivUserAvatarLevel, data.getRole_url());

            // Each of the three verification badges is shown only for the exact string "1". Null,
            // "0" or any other value hides it.
            if ("1".equals(data.getRealids()))  {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.GONE);
            }

            if ("1".equals(data.getRealname())) {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.GONE);
            }

            if ("1".equals(data.getVideo_auth_status())) {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.GONE);
            }

            // The sex icon and the background of the sex/age chip both come from the same sex
            // value. Age is shown as its raw text.
            tvLayoutUserNormalInfoAge.setText(data.getAge());
            NormalUtilKt.showSexBg(llLayoutUserNormalInfoSexAge, data.getSex());
            NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, data.getSex());

            // The role text view gets both its background and its content from the same role
            // value, through two separate helpers.
            NormalUtilKt.showRoleBg(tvLayoutUserNormalInfoRole, data.getRole());
            NormalUtilKt.showRoleContent(tvLayoutUserNormalInfoRole, data.getRole());



            // The total is joined between a fixed prefix and a fixed suffix into one label, and
            // that label is written into the city text view.
            tvLayoutUserNormalInfoCity.setText("贡献值："+data.getTotal() +"魔豆");

            // The charm chip is hidden only for the exact string "0". When its switch is "1", the
            // chip stays visible but shows a fixed single-character mask instead of the number.
            // The wealth block below follows the same rule.
            if (!"0".equals(data.getCharm_val())) {
                llLayoutUserNormalInfoCharm.setVisibility(View.VISIBLE);
                if ("1".equals(data.getCharm_val_switch())) {
                    tvLayoutUserNormalInfoCharm.setText("密");
                } else {
                    tvLayoutUserNormalInfoCharm.setText(data.getCharm_val());
                }
            } else {
                llLayoutUserNormalInfoCharm.setVisibility(View.GONE);
            }

            if (!"0".equals(data.getWealth_val())) {
                llLayoutUserNormalInfoWealth.setVisibility(View.VISIBLE);
                if ("1".equals(data.getWealth_val_switch())) {
                    tvLayoutUserNormalInfoWealth.setText("密");
                } else {
                    tvLayoutUserNormalInfoWealth.setText(data.getWealth_val());
                }
            } else {
                llLayoutUserNormalInfoWealth.setVisibility(View.GONE);
            }

            // Clears any scale animation left from this row's previous item. Without this, a
            // recycled row could keep pulsing for a user who is not live.
            ivUserAvatarIcon.clearAnimation();
            // The live indicator is suppressed when there is no room id, when the room id is "0",
            // or when the user has a role frame. The frame takes priority over the live icon.
            if (TextUtil.isEmpty(data.getAnchor_room_id()) || "0".equals(data.getAnchor_room_id()) || !TextUtil.isEmpty(data.getRole_frame())) {
                ivUserAvatarState.setVisibility(View.INVISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
            } else {
                // An anchor_is_live of "0" shows a static image. Any other value, including null,
                // shows the looping animation and also starts a scale animation on the avatar.
                if ("0".equals(data.getAnchor_is_live())) {
                    ivUserAvatarState.setVisibility(View.VISIBLE);
                    lottieUserAvatarState.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState);
                } else {
                    ivUserAvatarState.setVisibility(View.INVISIBLE);
                    lottieUserAvatarState.setVisibility(View.VISIBLE);
                    // The image folder is set before the animation, and the repeat settings are
                    // set before playAnimation, so the loop applies from the first play.
                    lottieUserAvatarState.setImageAssetsFolder("images");
                    lottieUserAvatarState.setAnimation("user_living.json");
                    lottieUserAvatarState.setRepeatMode(LottieDrawable.RESTART);
                    lottieUserAvatarState.setRepeatCount(ValueAnimator.INFINITE);
                    lottieUserAvatarState.playAnimation();

                    // The animation is attached with setAnimation and then started explicitly. The
                    // clearAnimation call above removes it on the next bind.
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.live_icon_scale);
                    ivUserAvatarIcon.setAnimation(animation);
                    animation.start();

                }
            }

            // The same identity helper used for the level icon draws the border, this time from
            // the role frame URL.
            NormalUtilKt.showUserIdentity(ivUserAvatarBorder, data.getRole_frame());

            // Receives the whole row and the full item, so it can change views beyond the ones set
            // in this method.
            NormalUtilKt.initAuthPicInfo(itemView, data);

            // A tap anywhere on the row opens the profile for the user bound here, unless the
            // viewer is restricted, in which case it shows the VIP prompt instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLimitWatch()) {
                        showVipTip();
                    } else {
                        // Passes a snapshot of the item built from the bound index, so the profile
                        // screen has basic data before it loads anything itself.
                        UserInfoActivity.start(context, data.getUid(), buildFastUser(index));
                    }
                }
            });

            // The avatar has its own handler, which takes its taps instead of the row handler. It
            // enters the live room only when anchor_is_live is exactly "1".
            ivUserAvatarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLimitWatch()) {
                        showVipTip();
                        return;
                    }
                    if ("1".equals(data.getAnchor_is_live())) {
                        // The room id is parsed to an int here, so it has to hold a numeric string
                        // whenever anchor_is_live is "1".
                        RoomManager.enterLiveRoom(context, data.getUid(), Integer.parseInt(data.getAnchor_room_id()));
                    } else {
                        UserInfoActivity.start(context, data.getUid(), buildFastUser(index));
                    }
                }
            });

            // The examine listener takes priority over everything else. If neither listener is
            // set, tapping the name does nothing.
            tvLayoutUserNormalInfoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onExamineListener != null) {
                        onExamineListener.doExamineUser(index);
                    } else if (onSimpleItemListener != null) {
                        if (isLimitWatch()) {
                            showVipTip();
                        } else {
                            UserInfoActivity.start(context, data.getUid(), buildFastUser(index));
                        }
                    }
                }
            });
        }
    }

    /**
     * Can be called before or after rows are bound, because the name handler reads the field at
     * tap time.
     */
    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    /**
     * Receives the index of the row whose name was tapped. When this listener is set, the name tap
     * does not open the profile.
     */
    public interface OnExamineUserListener {
        void doExamineUser(int index);
    }

    OnExamineUserListener onExamineListener;
    public void setOnExamineListener(OnExamineUserListener onExamineListener) {
        this.onExamineListener = onExamineListener;
    }

    OnSimpleItemListener onSimpleItemListener;

     /**
      * Looks the item up again by position at the time of the call, not through the item captured
      * at bind time. It copies only the fields the profile screen is given up front.
      */
     FastUserBean buildFastUser(int position) {
        GroupRewardRankItem item = userList.get(position);

        FastUserBean bean = new FastUserBean();
        bean.setUid(item.getUid());
        bean.setHead_pic(item.getHead_pic());
        bean.setNickname(item.getNickname());

        bean.setRole_url(item.getRole_url());
        bean.setRole_frame(item.getRole_frame());

        // The online state is an int on the item but a string on the bean, so it is converted by
        // concatenating an empty string.
        bean.setOnlinestate(item.getOnlinestate()+"");

        bean.setSex(item.getSex());
        bean.setAge(item.getAge());
        bean.setRole(item.getRole());

        //财富值
        bean.setWealth_val(item.getWealth_val_new());

        //魅力值
        bean.setCharm_val(item.getCharm_val_new());

        //实名
        bean.setRealname(item.getRealname());

        // The wealth and charm values come from the _new getters, not from getWealth_val or
        // getCharm_val, which the row displays.
        return bean;
    }

    /**
     * Restricted only when listType is 3 and the SVIP check fails. It is evaluated again on every
     * bind and every tap, so a change in SVIP state shows up without rebuilding the adapter.
     */
    Boolean isLimitWatch() {
        return listType == 3 && !SpKey.Companion.isSVIP();
    }

    /**
     * Shows a popup with two string resources. Its confirm callback opens the VIP member center
     * using this adapter's context.
     */
    void showVipTip() {
        NormalUtilKt.showSimpleTipPopup(context,
                NormalUtilKt.getResourceString(R.string.svip_look_new),
                NormalUtilKt.getResourceString(R.string.go_to_activate),
                new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VipMemberCenterActivity.start(context);
                // The Kotlin Function0 interface requires a Unit return value, and the callback
                // returns null for it.
                return null;
            }
        });
    }
}
