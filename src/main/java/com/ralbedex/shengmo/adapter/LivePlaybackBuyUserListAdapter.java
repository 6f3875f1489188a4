/*
 * Fills a RecyclerView with one row per user record from a caller-supplied list, using the
 * homepage user row layout. onCreateViewHolder inflates a row, and the holder binds its views
 * through ButterKnife. onBindViewHolder then calls display, which reads the record at that
 * position and sets the avatar, auth badges, sex and role tags, charm and wealth values, live
 * state and level badges. Taps on the row or the avatar go to the optional listener with the bound
 * position.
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
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveRankBean;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class LivePlaybackBuyUserListAdapter extends RecyclerView.Adapter<LivePlaybackBuyUserListAdapter.HomePageUserHolder> {

    /**
     * Used for inflating rows, loading images and loading the avatar scale animation.
     */
    Context context;
    /**
     * Stored as given, so the item count and row contents follow whatever the caller puts in this
     * list. A null list makes getItemCount throw a NullPointerException.
     */
    ArrayList<LiveRankBean.DataBean> userList;
    /**
     * Stays null until setOnSimpleItemListener is called. The click handlers check for null, so
     * taps before then do nothing.
     */
    OnSimpleItemListener onSimpleItemListener;
    boolean isShowTime = false;

    public LivePlaybackBuyUserListAdapter(Context context, ArrayList<LiveRankBean.DataBean> userList, boolean isShowTime) {
        this.context = context;
        this.userList = userList;
        this.isShowTime = isShowTime;
    }

    @Override
    public HomePageUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_homepage_user_list, parent, false);
        return new HomePageUserHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePageUserHolder holder, int position) {
        // All per-row work happens in display, keyed by the adapter position.
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    class HomePageUserHolder extends RecyclerView.ViewHolder {
        /**
         * Each annotated field is filled by the generated binding class when the constructor calls
         * ButterKnife.bind. The fields cannot be private, because that class assigns them
         * directly.
         */
        @BindView(R.id.view_layout_avatar_bg)
        View viewLayoutAvatarBg;
        @BindView(R.id.lottie_user_avatar_state)
        LottieAnimationView lottieUserAvatarState;
        @BindView(R.id.iv_user_avatar_state)
        ImageView ivUserAvatarState;
        @BindView(R.id.iv_user_avatar_icon)
        ImageView ivUserAvatarIcon;
        @BindView(R.id.iv_user_avatar_border)
        ImageView ivUserAvatarBorder;
        @BindView(R.id.iv_user_avatar_level)
        ImageView ivUserAvatarLevel;
        @BindView(R.id.iv_user_avatar_online)
        ImageView ivUserAvatarOnline;
        @BindView(R.id.layout_user_avatar)
        ConstraintLayout layoutUserAvatar;
        @BindView(R.id.tv_layout_user_normal_info_name)
        TextView tvLayoutUserNormalInfoName;
        @BindView(R.id.iv_layout_user_normal_info_auth_pic)
        ImageView ivLayoutUserNormalInfoAuthPic;//头像认证标识图标
        @BindView(R.id.iv_layout_user_normal_info_auth_card)
        ImageView ivLayoutUserNormalInfoAuthCard;//身份证认证标识图标
        @BindView(R.id.iv_layout_user_normal_info_auth_video)
        ImageView ivLayoutUserNormalInfoAuthVideo;//视频认证标识图标
        @BindView(R.id.iv_layout_user_normal_info_sex)
        ImageView ivLayoutUserNormalInfoSex;
        @BindView(R.id.tv_layout_user_normal_info_age)
        TextView tvLayoutUserNormalInfoAge;
        @BindView(R.id.ll_layout_user_normal_info_sex_age)
        LinearLayout llLayoutUserNormalInfoSexAge;
        @BindView(R.id.tv_layout_user_normal_info_role)
        TextView tvLayoutUserNormalInfoRole;
        @BindView(R.id.iv_layout_user_normal_info_wealth)
        ImageView ivLayoutUserNormalInfoWealth;
        @BindView(R.id.tv_layout_user_normal_info_wealth)
        TextView tvLayoutUserNormalInfoWealth;
        @BindView(R.id.ll_layout_user_normal_info_wealth)
        LinearLayout llLayoutUserNormalInfoWealth;
        @BindView(R.id.iv_layout_user_normal_info_charm)
        ImageView ivLayoutUserNormalInfoCharm;
        @BindView(R.id.tv_layout_user_normal_info_charm)
        TextView tvLayoutUserNormalInfoCharm;
        @BindView(R.id.ll_layout_user_normal_info_charm)
        LinearLayout llLayoutUserNormalInfoCharm;
        @BindView(R.id.layout_user_normal_info)
        LinearLayout layoutUserNormalInfo;
        @BindView(R.id.tv_layout_user_normal_info_city)
        TextView tvLayoutUserNormalInfoCity;
        @BindView(R.id.tv_item_homepage_user_distance)
        TextView tvItemHomepageUserDistance;
        @BindView(R.id.iv_item_homepage_user_distance)
        ImageView ivItemHomepageUserDistance;
        @BindView(R.id.tv_live_audience_level)
        TextView tvLiveAudienceLevel;
        @BindView(R.id.view_live_audience_level)
        View viewLiveAudienceLevel;
        @BindView(R.id.iv_live_audience_level)
        ImageView ivLiveAudienceLevel;
        @BindView(R.id.constraint_layout_audience_level)
        ConstraintLayout constraintLayoutAudienceLevel;
        @BindView(R.id.tv_live_anchor_level)
        TextView tvLiveAnchorLevel;
        @BindView(R.id.view_live_anchor_level)
        View viewLiveAnchorLevel;
        @BindView(R.id.iv_live_anchor_level)
        ImageView ivLiveAnchorLevel;
        @BindView(R.id.constraint_layout_anchor_level)
        ConstraintLayout constraintLayoutAnchorLevel;
        @BindView(R.id.tv_item_homepage_user_time)
        TextView tvItemHomepageUserTime;

        public HomePageUserHolder(View itemView) {
            super(itemView);
            // Must run before display, since every view field stays null until this binding fills
            // it.
            ButterKnife.bind(this, itemView);

        }

        /**
         * Each call sets every view, including through the hiding branches. Holders are reused, so
         * a skipped branch would leave the previous user's values on screen. An index outside
         * userList throws from get.
         */
        public void display(final int i) {
            // Uses the bundled default avatar both when the URL is empty and when it equals
            // HttpUrl.NetPic(). Otherwise GlideImgManager loads the URL and shows the same default
            // while loading and on error.
            LiveRankBean.DataBean userListBean = userList.get(i);
            //头像
            if (TextUtil.isEmpty(userListBean.getHead_pic()) || userListBean.getHead_pic().equals(HttpUrl.NetPic())) {
                ivUserAvatarIcon.setImageResource(R.mipmap.morentouxiang);
            } else {
                GlideImgManager.glideLoader(context, userListBean.getHead_pic(), R.mipmap.morentouxiang, R.mipmap.morentouxiang, ivUserAvatarIcon, 0);
            }
            // The distance views are hidden for every row in this list, whatever the record holds.
            ivItemHomepageUserDistance.setVisibility(View.GONE);
            tvItemHomepageUserDistance.setVisibility(View.GONE);
            //用户大会员图标
            NormalUtilKt.showUserIdentity(ivUserAvatarLevel, userListBean.getRole_url());
            //用户头像框图标
            NormalUtilKt.showUserIdentity(ivUserAvatarBorder, userListBean.getRole_frame());
            // The "1".equals form makes a null flag hide the icon instead of throwing. Any value
            // other than "1" hides it.
            if ("1".equals(userListBean.getRealids())) {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.GONE);
            }
            if ("1".equals(userListBean.getRealname())) {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.GONE);
            }
            if ("1".equals(userListBean.getVideo_auth_status())) {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.GONE);
            }
            tvLayoutUserNormalInfoAge.setText(userListBean.getAge());
            // Sex codes "1", "2" and "3" each pick a background and an icon. Any other value,
            // including null, gets the neutral background. It also clears the icon, so a recycled
            // row does not keep the last user's icon.
            if ("1".equals(userListBean.getSex())) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_boy);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.nan);
            } else if ("2".equals(userListBean.getSex())) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_girl);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.nv);
            } else if ("3".equals(userListBean.getSex())) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_cdts);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.san);
            } else {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_other);
                ivLayoutUserNormalInfoSex.setImageDrawable(null);
            }
            // Role is matched exactly: "S", "M" and "SM" map to fixed labels. Anything else, such
            // as "MS", falls through and is shown as the raw role string on the neutral
            // background.
            if ("S".equals(userListBean.getRole())) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_boy);
                tvLayoutUserNormalInfoRole.setText("斯");
            } else if ("M".equals(userListBean.getRole())) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_girl);
                tvLayoutUserNormalInfoRole.setText("慕");
            } else if ("SM".equals(userListBean.getRole())) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_cdts);
                tvLayoutUserNormalInfoRole.setText("双");
            } else {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_other);
                tvLayoutUserNormalInfoRole.setText(userListBean.getRole());
            }
            tvLayoutUserNormalInfoName.setText(userListBean.getNickname());
            tvLayoutUserNormalInfoCity.setText(userListBean.getContent());
            // The charm block is hidden only for the exact string "0", so a null or empty value
            // still shows it. When the switch is "1" the value is masked: "120" with switch "1"
            // displays 密 instead of 120.
            if (!"0".equals(userListBean.getCharm_val())) {
                llLayoutUserNormalInfoCharm.setVisibility(View.VISIBLE);
                if ("1".equals(userListBean.getCharm_val_switch())) {
                    tvLayoutUserNormalInfoCharm.setText("密");
                } else {
                    tvLayoutUserNormalInfoCharm.setText(userListBean.getCharm_val());
                }
            } else {
                llLayoutUserNormalInfoCharm.setVisibility(View.GONE);
            }
            // Wealth follows the same rules as charm, using its own switch.
            if (!"0".equals(userListBean.getWealth_val())) {
                llLayoutUserNormalInfoWealth.setVisibility(View.VISIBLE);
                if ("1".equals(userListBean.getWealth_val_switch())) {
                    tvLayoutUserNormalInfoWealth.setText("密");
                } else {
                    tvLayoutUserNormalInfoWealth.setText(userListBean.getWealth_val());
                }
            } else {
                llLayoutUserNormalInfoWealth.setVisibility(View.GONE);
            }
            //隐藏或显示主播直播图标
            ivUserAvatarIcon.clearAnimation();
            // Live state shows only for a non-empty room id other than "0". The avatar animation
            // cleared just before this keeps a reused row from carrying the scale animation of a
            // previously bound live user.
            if (!TextUtil.isEmpty(userListBean.getAnchor_room_id()) && !"0".equals(userListBean.getAnchor_room_id())) {
                // Only the exact string "0" counts as not live. Any other value, including null,
                // takes the live branch.
                if ("0".equals(userListBean.getAnchor_is_live())) {
                    ivUserAvatarState.setVisibility(View.VISIBLE);
                    lottieUserAvatarState.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState);
                } else {
                    // Live rows show the looping Lottie view and start the scale animation on the
                    // avatar. Both state views are set in every branch, so at most one of them is
                    // visible.
                    ivUserAvatarState.setVisibility(View.INVISIBLE);
                    lottieUserAvatarState.setVisibility(View.VISIBLE);
                    //设置assets文件下的文件夹名
                    lottieUserAvatarState.setImageAssetsFolder("images");
                    //设置动画的json文件
                    lottieUserAvatarState.setAnimation("user_living.json");
                    //设置播放方式，RESTART是从开头开始
                    lottieUserAvatarState.setRepeatMode(ValueAnimator.RESTART);
                    //动画无限循环
                    lottieUserAvatarState.setRepeatCount(ValueAnimator.INFINITE);
                    // 开启动画
                    lottieUserAvatarState.playAnimation();
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.live_icon_scale);//生成一个动画的实例
                    ivUserAvatarIcon.setAnimation(animation);//去把组件关联上这个动画
                    animation.start();//开始动画
                }
            } else {
                // With no room id, both state views become INVISIBLE rather than GONE, so they
                // keep their space in the avatar layout.
                ivUserAvatarState.setVisibility(View.INVISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
            }
            //显示观众等级
            if (!TextUtil.isEmpty(userListBean.getUser_level()) && !"0".equals(userListBean.getUser_level())) {
                // The audience badge is hidden unless the level is non-empty and not "0". For
                // example, "0" hides it and "5" shows 5.
                constraintLayoutAudienceLevel.setVisibility(View.VISIBLE);
                tvLiveAudienceLevel.setText(userListBean.getUser_level());
            } else {
                constraintLayoutAudienceLevel.setVisibility(View.GONE);
            }
            //显示主播等级
            if (!TextUtil.isEmpty(userListBean.getAnchor_level()) && !"0".equals(userListBean.getAnchor_level())) {
                // The anchor badge uses the same rule with the anchor level.
                constraintLayoutAnchorLevel.setVisibility(View.VISIBLE);
                tvLiveAnchorLevel.setText(userListBean.getAnchor_level());
            } else {
                constraintLayoutAnchorLevel.setVisibility(View.GONE);
            }

            // The handler captures i from this bind, so a tap reports the position the row was
            // last bound at. onSimpleItemListener is read at tap time, so a listener set after
            // binding still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSimpleItemListener != null) {
                        onSimpleItemListener.onItemListener(i);
                    }
                }
            });
            // The avatar gets its own handler reporting the same position, because a view with a
            // click listener takes the taps that would otherwise reach the row.
            ivUserAvatarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSimpleItemListener != null) {
                        onSimpleItemListener.onItemListener(i);
                    }
                }
            });
        }
    }
}
