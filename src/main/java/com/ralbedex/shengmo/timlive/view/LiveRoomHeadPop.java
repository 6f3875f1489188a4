/*
 * A popup card at the bottom of the screen for the user named in a TimCustomMessage. The
 * constructor finds the views, decides which buttons show from the message and the app's own uid
 * and admin flag, wires the clicks, then calls refreshData. refreshData fetches the user's details
 * and writes the name, id, avatar, sex and age, and follow state. followState and nickname stay at
 * 0 and empty until refreshData succeeds, so a tap before that passes those starting values on.
 * Follow and report leave the card open, while @ and manage close it first.
 */
package com.ralbedex.shengmo.timlive.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo;
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage;

import razerdp.basepopup.BasePopupWindow;

/**
 * The card of a user in a live room (type "anchor": opened by the anchor, "audience": by a
 * viewer): avatar, name, sex and age, and follow, @, report; on the anchor's own card an admin
 * gets the manage button.
 */
public class LiveRoomHeadPop extends BasePopupWindow {

    /**
     * onFollow receives the follow button itself and the state refreshData last read, so the
     * handler can update that button.
     */
    public interface OnPopOperateListener {
        void onFollow(TextView tvFollow, int followState, String uid);

        void onAt(String uid, String name);

        void onReport(String uid);
    }

    /**
     * Called only from the manage button.
     */
    public interface OnLiveRoomHeadPopListener {
        void doAnchorManger(String uid);
    }

    private final TimCustomMessage message;
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvId;
    private final TextView tvFollow;
    private OnPopOperateListener operateListener;
    private OnLiveRoomHeadPopListener headPopListener;
    /**
     * follow_state parsed by the last successful refresh; 0 before that, or when the value does
     * not parse.
     */
    private int followState;
    /**
     * Passed to onAt; empty until refreshData succeeds.
     */
    private String nickname = "";

    public LiveRoomHeadPop(Context context, TimCustomMessage message, String type) {
        super(context);
        this.message = message;
        setPopupGravity(Gravity.BOTTOM);
        ivIcon = findViewById(R.id.iv_pop_live_head_icon);
        tvName = findViewById(R.id.tv_pop_live_head_name);
        tvId = findViewById(R.id.tv_pop_live_head_id);
        tvFollow = findViewById(R.id.tv_pop_live_head_follow);
        View tvAt = findViewById(R.id.tv_pop_live_head_at);
        View tvReport = findViewById(R.id.tv_pop_live_head_report);
        View tvManage = findViewById(R.id.tv_pop_live_head_manage);
        // mine means the card shows the app's own user, so follow, @ and report are hidden.
        boolean mine = MyApp.uid.equals(message.getUid());
        NormalUtilKt.showWith(tvFollow, !mine);
        NormalUtilKt.showWith(tvAt, !mine);
        NormalUtilKt.showWith(tvReport, !mine);
        // The user counts as admin if the message marks them so or the app user is one. Manage
        // also needs a viewer's card showing the room's anchor. For example, type "audience" with
        // is_admin "1" and uid equal to anchor_uid shows the button; the same message with type
        // "anchor" hides it.
        boolean admin = "1".equals(message.getIs_admin()) || "1".equals(MyApp.isAdmin);
        NormalUtilKt.showWith(tvManage, "audience".equals(type) && admin
                && message.getUid().equals(message.getAnchor_uid()));
        // followState is read at tap time, so the listener gets the state from the latest refresh.
        tvFollow.setOnClickListener(v -> {
            if (operateListener != null) operateListener.onFollow(tvFollow, followState, message.getUid());
        });
        tvAt.setOnClickListener(v -> {
            dismiss();
            if (operateListener != null) operateListener.onAt(message.getUid(), nickname);
        });
        tvReport.setOnClickListener(v -> {
            if (operateListener != null) operateListener.onReport(message.getUid());
        });
        tvManage.setOnClickListener(v -> {
            dismiss();
            if (headPopListener != null) headPopListener.doAnchorManger(message.getUid());
        });
        refreshData();
    }

    /** Reads the card again, so the follow button shows the state the server holds now. */
    public void refreshData() {
        // Each call sends a new request, and every answer writes the same views, so the last one
        // to arrive wins.
        HttpHelper.getInstance().getAnchorInfo(message.getUid(), new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                LiveRoomInfo info = GsonUtil.GsonToBean(data, LiveRoomInfo.class);
                // Data that does not parse leaves the card as it was.
                if (info == null || info.getData() == null) return;
                LiveRoomInfo.DataBean user = info.getData();
                nickname = user.getNickname();
                tvName.setText(nickname);
                // The id line shows the message's uid, not a field of the response.
                tvId.setText(getContext().getString(R.string.live_head_id, message.getUid()));
                ImageLoader.loadImage(getContext(), user.getHead_pic(), ivIcon);
                // The name's parent view is passed as the root for the sex and age display.
                NormalUtilKt.initSexAndAge((View) tvName.getParent(), user.getSex(), user.getAge());
                followState = parseState(user.getFollow_state());
                // 2 and 4 are "not followed" in the rooms' reading of follow_state.
                boolean followed = followState != 2 && followState != 4;
                // Any state other than 2 or 4 reads as followed, 0 included: "3" shows followed,
                // "2" shows follow.
                tvFollow.setText(followed ? R.string.live_followed : R.string.follow);
                tvFollow.setSelected(followed);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    /**
     * Text that is not an integer, and null as well, gives 0.
     */
    private static int parseState(String state) {
        try {
            return Integer.parseInt(state);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Either listener may stay unset, because each click checks it for null.
     */
    public void setOnPopOperateListener(OnPopOperateListener listener) {
        operateListener = listener;
    }

    public void setOnLiveRoomHeadPopListener(OnLiveRoomHeadPopListener listener) {
        headPopListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_live_room_head);
    }
}
