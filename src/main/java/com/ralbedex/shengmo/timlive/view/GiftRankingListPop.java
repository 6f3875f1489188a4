/*
 * A dialog docked at the bottom and spanning the width, listing the hour ranking fetched for
 * anchorId, with a footer row for that anchor. onCreate sets the layout and window, binds views,
 * wires the list adapter and the send-gift button, and then requests the ranking. rankList is the
 * list the adapter shows, so the response is copied into it and the adapter is notified.
 * showLocalAnchor runs after a parsed success and after a failure, searching rankList for anchorId
 * to fill the footer. Both click paths dismiss the dialog before calling OnPopListener.
 */
package com.ralbedex.shengmo.timlive.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveRankBean;
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveRoomUserAdapter;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import kotlin.Unit;

/**
 * The hour ranking of the anchors: the list (a tap opens that anchor's room), and below it the
 * room's own anchor with its place and beans and the button that opens the gift panel.
 */
public class GiftRankingListPop extends Dialog {

    /**
     * The first call carries a ranked anchor's uid and room id from a tapped row; the second
     * carries no data and follows a tap on the footer's send-gift button.
     */
    public interface OnPopListener {
        void doPopTopAnchorClick(String uid, String roomId);

        void doPopAnchorClick();
    }

    /**
     * None of these views is assigned in the code here. onCreate uses tvItemLiveUserSendGift right
     * after ButterKnife.bind, so they have to be set by that point.
     */
    TextView ivItemLocal;
    ImageView iv_icon;
    ImageView itemIdentityIcon;
    TextView tv_name;
    LinearLayout llLayoutUserNormalInfoSexAge;
    ImageView ivLayoutUserNormalInfoSex;
    TextView tvUserNormalInfoSexAge;
    TextView tvLayoutUserNormalInfoRole;
    TextView tvLayoutUserNormalInfoWealth;
    ImageView ivLayoutUserNormalInfoCharm;
    TextView tvLayoutUserNormalInfoCharm;
    LinearLayout llLayoutUserNormalInfoCharm;
    LinearLayout llLayoutUserNormalInfoWealth;
    TextView tvItemLiveBeansCoin;
    ConstraintLayout constraintLayout;
    TextView tvItemLiveUserSendGift;

    private final String anchorId;
    /**
     * Created once and handed to the adapter, so it is refilled in place rather than replaced;
     * showLocalAnchor searches this same list.
     */
    private final List<LiveRankBean.DataBean> rankList = new ArrayList<>();
    private OnPopListener listener;

    /**
     * anchorId chooses both the ranking that is requested and the row that the footer shows.
     */
    public GiftRankingListPop(Context context, int themeResId, String anchorId) {
        super(context, themeResId);
        this.anchorId = anchorId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_pop_gift_ranking_list);
        // Dialog.getWindow may return null, so the gravity and size are applied only when a window
        // exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs after setContentView, so the layout's views exist when binding happens.
        ButterKnife.bind(this);
        RecyclerView rvRank = findViewById(R.id.rv_gift_ranking_list);
        rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        LiveRoomUserAdapter adapter = new LiveRoomUserAdapter(getContext(), rankList, true, null);
        // The lambda returns Unit.INSTANCE because the click callback is a Kotlin function type
        // called from Java.
        adapter.setOnUserClick(bean -> {
            dismiss();
            if (listener != null) listener.doPopTopAnchorClick(bean.getUid(), bean.getAnchor_room_id());
            return Unit.INSTANCE;
        });
        rvRank.setAdapter(adapter);
        tvItemLiveUserSendGift.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.doPopAnchorClick();
        });
        HttpHelper.getInstance().getHourRankList(anchorId, new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                LiveRankBean bean = GsonUtil.GsonToBean(data, LiveRankBean.class);
                // If the response does not parse, this returns before showLocalAnchor, so the list
                // and the footer keep what they had.
                if (bean == null || bean.getData() == null) return;
                // clear then addAll, because the adapter holds this same list object and must see
                // the change in place.
                rankList.clear();
                rankList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                showLocalAnchor();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure rankList still holds what it had before, so the footer reflects the
                // old contents or, if the list is empty, the unranked text.
                showLocalAnchor();
            }
        });
    }

    /** The room's anchor: its place in the hour list, or not ranked. */
    private void showLocalAnchor() {
        // The place is the index plus one: index 0 shows "1", index 4 shows "5". The first row
        // with a matching uid wins, and any later duplicate is ignored.
        for (int i = 0; i < rankList.size(); i++) {
            LiveRankBean.DataBean bean = rankList.get(i);
            // Because equals is called on anchorId, a row whose uid is null simply does not match.
            if (anchorId.equals(bean.getUid())) {
                ivItemLocal.setText(String.valueOf(i + 1));
                tv_name.setText(bean.getNickname());
                ImageLoader.loadImage(getContext(), bean.getHead_pic(), iv_icon);
                NormalUtilKt.initSexAndAge(constraintLayout, bean.getSex(), bean.getAge());
                NormalUtilKt.initRole(constraintLayout, bean.getRole());
                NormalUtilKt.initWealthAndCharm(constraintLayout, bean.getWealth_val(), bean.getCharm_val());
                tvItemLiveBeansCoin.setText(bean.getContent());
                return;
            }
        }
        // Reached when no row matches, an empty list included; only the place text changes, and
        // the other footer views keep what they last showed.
        ivItemLocal.setText(R.string.live_rank_none);
    }

    /**
     * The listener is read at tap time and checked for null, so it can be set before or after the
     * dialog is shown.
     */
    public void setOnPopListener(OnPopListener listener) {
        this.listener = listener;
    }
}
