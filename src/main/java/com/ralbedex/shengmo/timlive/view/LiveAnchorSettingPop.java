package com.ralbedex.shengmo.timlive.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * The camera and microphone menu of a live room: it offers what the current state allows (open a
 * closed camera, or turn and close an open one; open or close the microphone unless audio is
 * limited; sound effects; beauty while the camera is on; manager speech for the anchor once live)
 * and tells the room the choice.
 */
public class LiveAnchorSettingPop extends BasePopupWindow {

    public interface OnLiveSettingListener {
        void onChooseCameraFront();

        void onChooseCameraBack();

        void onChooseCameraClose();

        void onChooseAudioOpen();

        void onChooseAudioClose();

        void onChooseAudioSetting();

        void onChooseBeauty();

        void onChooseManagerSpeak();
    }

    private OnLiveSettingListener listener;

    /** The anchor's menu in a running live. */
    public LiveAnchorSettingPop(Context context, LiveSettingStateBean state) {
        this(context, true, false, state);
    }

    /** The anchor's menu; preview: before the live starts. */
    public LiveAnchorSettingPop(Context context, LiveSettingStateBean state, boolean preview) {
        this(context, true, preview, state);
    }

    /** isAnchor false: a linked audience member's menu. */
    public LiveAnchorSettingPop(Context context, boolean isAnchor, LiveSettingStateBean state) {
        this(context, isAnchor, false, state);
    }

    private LiveAnchorSettingPop(Context context, boolean isAnchor, boolean preview, LiveSettingStateBean state) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        LinearLayout list = findViewById(R.id.ll_pop_live_setting);
        if (state.isVideoMute()) {
            add(list, R.string.live_setting_camera_open, () -> {
                if (state.isFrontCamera()) listener.onChooseCameraFront();
                else listener.onChooseCameraBack();
            });
        } else {
            add(list, R.string.live_setting_camera_switch, () -> {
                if (state.isFrontCamera()) listener.onChooseCameraBack();
                else listener.onChooseCameraFront();
            });
            add(list, R.string.live_setting_camera_close, () -> listener.onChooseCameraClose());
        }
        if (!state.isAudioLimit()) {
            if (state.isAudioMute()) {
                add(list, R.string.live_setting_audio_open, () -> listener.onChooseAudioOpen());
            } else {
                add(list, R.string.live_setting_audio_close, () -> listener.onChooseAudioClose());
            }
        }
        add(list, R.string.live_setting_audio_effect, () -> listener.onChooseAudioSetting());
        if (!state.isVideoMute()) {
            add(list, R.string.live_setting_beauty, () -> listener.onChooseBeauty());
        }
        if (isAnchor && !preview) {
            add(list, R.string.live_setting_manager_speak, () -> listener.onChooseManagerSpeak());
        }
    }

    private void add(LinearLayout list, int textRes, Runnable action) {
        TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_item_live_setting, list, false);
        item.setText(textRes);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) action.run();
        });
        list.addView(item);
    }

    public void setOnLiveSettingListener(OnLiveSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_live_setting);
    }
}
