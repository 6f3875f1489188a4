/*
 * Binds each reported dynamic of a shared list into a review row. A row shows the writer's head
 * picture, name, sex, age and role, the text and topic, either the video cover or the picture
 * grid, the counters, and a nested list of report reasons fed to a WarningItemAdapter. Views are
 * created once per holder and refilled by DynamicHolder.setData on every bind, so each bind sets
 * text and visibility again instead of relying on what a reused holder showed before. Playback is
 * not done here but forwarded to a DynamicRecyclerAdapter built over the same list, so the host
 * passes positions of this list to tryToPlayVideo and calls releasePlayer when done. The admin
 * listener's presence is read at bind time.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dinuscxj.ellipsize.EllipsizeTextView;
import com.lzy.ninegrid.NineGridView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.bean.SinglePictureParameter;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.kt.adapter.WarningItemAdapter;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.NineGridUtils;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.ralbedex.shengmo.view.roundview.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The reported dynamics that an admin reviews: each dynamic as the feed shows it (writer, text,
 * pictures or a video's cover, time, counters) with the reasons it was reported, and the admin
 * mark that opens the review menu (setOnAdminClickListener). A tap opens the dynamic, the head
 * picture its writer.
 */
public class DynamicReportAdapter extends RecyclerView.Adapter<DynamicReportAdapter.DynamicHolder> {

    private final Context context;
    private final List<DynamicListData.DataBean> dynamicList;
    /**
     * Shared by all rows and handed, with the row position, to NineGridUtils.loadPic; this class
     * never reads it, so whatever that helper keeps in it lives as long as the adapter.
     */
    private final Map<Integer, SinglePictureParameter> map = new HashMap<>();
    /**
     * Built on the very same list object as this adapter, so a position here names the same
     * dynamic there; it is never attached to a RecyclerView in this class and serves only
     * tryToPlayVideo and releasePlayer.
     */
    private final DynamicRecyclerAdapter videoRows;
    /**
     * While null, every row bound hides the admin mark; setting it later shows the mark only on
     * rows bound after that.
     */
    private OnSimpleItemListener onAdminClickListener;

