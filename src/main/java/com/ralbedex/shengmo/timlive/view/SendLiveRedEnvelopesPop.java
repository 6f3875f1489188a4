/*
 * Bottom popup that collects a red-envelope count, a bean total and optional words, then sends
 * them through HttpHelper.sendLiveRedBag with either roomId or anchorId set and the other as an
 * empty string. The confirm button is disabled while the request is out. Success shows a toast and
 * dismisses the popup; failure turns the button back on and shows the server's message.
 */
package com.ralbedex.shengmo.timlive.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Sends red envelopes into a live room: how many, the beans in all, and the words; the room is
 * named by its id, or, from the gift panel, by its anchor.
 */
public class SendLiveRedEnvelopesPop extends BasePopupWindow {

    private final String roomId;
    private final String anchorId;
    private final EditText etNum;
    private final EditText etBeans;
    private final EditText etContent;

    /** The room whose id the live room holds. */
    public SendLiveRedEnvelopesPop(Context context, String roomId) {
        this(context, roomId, "");
    }

    /** The room of the anchor anchorId (the gift panel knows only the anchor). */
    public SendLiveRedEnvelopesPop(String anchorId, Context context) {
        // Both public constructors take a Context and a String, so the order of those two
        // arguments decides which one is filled; here roomId is left empty.
        this(context, "", anchorId);
    }

    private SendLiveRedEnvelopesPop(Context context, String roomId, String anchorId) {
        super(context);
        this.roomId = roomId;
        this.anchorId = anchorId;
        setPopupGravity(Gravity.BOTTOM);
        etNum = findViewById(R.id.et_pop_send_red_num);
        etBeans = findViewById(R.id.et_pop_send_red_beans);
        etContent = findViewById(R.id.et_pop_send_red_content);
        findViewById(R.id.tv_pop_send_red_confirm).setOnClickListener(v -> send());
    }

    private void send() {
        String num = etNum.getText().toString().trim();
        String beans = etBeans.getText().toString().trim();
        // The count and the bean total are required and are passed on as trimmed text; the words
        // may be left empty.
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(beans)) {
            ToastUtil.show(getContext(), getContext().getString(R.string.live_red_envelopes_empty));
            return;
        }
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) content = getContext().getString(R.string.live_red_envelopes_default_words);
        // Disabled before the request so further taps can't send a second time; only onFail turns
        // it back on.
        findViewById(R.id.tv_pop_send_red_confirm).setEnabled(false);
        HttpHelper.getInstance().sendLiveRedBag(roomId, anchorId, num, beans, content, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                ToastUtil.show(getContext(), getContext().getString(R.string.live_red_envelopes_sent));
                // The button stays disabled on success because the popup closes.
                dismiss();
            }

            @Override
            public void onFail(int code, String msg) {
                findViewById(R.id.tv_pop_send_red_confirm).setEnabled(true);
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_send_live_red_envelopes);
    }
}
