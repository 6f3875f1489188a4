/*
 * Shows a cover picture with a loading indicator, then plays the video from the launching intent
 * in a loop. onCreate loads the cover with Glide when one is given, turns the indicator on and
 * hands the parsed address to the VideoView. The prepared listener then hides the cover, stops the
 * indicator and starts playback, so the cover stays in view until the video can actually play.
 * onDestroy stops playback before the activity goes.
 */
package com.ralbedex.shengmo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.videoplay.view.VideoLoadingProgressbar;

import butterknife.ButterKnife;

/**
 * Plays one video (extra "video_url") over its cover (extra "cover_url"), looping; the cover and
 * the loading line go once the video is ready.
 */
public class VideoPlayerActivity extends BaseActivity {

    VideoView mVideoView;
    ImageView backBtn;
    ImageView ivCover;
    VideoLoadingProgressbar pbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        String cover = getIntent().getStringExtra("cover_url");
        if (cover != null && !cover.isEmpty()) {
            Glide.with(this).load(cover).into(ivCover);
        }
        pbLoading.setIIsLoading(true);
        String url = getIntent().getStringExtra("video_url");
        if (url == null || url.isEmpty()) return;
        // The listener is set before setVideoURI so it is already in place when the player gets
        // ready. Looping makes the video restart at its end instead of completing.
        mVideoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            ivCover.setVisibility(View.GONE);
            pbLoading.setIIsLoading(false);
            mVideoView.start();
        });
        mVideoView.setVideoURI(Uri.parse(url));
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