    public DynamicReportAdapter(Context context, List<DynamicListData.DataBean> dynamicList) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.videoRows = new DynamicRecyclerAdapter(context, dynamicList, 2000, "");
    }

    public void setOnAdminClickListener(OnSimpleItemListener listener) {
        this.onAdminClickListener = listener;
    }

    /** Plays the video of the row at position, muted, as the feed does. */
    public void tryToPlayVideo(RecyclerView recyclerView, int position, String playUrl) {
        videoRows.tryToPlayVideo(recyclerView, position, playUrl);
    }

    /** Stops that video and frees its player and surface; the host calls it when its list goes away. */
    public void releasePlayer() {
        videoRows.releasePlayer();
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only inflation happens here; all binding is done in setData so that recycled holders are
        // fully refilled.
        return new DynamicHolder(LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_report, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so the host must call the notify methods
        // after it changes that list.
        return dynamicList.size();
    }

    /**
     * Maps null to an empty string so every setText in setData gets a real value; for example a
     * dynamic with no addtime shows a blank time.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    /**
     * GONE rather than INVISIBLE, so hidden parts take no space and the row shrinks; since each
     * call sets the state outright, a reused row never keeps a stale visibility.
     */
    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {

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
        ImageView ivLayoutUserNormalInfoAuthVideo;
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
        ImageView ivItemDynamicReadCount;
        TextView itemListviewDynamicReadcount;
        TextView tvItemDynamicTopic;
        LinearLayout llItemDynamicTopic;
        EllipsizeTextView itemDynamicListviewIntro;
        NineGridView itemDynamicNineGrid;
        NineGridViewWrapper itemDynamicPic;
        ImageView videoCoverImg;
        ImageView playBtn;
        TextureView videoCoverTexture;
        ImageView ivRoundCover;
        RoundRelativeLayout videoPlayerLayout;
        FrameLayout itemDynamicLayouPic;
        ImageView ivDynamicListviewDistance;
        TextView itemDynamicListviewDistance;
        TextView itemDynamicListviewTime;
        TextView itemDynamicListviewZan;
        TextView itemDynamicListviewPinglun;
        TextView itemDynamicListviewDashang;
        TextView itemDynamicListviewTuiding;
        LinearLayout llItemDynamicTopping;
        TextView itemDynamicListviewTopping;
        TextView itemDynamicListviewLlcomentoneName;
        TextView itemDynamicListviewLlcomentoneContent;
        LinearLayout itemDynamicListviewLlcomentone;
        TextView itemDynamicListviewLlcomenttwoName;
        TextView itemDynamicListviewLlcomenttwoContent;
        LinearLayout itemDynamicListviewLlcomenttwo;
        LinearLayout itemDynamicListviewMore;
        LinearLayout itemDynamicListviewLl;
        LinearLayout llAdminmarke;
        TextView tvLikeLiar;
        LinearLayout llLinkUser;
        TextView tvLinkUserState;
        ImageView ivTopping;
        LinearLayout llPayDynamic;
        TextView tvPayDynamic;
        LinearLayout llRewardDynamic;
        TextView tvRewardDynamic;
        TextView tvPayDynamicMessage;
        ImageView ivRewardDynamic;
        FrameLayout flRewardDynamic;
        LinearLayout llItemDynamicRewardComment;
        TextView tvItemDynamicRewardComment;
        ImageView ivItemDynamicThumbUp;
        LinearLayout llItemDynamicThumbUp;
        LinearLayout llItemDynamicComment;
        LinearLayout llItemDynamicPushTop;
        LinearLayout llItemDynamicGift;
        ImageView ivExposure;
        TextView tvItemOriginal;
        TextView tvItemAsk;
        ImageView ivAskVip;
        TextView tvTopicDesc;
        TextView tvJoinTopic;
        LinearLayout llReport;
        RecyclerView rvReport;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The reasons list needs a layout manager before an adapter can lay out its rows; it
            // is set once here so each bind only swaps the adapter.
            rvReport.setLayoutManager(new LinearLayoutManager(context));
        }

        void setData(int position) {
            // The lambdas below capture this bean and position, so a click acts on the dynamic
            // shown when the row was last bound.
            DynamicListData.DataBean m = dynamicList.get(position);
            tvLayoutUserNormalInfoName.setText(nn(m.getNickname()));
            ImageLoader.loadCircleImage(context, m.getHead_pic(), ivUserAvatarIcon, R.drawable.default_head);
            // Only the head picture opens the writer's profile; a tap elsewhere in the row reaches
            // the itemView listener set at the end.
            ivUserAvatarIcon.setOnClickListener(v -> UserInfoActivity.start(context, m.getUid()));
            NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, m.getSex());
            tvLayoutUserNormalInfoAge.setText(nn(m.getAge()));
            tvLayoutUserNormalInfoRole.setText(nn(m.getRole()));
            NormalUtilKt.showRoleBg(tvLayoutUserNormalInfoRole, m.getRole());
            // The lock shows only when is_hidden is exactly the string "1"; null or any other
            // value hides it.
            show(ivLock, "1".equals(m.getIs_hidden()));
            show(itemDynamicListviewIntro, !TextUtils.isEmpty(m.getContent()));
            itemDynamicListviewIntro.setText(nn(m.getContent()));
            // A missing or empty topic hides the whole topic block and blanks its text, so a
            // reused row shows no earlier topic.
            boolean topic = !TextUtils.isEmpty(m.getTopictitle());
            show(llItemDynamicTopic, topic);
            tvItemDynamicTopic.setText(topic ? m.getTopictitle() : "");
            // A video shows its cover; pictures go to the grid (one picture large).
            boolean video = !TextUtils.isEmpty(m.getCoverUrl());
            // A null picture list counts as empty so the checks below need no null tests; a
            // non-empty coverUrl wins even when pictures are also present.
            List<String> pics = m.getPic() == null ? new ArrayList<>() : m.getPic();
            // The outer frame shows when there is a video or at least one picture. Example: no
            // coverUrl and three pictures gives the frame visible, player and play button gone,
            // and the grid filled by loadPic. With neither, the frame is gone and its children's
            // state no longer matters.
            show(itemDynamicLayouPic, video || !pics.isEmpty());
            show(videoPlayerLayout, video);
            show(playBtn, video);
            if (video) {
                // Both picture views are hidden because a recycled row may still hold a previous
                // dynamic's pictures.
                show(itemDynamicNineGrid, false);
                show(itemDynamicPic, false);
                NormalUtilKt.loadUrlPic(videoCoverImg, m.getCoverUrl());
            } else if (!pics.isEmpty()) {
                // Visibility of the grid and the single picture is not set in this branch;
                // NineGridUtils.loadPic receives both views along with the shared map and the
                // position.
                NineGridUtils.loadPic(context, map, position, m, pics, itemDynamicNineGrid, itemDynamicPic);
            }
            itemDynamicListviewTime.setText(nn(m.getAddtime()));
            itemDynamicListviewZan.setText(nn(m.getLaudnum()));
            itemDynamicListviewPinglun.setText(nn(m.getComnum()));
            itemDynamicListviewDashang.setText(nn(m.getRewardnum()));
            itemDynamicListviewTuiding.setText(nn(m.getTopnum()));
            // Why it was reported
            List<String> reports = m.getReportArr() == null ? new ArrayList<>() : m.getReportArr();
            show(llReport, !reports.isEmpty());
            // A fresh WarningItemAdapter on each bind keeps the nested list matched to this row's
            // reasons.
            rvReport.setAdapter(new WarningItemAdapter(context, reports));
            show(llAdminmarke, onAdminClickListener != null);
            // The listener is checked again at tap time because it can be replaced or cleared
            // after the row was bound.
            llAdminmarke.setOnClickListener(v -> {
                // The row's index in the list (a header before the rows does not count).
                if (onAdminClickListener != null) onAdminClickListener.onItemListener(position);
            });
            // Any tap outside the head picture and the admin mark opens the dynamic's detail page
            // by its did.
            itemView.setOnClickListener(v -> NewDynamicDetailActivity.start(context, m.getDid()));
        }
    }
}
