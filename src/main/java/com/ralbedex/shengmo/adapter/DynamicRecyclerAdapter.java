/*
 * Binds DynamicListData.DataBean items into RecyclerView rows and handles the row actions that
 * change an item in place. DynamicHolder.setData draws a row from the item at its position. The
 * action helpers (thumbUp, showGiftPanel, showTopCardPop, showToppingPop, refreshCurrentDynamic)
 * edit the shared bean and then find its index again with indexOf to redraw just that row.
 * goToDetail records mCurrentIndex, so a later refreshCurrentDynamic reloads that dynamic. One
 * MediaPlayer and one Surface are shared across rows: tryToPlayVideo replaces them and
 * releasePlayer frees them.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dinuscxj.ellipsize.EllipsizeTextView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.DynamicDetailData;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.bean.FastDynamicBean;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.eventbus.DynamicEvent;
import com.ralbedex.shengmo.kt.ui.view.DynamicToppingCardUsePop;
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2;
import com.ralbedex.shengmo.kt.ui.view.ninegridview.NineGridView;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.PushTopCardPop;
import com.ralbedex.shengmo.view.roundview.RoundRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a dynamics list (feeds, a topic's dynamics, collections, paid ones, the review lists).
 * A row shows the author, the text, the pictures or the video cover (a video plays muted in its row
 * when the host calls tryToPlayVideo), the topic, place and time, and the like / comment / reward
 * counters. Tapping opens the detail; with an @ listener set, tapping picks the row instead. The
 * reward, push-top and topping buttons open the gift panel, the push-top and the topping card pops.
 * type: "1" feeds, "2" and "10" review lists (admin menu), "3" one's own or paid dynamics,
 * "4" the dynamics under a detail; retcode 2000 means distances may be shown.
 */
public class DynamicRecyclerAdapter extends RecyclerView.Adapter<DynamicRecyclerAdapter.DynamicHolder> {

    private final Context context;
    private final List<DynamicListData.DataBean> dynamicList;
    private final int retcode;
    /**
     * Never null, because a null argument becomes "", so comparisons with type and topicId never
     * throw.
     */
    private final String type;
    /**
     * The topic whose list this is; rows of that topic hide their own topic label. It is empty
     * outside a topic list.
     */
    private final String topicId;
    /** The row the last action was on (refreshCurrentDynamic reloads it). */
    private int mCurrentIndex = 0;
    private AdminListener adminListener;
    /**
     * When set, a row tap reports the position to this listener instead of opening the detail.
     */
    private OnDynamicAtListener onDynamicAtListener;
    private MediaPlayer videoPlayer;
    private Surface videoSurface;
    /**
     * The URL of the video last asked for. A matching request makes tryToPlayVideo return early.
     */
    private String currentPlayUrl = "";

    public interface AdminListener {
        void doAdminClick(int position);
    }

    public interface OnDynamicAtListener {
        void OnDynamicAt(int position);
    }

    public DynamicRecyclerAdapter(Context context, List<DynamicListData.DataBean> dynamicList, int retcode, String type) {
        // Passes an empty topic id, so no row hides its topic label.
        this(context, dynamicList, retcode, type, "");
    }

