// Stand-in for the TiSDK beauty panel (cn.tillusory.tiui, not served; its filters render with
// native code). A plain placeholder: one "美颜" item that reports its click to the listener.
package cn.tillusory.tiui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {
    private OnPanelItemClickListener listener;

    public TiPanelLayout(Context context) {
        this(context, null);
    }

    public TiPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView beauty = new TextView(context);
        beauty.setText("美颜");
        beauty.setTextColor(Color.WHITE);
        beauty.setBackgroundColor(Color.GRAY);
        beauty.setGravity(Gravity.CENTER);
        beauty.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBeautyItemClick();
            }
        });
        addView(beauty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void init(TiSDKManager manager) {
    }

    public void setOnPanelItemClickListener(OnPanelItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPanelItemClickListener {
        void onBeautyItemClick();
    }
}
