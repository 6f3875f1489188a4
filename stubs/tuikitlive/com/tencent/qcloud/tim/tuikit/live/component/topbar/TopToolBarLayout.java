/*
 * Stand-in for component.topbar.TopToolBarLayout of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): the room's top bar as plain text views (anchor, follow, close,
 * counts, live time, notice, announcement, red envelopes, audience), each tap reported to the
 * room's delegate and listener.
 */
package com.tencent.qcloud.tim.tuikit.live.component.topbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TopToolBarLayout extends LinearLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mAnchorView;
    private final TextView mFollowView;
    private final TextView mAudienceNumberView;
    private final TextView mOnlineNumView;
    private final TextView mBeansView;
    private final TextView mRankView;
    private final TextView mTimeView;
    private final TextView mNoticeView;
    private final TextView mAnnouncementView;
    private final TextView mRedEnvelopesView;
    private final TextView mMarkView;
    private final TextView mAudienceView;
    private final List<String> mAudience = new ArrayList<>();
    private TRTCLiveRoomDef.LiveAnchorInfo mAnchorInfo = new TRTCLiveRoomDef.LiveAnchorInfo();
    private LiveAnnouncementBean.MessageBean mAnnouncement;
    private TopToolBarDelegate mDelegate;
    private OnTopToolBarListener mListener;
    private long mStartAt;
    private final Runnable mClock = new Runnable() {
        @Override
        public void run() {
            mTimeView.setText(UIUtil.formattedTime((SystemClock.elapsedRealtime() - mStartAt) / 1000));
            mHandler.postDelayed(this, 1000);
        }
    };

    public TopToolBarLayout(Context context) {
        this(context, null);
    }

    public TopToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout anchorRow = row();
        mAnchorView = text(anchorRow, "");
        mFollowView = text(anchorRow, "关注");
        mAudienceView = text(anchorRow, "");
        TextView close = text(anchorRow, "关闭");
        LinearLayout countRow = row();
        mAudienceNumberView = text(countRow, "");
        mOnlineNumView = text(countRow, "");
        mBeansView = text(countRow, "");
        mRankView = text(countRow, "");
        mTimeView = text(countRow, "");
        mNoticeView = text(this, "");
        mAnnouncementView = text(this, "");
        mRedEnvelopesView = text(this, "");
        mMarkView = text(this, "");
        mAnnouncementView.setVisibility(GONE);
        mRedEnvelopesView.setVisibility(GONE);

        mAnchorView.setOnClickListener(v -> { if (mDelegate != null) mDelegate.onClickAnchorAvatar(); });
        mFollowView.setOnClickListener(v -> { if (mDelegate != null) mDelegate.onClickFollow(mAnchorInfo); });
        close.setOnClickListener(v -> { if (mDelegate != null) mDelegate.onClickClose(); });
        mAudienceNumberView.setOnClickListener(v -> { if (mDelegate != null) mDelegate.onClickOnlineUser(); });
        mOnlineNumView.setOnClickListener(v -> { if (mDelegate != null) mDelegate.onClickOnlineNum(); });
        mAudienceView.setOnClickListener(v -> {
            if (mDelegate != null && !mAudience.isEmpty()) {
                TRTCLiveRoomDef.TRTCLiveUserInfo user = new TRTCLiveRoomDef.TRTCLiveUserInfo();
                user.userId = mAudience.get(0);
                mDelegate.onClickAudience(user);
            }
        });
        mBeansView.setOnClickListener(v -> { if (mListener != null) mListener.doRewardBeanClick(); });
        mRankView.setOnClickListener(v -> { if (mListener != null) mListener.doHourRankClick(); });
        mNoticeView.setOnClickListener(v -> { if (mListener != null) mListener.doLiveNoticeClick(); });
        mAnnouncementView.setOnClickListener(v -> { if (mListener != null && mAnnouncement != null) mListener.doAnnouncementClick(mAnnouncement); });
        mRedEnvelopesView.setOnClickListener(v -> { if (mListener != null) mListener.doLiveRedEnvelopesClick(0); });
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private TextView text(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setPadding(8, 4, 8, 4);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    public void setTopToolBarDelegate(TopToolBarDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnTopToolBarListener(OnTopToolBarListener listener) {
        mListener = listener;
    }

    public void setAnchorInfo(TRTCLiveRoomDef.LiveAnchorInfo anchorInfo) {
        mAnchorInfo = anchorInfo;
        mAnchorView.setText(anchorInfo.userName);
    }

    public TRTCLiveRoomDef.LiveAnchorInfo getAnchorInfo() {
        return mAnchorInfo;
    }

    public void setHasFollowed(boolean followed) {
        mFollowView.setVisibility(followed ? GONE : VISIBLE);
    }

    public void addAudienceListUser(List<String> users) {
        if (users != null) {
            for (String user : users) {
                if (!mAudience.contains(user)) {
                    mAudience.add(user);
                }
            }
        }
        mAudienceView.setText(mAudience.size() + "人");
    }

    /** The top-gift audience go to the front of the list. */
    public void setAudienceTopListUser(List<String> users) {
        if (users != null) {
            mAudience.removeAll(users);
            mAudience.addAll(0, users);
        }
        mAudienceView.setText(mAudience.size() + "人");
    }

    public void updateAudienceNumber(int number) {
        mAudienceNumberView.setText("观看 " + number);
    }

    public void updateOnlineNum(String number) {
        mOnlineNumView.setVisibility(VISIBLE);
        mOnlineNumView.setText("在线 " + number);
    }

    public void hideOnlineNum() {
        mOnlineNumView.setVisibility(GONE);
    }

    public void updateCurrentBeansCount(String beans) {
        mBeansView.setText("魔豆 " + beans);
    }

    public void updateContestNo(String rank) {
        mRankView.setText("时榜 " + rank);
    }

    public void hideRankView() {
        mRankView.setVisibility(GONE);
    }

    /** Counts the live time up from the given seconds (empty or unreadable counts as 0). */
    public void startDurationTime(String seconds) {
        long elapsed = 0;
        try {
            elapsed = TextUtils.isEmpty(seconds) ? 0 : Long.parseLong(seconds.trim());
        } catch (NumberFormatException ignored) {
        }
        mStartAt = SystemClock.elapsedRealtime() - elapsed * 1000;
        mHandler.removeCallbacks(mClock);
        mHandler.post(mClock);
    }

    public void updateDurationTime(String seconds) {
        startDurationTime(seconds);
    }

    public void removeCountDown() {
        mHandler.removeCallbacks(mClock);
    }

    public void updateLiveTitle(String title) {
        mNoticeView.setText(title);
    }

    public void refreshLiveNoticeTitle(String title) {
        mNoticeView.setText(title);
    }

    public void hideLiveNoticeView() {
        mNoticeView.setVisibility(GONE);
    }

    public void hideLiveNoticeViewWithClear() {
        mNoticeView.setVisibility(GONE);
    }

    public void showLiveNoticeViewWithClear() {
        mNoticeView.setVisibility(VISIBLE);
    }

    public void showLiveAnnouncement(LiveAnnouncementBean.MessageBean announcement) {
        mAnnouncement = announcement;
        boolean show = announcement != null && !TextUtils.isEmpty(announcement.getContent());
        mAnnouncementView.setVisibility(show ? VISIBLE : GONE);
        mAnnouncementView.setText(show ? announcement.getContent() : "");
    }

    public void showLiveRedEnvelopesView(List<LiveRedEnvelopesBean.DataBean> envelopes) {
        if (envelopes == null || envelopes.isEmpty()) {
            hideLiveRedEnvelopesView();
        } else {
            showLiveRedEnvelopesView(envelopes.get(0).getHead_pic(), envelopes.size());
        }
    }

    public void showLiveRedEnvelopesView(String url, int count) {
        mRedEnvelopesView.setVisibility(VISIBLE);
        mRedEnvelopesView.setText("红包 x" + count);
    }

    public void hideLiveRedEnvelopesView() {
        mRedEnvelopesView.setVisibility(GONE);
    }

    public void setUserMarkSign(String markSign) {
        mMarkView.setText(markSign);
    }

    public void startSignMarqueeAnim(String text) {
        mMarkView.setText(text);
    }

    public interface TopToolBarDelegate {
        void onClickAnchorAvatar();

        void onClickFollow(TRTCLiveRoomDef.LiveAnchorInfo anchorInfo);

        void onClickAudience(TRTCLiveRoomDef.TRTCLiveUserInfo audienceInfo);

        void onClickOnlineUser();

        void onClickOnlineNum();

        void onClickClose();

        void onClickGiftWall();

        void onClickTopRank();
    }

    public interface OnTopToolBarListener {
        void doAnnouncementClick(LiveAnnouncementBean.MessageBean messageBean);

        void doHourRankClick();

        void doLiveNoticeClick();

        void doLiveRedEnvelopesClick(int index);

        void doLiveRedEnvelopesShowResult(int index);

        void doRewardBeanClick();
    }
}
