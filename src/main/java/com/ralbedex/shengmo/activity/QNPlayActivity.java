/*
 * Plays one fixed live FLV stream in a PLVideoTextureView and logs the player's info events.
 * onCreate builds an AVOptions set and applies it to the view before giving it the path and
 * attaching mOnInfoListener. The options are a 10-second timeout, live-streaming mode and a
 * cache-buffer-duration of 200 with no speed adjustment, plus optional data callbacks chosen by
 * intent extras. Playback then follows the activity lifecycle: onResume starts the view, onPause
 * pauses it and onDestroy stops it.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.util.Log;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.utils.LogUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class QNPlayActivity extends BaseActivity {
    PLVideoTextureView videoView;
    /**
     * Tag for the Log.i calls in mOnInfoListener; the LogUtil.d calls ignore it.
     */
    public String TAG="logutil";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_test_qiniu);
        videoView= findViewById(R.id.pl_video_view);
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        //超时
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("accurate-seek", 1);
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);

        getIntent().getBooleanExtra("disable-log", false);
        options.setInteger("log-level", -1);
        options.setInteger("cache-buffer-duration", 200);
        options.setInteger("cache-buffer-duration-speed-adjust",0);
        getIntent().getBooleanExtra("cache", false);

        boolean cacheFileNameEncode = getIntent().getBooleanExtra("cache-filename-encode", false);
        // This option is always set, to 1 when the extra is true and to 0 otherwise, while the two
        // callback options below are set only when their extras are true.
        options.setInteger("cache-filename_encode", cacheFileNameEncode ? 1 : 0);

        if (getIntent().getBooleanExtra("video-data-callback", false)) {
            options.setInteger("video-data-callback", 1);
        }
        if (getIntent().getBooleanExtra("audio-data-callback", false)) {
            options.setInteger("audio-data-callback", 1);
        }
        videoView.setAVOptions(options);
        String  url="http://live.example/live/demo_main.flv";
        LogUtil.d("开始播放"+url);
        videoView.setDisplayAspectRatio(2);
        videoView.setVideoPath(url);

        videoView.setOnInfoListener(mOnInfoListener);
    }
    /**
     * Each info code is only logged and never changes playback, so adding a case here cannot alter
     * how the stream plays.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra, Object object) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, videoView.getMetadata().toString());
                    break;
                case 20001:
                case 20002:
                    // Codes 20001 and 20002 share this branch; the bitrate is integer-divided by
                    // 1024, so 2048000 is logged as 2000kbps.
                    LogUtil.d(videoView.getVideoBitrate() / 1024 + "kbps, " + videoView.getVideoFps() + "fps");
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 3:
                    Log.i(TAG, "Response: " + videoView.getResponseInfo());
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and on every return to the foreground, so a stream paused in onPause
        // starts again here.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity has already passed through onPause before this, so the view is paused when
        // stopPlayback runs.
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
