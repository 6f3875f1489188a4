/*
 * Stand-in for component.pk.PkStopTipPanel of Tencent's TUIKit live module (a Tencent demo module
 * that no registry serves): "quit the PK" or "PK again", reported to the listener.
 */
package com.tencent.qcloud.tim.tuikit.live.component.pk;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PkStopTipPanel extends Dialog {
    private OnPkStopListener mListener;

    public PkStopTipPanel(Context context, String info) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(info);
        root.addView(text);
        Button quit = new Button(context);
        quit.setText("退出PK");
        quit.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onPkQuit();
        });
        Button again = new Button(context);
        again.setText("再来一局");
        again.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onPkAgain();
        });
        root.addView(quit);
        root.addView(again);
        setContentView(root);
    }

    public void setPkStopListener(OnPkStopListener listener) {
        mListener = listener;
    }

    public interface OnPkStopListener {
        void onPkQuit();

        void onPkAgain();
    }
}
