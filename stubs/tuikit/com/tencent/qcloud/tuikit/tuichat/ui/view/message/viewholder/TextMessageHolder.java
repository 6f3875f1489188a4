// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The row of the built-in messages (text, file, custom messages no app holder shows): their text, and a translation kept in the message's local data.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuichat.bean.LocalMessageCustomData;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class TextMessageHolder extends MessageContentHolder {
    private final TextView text;
    private final TextView translation;

    public TextMessageHolder(View itemView) {
        super(itemView);
        LinearLayout box = new LinearLayout(itemView.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(itemView.getContext());
        text.setTextSize(16);
        translation = new TextView(itemView.getContext());
        translation.setTextSize(14);
        box.addView(text);
        box.addView(translation);
        msgContentFrame.addView(box);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        int color = msg.isSelf() ? Color.WHITE : Color.parseColor("#131415");
        text.setTextColor(color);
        translation.setTextColor(color);
        text.setText(msg.onGetDisplayString());
        text.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onTextSelected(v, position, msg);
            else mAdapter.getMessageLayout().showItemPopMenu(position - 1, msg, v);
            return true;
        });
        String trans = translationOf(msg);
        translation.setVisibility(trans.isEmpty() ? View.GONE : View.VISIBLE);
        translation.setText(trans);
    }

    /** The app keeps a translation as JSON of LocalMessageCustomData in the message's local data. */
    private static String translationOf(TUIMessageBean msg) {
        String local = msg.getV2TIMMessage() != null ? msg.getV2TIMMessage().getLocalCustomData() : null;
        if (local == null || local.isEmpty()) return "";
        try {
            LocalMessageCustomData data = new Gson().fromJson(local, LocalMessageCustomData.class);
            return data == null || data.getTransData() == null ? "" : data.getTransData();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
