/*
 * A centered popup for one red envelope of the room that shows its sender and words, and then
 * either the open button or the list of takers. Built with isReceive true, it hides the button and
 * fetches the takers at once. Otherwise a tap on the button runs openEnvelope, which asks the
 * server to take the envelope. In both outcomes of that request it hides the button, shows the
 * server's message and fetches the takers. The envelope's order id keys both requests, and
 * tvResult is shared between the open result and the takers' text.
 */
package com.ralbedex.shengmo.timlive.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveRedEnvelopesReceiveBean;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.timlive.adapter.RedEnvelopesReceiveAdapter;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A red envelope of the live room: its sender and words with the open button, or (isReceive, or
 * once opened) what it gave and who took it. Opening tells the room to read its envelopes again.
 */
public class LiveRedEnvelopesPop extends BasePopupWindow {

    /**
     * doLiveUserClick receives the uid of a tapped taker; refreshRedEnvelopes is called only after
     * a successful open.
     */
    public interface OnLiveRedEnvelopesListener {
        void doLiveUserClick(String uid);

        void refreshRedEnvelopes();
    }

    /**
     * Its order id is the key for both the take request and the takers request.
     */
    private final LiveRedEnvelopesBean.DataBean envelope;
    private final TextView tvOpen;
    private final TextView tvResult;
    private final RecyclerView rvReceive;
    private OnLiveRedEnvelopesListener listener;

    public LiveRedEnvelopesPop(Context context, LiveRedEnvelopesBean.DataBean envelope, boolean isReceive) {
        super(context);
        this.envelope = envelope;
        setPopupGravity(Gravity.CENTER);
        ImageLoader.loadImage(context, envelope.getHead_pic(), (ImageView) findViewById(R.id.iv_pop_red_envelopes_icon));
        ((TextView) findViewById(R.id.tv_pop_red_envelopes_name)).setText(envelope.getNickname());
        ((TextView) findViewById(R.id.tv_pop_red_envelopes_content)).setText(envelope.getContent());
        tvOpen = findViewById(R.id.tv_pop_red_envelopes_open);
        tvResult = findViewById(R.id.tv_pop_red_envelopes_result);
        rvReceive = findViewById(R.id.rv_pop_red_envelopes_receive);
        rvReceive.setLayoutManager(new LinearLayoutManager(context));
        tvOpen.setOnClickListener(v -> openEnvelope());
        // With isReceive true the open button is hidden and the takers are loaded right away.
        NormalUtilKt.showWith(tvOpen, !isReceive);
        if (isReceive) getReceiveList();
    }

    private void openEnvelope() {
        // Disabled before the request so that more taps cannot send it again while it is pending;
        // both outcomes then hide it, and it is never enabled again.
        tvOpen.setEnabled(false);
        HttpHelper.getInstance().takeRedBag(envelope.getOrderid(), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                NormalUtilKt.showWith(tvOpen, false);
                tvResult.setText(msg);
                getReceiveList();
                if (listener != null) listener.refreshRedEnvelopes();
            }

            // A failed take is shown the same way, but the room is not asked to refresh.
            @Override
            public void onFail(int code, String msg) {
                NormalUtilKt.showWith(tvOpen, false);
                tvResult.setText(msg);
                getReceiveList();
            }
        });
    }

    private void getReceiveList() {
        HttpHelper.getInstance().getReceiveRedBagList(envelope.getOrderid(), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                LiveRedEnvelopesReceiveBean bean = GsonUtil.GsonToBean(response, LiveRedEnvelopesReceiveBean.class);
                // A missing list leaves the view as it was, tvResult included.
                if (bean == null || bean.getData() == null || bean.getData().getList() == null) return;
                // The takers' own text is used only while tvResult is still empty, so the message
                // written by openEnvelope is kept.
                if (tvResult.getText().length() == 0) tvResult.setText(bean.getData().getText());
                List<LiveRedEnvelopesReceiveBean.DataBean.ListBean> list = bean.getData().getList();
                // Each call builds a new adapter and sets it over any previous one.
                RedEnvelopesReceiveAdapter adapter = new RedEnvelopesReceiveAdapter(getContext(), list);
                adapter.setSimpleClickListener(position -> {
                    // list is the one captured for this adapter, so position indexes the same rows
                    // that are shown.
                    if (listener != null) listener.doLiveUserClick(list.get(position).getUid());
                });
                rvReceive.setAdapter(adapter);
            }

            @Override
            public void onFail(int code, String msg) {
                // This overwrites tvResult even when it already holds an open message.
                tvResult.setText(msg);
            }
        });
    }

    public void setOnLiveRedEnvelopes(OnLiveRedEnvelopesListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_live_red_envelopes);
    }
}
