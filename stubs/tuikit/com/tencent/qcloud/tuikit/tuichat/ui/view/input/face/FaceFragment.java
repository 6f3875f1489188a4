// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.input.face; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The face panel: a row of emoji, the collected faces, and the app's custom face sets.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

public class FaceFragment extends BaseInputFragment {
    public static final int FACE_TYPE_EMOJI = 1, FACE_TYPE_COLLECT = 2, FACE_TYPE_CUSTOM = 3;
    private static final String[] EMOJI = {"😀", "😂", "😍", "😘", "😎", "😭", "😡", "👍", "👏", "🙏", "🌹", "❤️"};

    /** The app's custom face sets (its adapter fills it). */
    public RecyclerView customFaceMenuView;
    /** The faces of the collected or chosen custom set. */
    public RecyclerView customFaceView;
    private LinearLayout emojiView;
    private OnFaceListener onFaceListener;
    private EmojiListener emojiListener;
    private int showFaceType = FACE_TYPE_EMOJI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabs = new LinearLayout(getContext());
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(tabs);
        tabs.addView(tab("默认", v -> {
            setShowFaceType(FACE_TYPE_EMOJI);
            if (onFaceListener != null) onFaceListener.doFaceUnChoose();
        }));
        tabs.addView(tab("收藏", v -> {
            setShowFaceType(FACE_TYPE_COLLECT);
            if (onFaceListener != null) {
                onFaceListener.doFaceUnChoose();
                onFaceListener.doFaceCollect();
            }
        }));
        customFaceMenuView = new RecyclerView(getContext());
        customFaceMenuView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabs.addView(customFaceMenuView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(tab("+", v -> {
            if (onFaceListener != null) onFaceListener.doFaceAdd();
        }));
        emojiView = new LinearLayout(getContext());
        for (String e : EMOJI) {
            emojiView.addView(tab(e, v -> {
                if (emojiListener != null) emojiListener.onEmoji(e);
            }));
        }
        root.addView(emojiView);
        customFaceView = new RecyclerView(getContext());
        customFaceView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        root.addView(customFaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setShowFaceType(showFaceType);
        if (onFaceListener != null) onFaceListener.doFaceInit();
        return root;
    }

    private TextView tab(String text, View.OnClickListener click) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(16);
        int pad = ScreenUtil.dip2px(10);
        t.setPadding(pad, pad, pad, pad);
        t.setOnClickListener(click);
        return t;
    }

    /** FACE_TYPE_EMOJI shows the emoji; the collected (2) and custom (3) types show customFaceView. */
    public void setShowFaceType(int type) {
        showFaceType = type;
        if (emojiView == null) return;
        emojiView.setVisibility(type == FACE_TYPE_EMOJI ? View.VISIBLE : View.GONE);
        customFaceView.setVisibility(type == FACE_TYPE_EMOJI ? View.GONE : View.VISIBLE);
    }

    public void setOnFaceListener(OnFaceListener onFaceListener) {
        this.onFaceListener = onFaceListener;
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public interface EmojiListener {
        void onEmoji(String emoji);
    }

    public interface OnFaceListener {
        /** The panel's views are made (customFaceView and customFaceMenuView can be filled). */
        void doFaceInit();

        /** The emoji or the collected faces were chosen instead of a custom set. */
        void doFaceUnChoose();

        /** "+": get more faces. */
        void doFaceAdd();

        /** The collected faces were chosen. */
        void doFaceCollect();
    }
}