    public DynamicRecyclerAdapter(Context context, List<DynamicListData.DataBean> dynamicList, int retcode, String type, String topicId) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.retcode = retcode;
        this.type = type == null ? "" : type;
        this.topicId = topicId == null ? "" : topicId;
    }

    public void setAdminListener(AdminListener adminListener) {
        this.adminListener = adminListener;
        // Redraws every row because the admin menu's visibility depends on whether this listener
        // is set.
        notifyDataSetChanged();
    }

    public void setOnDynamicAtListener(OnDynamicAtListener onDynamicAtListener) {
        // No redraw is needed because the listener is read at click time.
        this.onDynamicAtListener = onDynamicAtListener;
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_recycler, parent, false);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return dynamicList == null ? 0 : dynamicList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the dynamic id. A numeric did such as "1024" gives 1024, a non-numeric one
        // gives its hashCode, and a null one gives the position.
        String did = dynamicList.get(position).getDid();
        try {
            return did == null ? position : Long.parseLong(did);
        } catch (NumberFormatException e) {
            return did.hashCode();
        }
    }

    /** The first fields of a row, handed to the detail so they show before it loads. */
    public FastDynamicBean buildFastDynamic(int position) {
        // Every string goes through orEmpty and null lists become empty ones, so the detail gets
        // no nulls; the numeric online state is turned into text, so 1 becomes "1".
        DynamicListData.DataBean bean = dynamicList.get(position);
        FastDynamicBean fast = new FastDynamicBean();
        fast.setDid(orEmpty(bean.getDid()));
        fast.setUid(orEmpty(bean.getUid()));
        fast.setNickname(orEmpty(bean.getNickname()));
        fast.setHead_pic(orEmpty(bean.getHead_pic()));
        fast.setSex(orEmpty(bean.getSex()));
        fast.setAge(orEmpty(bean.getAge()));
        fast.setRole(orEmpty(bean.getRole()));
        fast.setRole_url(orEmpty(bean.getRole_url()));
        fast.setRole_frame(orEmpty(bean.getRole_frame()));
        fast.setOnlineState(String.valueOf(bean.getOnlinestate()));
        fast.setContent(orEmpty(bean.getContent()));
        fast.setPay_dynamic(orEmpty(bean.getPay_dynamic()));
        fast.setPay_tip(orEmpty(bean.getPay_tip()));
        fast.setPic(bean.getPic() == null ? new ArrayList<>() : bean.getPic());
        fast.setSypic(bean.getSypic() == null ? new ArrayList<>() : bean.getSypic());
        fast.setPlay_url(orEmpty(bean.getPlayUrl()));
        fast.setCover_url(orEmpty(bean.getCoverUrl()));
        fast.setWealth_val(orEmpty(bean.getWealth_val()));
        fast.setCharm_val(orEmpty(bean.getCharm_val()));
        return fast;
    }

    private void goToDetail(int position) {
        // Remembered before leaving, so refreshCurrentDynamic later reloads this row's dynamic.
        mCurrentIndex = position;
        NewDynamicDetailActivity.start(context, dynamicList.get(position).getDid(), buildFastDynamic(position));
    }

    /** Likes a row's dynamic once; the lists hear of it through DynamicEvent. */
    private void thumbUp(int position) {
        DynamicListData.DataBean bean = dynamicList.get(position);
        // Only an empty or "0" laudstate counts as not liked. Any other value returns without a
        // request, so an already-liked dynamic is not liked again from this row.
        if (!"0".equals(bean.getLaudstate()) && !TextUtils.isEmpty(bean.getLaudstate())) {
            return;
        }
        HttpHelper.getInstance().thumbUpDynamic(bean.getDid(), new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // The count is raised locally rather than reloaded: laudnum "7" becomes "8", and
                // an unparsable count counts as 0 and becomes "1".
                int count = toInt(bean.getLaudnum()) + 1;
                bean.setLaudstate("1");
                bean.setLaudnum(String.valueOf(count));
                // The index is looked up again because the list may have changed during the
                // request. If the bean is gone, no row is redrawn and no event is posted.
                int index = dynamicList.indexOf(bean);
                if (index >= 0) {
                    notifyItemChanged(index);
                    EventBus.getDefault().post(new DynamicEvent(index, 1, count));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    /** The gift panel of a row's dynamic; the gifts sent add to its reward count. */
    private void showGiftPanel(DynamicListData.DataBean bean) {
        GiftPanelPop2 pop = new GiftPanelPop2(context, 1, bean.getDid(), orEmpty(bean.getUid()));
        pop.setOnGiftSendSucListener((giftId, count) -> {
            // The reported count is added to the reward count; for example, rewardnum "3" plus 2
            // gives "5".
            bean.setRewardnum(String.valueOf(toInt(bean.getRewardnum()) + count));
            notifyItemChanged(dynamicList.indexOf(bean));
        });
        pop.showPopupWindow();
    }

    /** Pushes a row's dynamic up with push-top cards; the cards used add to its push-top count. */
    private void showTopCardPop(DynamicListData.DataBean bean) {
        // The pop receives the row's current index as well as the dynamic id.
        PushTopCardPop pop = new PushTopCardPop(context, bean.getDid(), dynamicList.indexOf(bean));
        pop.setOnPushTopCardSuccessListener((count, alls) -> {
            // topnum grows by the count the pop reports; for example, "2" plus 1 gives "3".
            bean.setTopnum(String.valueOf(toInt(bean.getTopnum()) + count));
            notifyItemChanged(dynamicList.indexOf(bean));
        });
        pop.showPopupWindow();
    }

    /** Tops a row's dynamic with topping cards; the cards used add to its topping count. */
    private void showToppingPop(DynamicListData.DataBean bean) {
        DynamicToppingCardUsePop pop = new DynamicToppingCardUsePop(context, bean.getDid());
        pop.setOnToppingCardListener(count -> {
            // zdnum grows the same way by the count the pop reports, and only this row is redrawn.
            bean.setZdnum(String.valueOf(toInt(bean.getZdnum()) + count));
            notifyItemChanged(dynamicList.indexOf(bean));
        });
        pop.showPopupWindow();
    }

    /**
     * Reloads one dynamic from the server and copies the fields that a purchase or an opened
     * reward can change into the list item.
     */
    public void refreshCurrentDynamic() {
        // Does nothing when the list is null or the remembered index lies past its end, for
        // example after the list shrank.
        if (dynamicList == null || dynamicList.size() <= mCurrentIndex) return;
        // The item is captured now, so the reply updates this bean even if the list changes
        // meanwhile.
        DynamicListData.DataBean item = dynamicList.get(mCurrentIndex);
        HttpHelper.getInstance().getDynamicDetail(item.getDid(), new HttpListener() {
            @Override
            public void onSuccess(String response) {
                DynamicDetailData detail = GsonUtil.GsonToBean(response, DynamicDetailData.class);
                // A reply that does not parse, or has no data part, leaves the item unchanged.
                if (detail == null || detail.getData() == null) return;
                DynamicDetailData.DataBean d = detail.getData();
                item.setPlayUrl(d.getPlayUrl());
                item.setPay_dynamic(d.getPay_dynamic());
                item.setPic(d.getPic());
                item.setSypic(d.getSypic());
                item.setContent(d.getContent());
                item.setIs_likeliar(d.getIs_likeliar());
                item.setTopnum(d.getTopnum());
                item.setBeans(d.getBeans());
                // The detail's laudstate is stored as its text form, which is the form that
                // thumbUp and setData compare.
                item.setLaudstate(String.valueOf(d.getLaudstate()));
                item.setLaudnum(d.getLaudnum());
                // The list item's reward_tip is filled from the detail's reward_tip_1.
                item.setReward_tip(d.getReward_tip_1());
                item.setDy_reward_status(d.getDy_reward_status());
                // The index is found again by identity, and the row is redrawn only if the item is
                // still in the list.
                int index = dynamicList.indexOf(item);
                if (index >= 0) notifyItemChanged(index);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    /**
     * Plays a video row muted and looping in its own TextureView; a repeated call for the same
     * address does nothing, another row's video stops.
     */
    public void tryToPlayVideo(RecyclerView recyclerView, int position, String playUrl) {
        // Returns at once for an empty URL or for the URL already asked for, so repeated calls for
        // the same video do not restart it.
        if (TextUtils.isEmpty(playUrl) || currentPlayUrl.equals(playUrl)) return;
        if (recyclerView.getLayoutManager() == null) return;
        // The row must be laid out; findViewByPosition gives null for a position with no view, and
        // then nothing plays.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return;
        // Recorded before the surface check, which clears it again when no surface is available.
        currentPlayUrl = playUrl;
        TextureView textureView = itemView.findViewById(R.id.video_cover_texture);
        ImageView coverImg = itemView.findViewById(R.id.video_cover_img);
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        if (surfaceTexture == null) {
            // Not drawn yet: the next scroll asks again.
            currentPlayUrl = "";
            return;
        }
        // Frees the previous player and surface, which stops another row's video, before building
        // the new player.
        releasePlayer();
        videoPlayer = new MediaPlayer();
        try {
            videoSurface = new Surface(surfaceTexture);
            videoPlayer.setSurface(videoSurface);
            videoPlayer.setDataSource(playUrl);
            videoPlayer.setVolume(0f, 0f);
            videoPlayer.setLooping(true);
            // The cover image stays over the texture until the video is prepared and is hidden
            // just before playback starts.
            videoPlayer.setOnPreparedListener(mp -> {
                coverImg.setVisibility(View.GONE);
                mp.start();
            });
            videoPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // Cleared so the same URL can be tried again after a failure.
            currentPlayUrl = "";
            releasePlayer();
        }
    }

    /** Stops the video playing and frees its player and surface; the host calls it when its list goes away. */
    public void releasePlayer() {
        // currentPlayUrl keeps its value here; within this class only tryToPlayVideo clears it,
        // when a start cannot proceed.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Turns a count into a number and treats null or text that does not parse as 0. For example, "
     * 12 " gives 12, and "abc" gives 0.
     */
    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Hidden views use GONE, so they take no space in the row.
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
        NineGridView nineGridView;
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
        LinearLayout llItemAddress;
        TextView tvItemAddress;
        RecyclerView rvDynamicTopic;
        View layoutUserVal;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the item at the bound position and sets each part it uses on every call, so a
         * recycled holder does not show its previous item's state.
         */
        void setData(int position) {
            DynamicListData.DataBean m = dynamicList.get(position);
            // Author
            tvLayoutUserNormalInfoName.setText(orEmpty(m.getNickname()));
            ImageLoader.loadCircleImage(context, m.getHead_pic(), ivUserAvatarIcon, R.mipmap.morentouxiang);
            // The online dot shows for any nonzero online state.
            show(ivUserAvatarOnline, m.getOnlinestate() != 0);
            NormalUtilKt.showUserIdentity(ivUserAvatarLevel, m.getRole_url());
            show(ivLayoutUserNormalInfoAuthPic, "1".equals(m.getRealname()));
            show(ivLayoutUserNormalInfoAuthCard, "1".equals(m.getRealids()));
            show(ivLayoutUserNormalInfoAuthVideo, "1".equals(m.getVideo_auth_status()));
            NormalUtilKt.showSexImg(ivLayoutUserNormalInfoSex, m.getSex());
            tvLayoutUserNormalInfoAge.setText(orEmpty(m.getAge()));
            tvLayoutUserNormalInfoRole.setText(orEmpty(m.getRole()));
            NormalUtilKt.showRoleBg(tvLayoutUserNormalInfoRole, m.getRole());
            boolean audienceLevel = NormalUtilKt.isNotEmptyNum(m.getUser_level());
            show(constraintLayoutAudienceLevel, audienceLevel);
            tvLiveAudienceLevel.setText(audienceLevel ? m.getUser_level() : "");
            boolean anchorLevel = NormalUtilKt.isNotEmptyNum(m.getAnchor_level());
            show(constraintLayoutAnchorLevel, anchorLevel);
            tvLiveAnchorLevel.setText(anchorLevel ? m.getAnchor_level() : "");
            show(llLayoutUserNormalInfoWealth, NormalUtilKt.isNotEmptyNum(m.getWealth_val()));
            tvLayoutUserNormalInfoWealth.setText(orEmpty(m.getWealth_val()));
            show(llLayoutUserNormalInfoCharm, NormalUtilKt.isNotEmptyNum(m.getCharm_val()));
            tvLayoutUserNormalInfoCharm.setText(orEmpty(m.getCharm_val()));
            // Marks: pushed to the top, recommended, pinned, hidden (own or admin)
            show(ivTop, NormalUtilKt.isNotEmptyNum(m.getTopnum()));
            show(ivTopping, NormalUtilKt.isNotEmptyNum(m.getZdnum()));
            show(ivRecommend, NormalUtilKt.isNotEmptyNum(m.getRecommend()));
            // In lists of type "3", the pin shows only for a dynamic with stickstate "1" whose
            // author is the current user (MyApp.uid). Elsewhere it follows recommendall.
            show(ivDing, "3".equals(type) ? "1".equals(m.getStickstate()) && MyApp.uid.equals(m.getUid())
                    : NormalUtilKt.isNotEmptyNum(m.getRecommendall()));
            // The hidden mark appears only to the author or, when MyApp.isAdmin is "1", to an
            // admin.
            show(ivLock, "1".equals(m.getIs_hidden()) && (MyApp.uid.equals(m.getUid()) || "1".equals(MyApp.isAdmin)));
            boolean read = NormalUtilKt.isNotEmptyNum(m.getReadtimes());
            show(ivItemDynamicReadCount, read);
            show(itemListviewDynamicReadcount, read);
            // Large read counts are capped in the text: "123456" shows as "100000+", while "99999"
            // shows as it is.
            itemListviewDynamicReadcount.setText(toInt(m.getReadtimes()) > 99999 ? "100000+" : orEmpty(m.getReadtimes()));
            show(tvLikeLiar, "1".equals(m.getIs_likeliar()));
            // Text
            show(itemDynamicListviewIntro, !TextUtils.isEmpty(m.getContent()));
            itemDynamicListviewIntro.setText(orEmpty(m.getContent()));
            // Topic (not repeated inside that topic's own list)
            boolean topic = !TextUtils.isEmpty(m.getTopictitle()) && !topicId.equals(m.getTid());
            show(llItemDynamicTopic, topic);
            tvItemDynamicTopic.setText(topic ? m.getTopictitle() : "");
            llItemDynamicTopic.setOnClickListener(v -> TopicDynamicActivity.start(context, m.getTid(), m.getTopictitle()));
            // Pictures, or a video's cover
            boolean video = !TextUtils.isEmpty(m.getCoverUrl());
            // A video, or a single picture drawn in videoCoverImg, uses videoPlayerLayout; two or
            // more pictures go to nineGridView; itemDynamicPic is always hidden. For example,
            // three pictures with no cover show only the grid.
            List<String> pics = m.getPic() == null ? new ArrayList<>() : m.getPic();
            show(itemDynamicLayouPic, video || !pics.isEmpty());
            show(videoPlayerLayout, video || pics.size() == 1);
            show(nineGridView, !video && pics.size() > 1);
            show(itemDynamicPic, false);
            show(playBtn, video);
            // The texture shows only when there is a URL to play; it supplies the surface that
            // tryToPlayVideo draws on.
            show(videoCoverTexture, video && !TextUtils.isEmpty(m.getPlayUrl()));
            // Reset on each bind because playback hides the cover.
            videoCoverImg.setVisibility(View.VISIBLE);
            if (video) {
                NormalUtilKt.loadUrlPic(videoCoverImg, m.getCoverUrl());
            } else if (pics.size() == 1) {
                NormalUtilKt.loadUrlPic(videoCoverImg, pics.get(0));
            } else if (pics.size() > 1) {
                nineGridView.display(pics);
            }
            // Place and time
            boolean distance = retcode == 2000 && !"1".equals(m.getLocation_switch()) && !TextUtils.isEmpty(m.getDistance());
            show(itemDynamicListviewDistance, distance);
            itemDynamicListviewDistance.setText(distance ? m.getDistance() + "km" : "");
            show(ivDynamicListviewDistance, !distance);
            itemDynamicListviewTime.setText(orEmpty(m.getAddtime()));
            show(llItemAddress, false);
            // Counters
            itemDynamicListviewZan.setText(orEmpty(m.getLaudnum()));
            itemDynamicListviewPinglun.setText(orEmpty(m.getComnum()));
            itemDynamicListviewDashang.setText(orEmpty(m.getRewardnum()));
            itemDynamicListviewTuiding.setText(orEmpty(m.getTopnum()));
            itemDynamicListviewTopping.setText(orEmpty(m.getZdnum()));
            // Uses the same test as thumbUp: anything other than an empty value or "0" counts as
            // liked.
            ivItemDynamicThumbUp.setSelected(!TextUtils.isEmpty(m.getLaudstate()) && !"0".equals(m.getLaudstate()));
            // Two first comments
            List<DynamicListData.DataBean.ComArrBean> comments = m.getComArr();
            int count = comments == null ? 0 : comments.size();
            show(itemDynamicListviewLlcomentone, count > 0);
            show(itemDynamicListviewLlcomenttwo, count > 1);
            // The "more" link follows the total comment count, not the number of previews: comnum
            // "3" shows it even when only two previews arrived.
            show(itemDynamicListviewMore, toInt(m.getComnum()) > 2);
            if (count > 0) {
                itemDynamicListviewLlcomentoneName.setText(orEmpty(comments.get(0).getNickname()) + "：");
                itemDynamicListviewLlcomentoneContent.setText(orEmpty(comments.get(0).getContent()));
            }
            if (count > 1) {
                itemDynamicListviewLlcomenttwoName.setText(orEmpty(comments.get(1).getNickname()) + "：");
                itemDynamicListviewLlcomenttwoContent.setText(orEmpty(comments.get(1).getContent()));
            }
            // A paid dynamic shows its price
            boolean pay = "1".equals(m.getPay_dynamic());
            show(llPayDynamic, pay);
            tvPayDynamic.setText(pay ? orEmpty(m.getBeans()) : "");
            tvPayDynamicMessage.setText(pay ? orEmpty(m.getPay_tip()) : "");
            boolean reward = !TextUtils.isEmpty(m.getReward_tip());
            show(llRewardDynamic, reward);
            tvRewardDynamic.setText(reward ? m.getReward_tip() : "");
            show(llItemDynamicRewardComment, NormalUtilKt.isNotEmptyNum(m.getCommentrewardnum()));
            tvItemDynamicRewardComment.setText(orEmpty(m.getCommentrewardnum()));
            // The review lists' admin menu
            show(llAdminmarke, adminListener != null);
            llAdminmarke.setOnClickListener(v -> {
                // Reports the holder's position at the moment of the tap rather than the bound
                // one.
                if (adminListener != null) adminListener.doAdminClick(getAdapterPosition());
            });
            // Actions
            View.OnClickListener open = v -> {
                int pos = getAdapterPosition();
                // Falls back to the bound position when the holder has no adapter position at the
                // moment of the tap.
                if (pos == RecyclerView.NO_POSITION) pos = position;
                if (onDynamicAtListener != null) {
                    onDynamicAtListener.OnDynamicAt(pos);
                } else {
                    goToDetail(pos);
                }
            };
            itemView.setOnClickListener(open);
            itemDynamicLayouPic.setOnClickListener(open);
            itemDynamicListviewIntro.setOnClickListener(open);
            llItemDynamicComment.setOnClickListener(open);
            itemDynamicListviewMore.setOnClickListener(open);
            llItemDynamicThumbUp.setOnClickListener(v -> thumbUp(getAdapterPosition() == RecyclerView.NO_POSITION ? position : getAdapterPosition()));
            // These pops receive the bean itself, so their updates land on it even if its index
            // has moved.
            llItemDynamicGift.setOnClickListener(v -> showGiftPanel(m));
            llItemDynamicPushTop.setOnClickListener(v -> showTopCardPop(m));
            llItemDynamicTopping.setOnClickListener(v -> showToppingPop(m));
        }
    }
}
