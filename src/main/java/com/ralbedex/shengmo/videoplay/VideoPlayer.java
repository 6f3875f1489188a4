/*
 * Wraps one IjkMediaPlayer that draws into a TextureView's surface and starts playback itself once
 * asynchronous preparing finishes. Callers set the view, then the source, then call prepare or
 * start. The Surface is built either when the view reports its texture or, if the texture came
 * earlier, from the view's existing texture inside prepare. The mediaPlayer and surface fields are
 * shared between the texture callbacks and the public calls. The listener hears onRenderingStart
 * after a successful prepare, onStop when the texture goes or the source fails, and onReset from
 * reset.
 */
package com.ralbedex.shengmo.videoplay;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.ralbedex.shengmo.utils.LogUtil;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A video player for one TextureView at a time, on ijkplayer: set the view and the source,
 * prepare, and it starts itself once prepared; the listener hears when it renders, stops and resets.
 */
public class VideoPlayer {

    public interface OnStateChangeListener {
        void onReset();

        void onRenderingStart();

        void onProgressUpdate(float per);

        void onPause();

        void onStop();

        void onComplete();
    }

    private IjkMediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private String dataSource;
    private OnStateChangeListener onStateChangeListener;
    /**
     * Kept so that closeVolume also reaches players that prepare creates later.
     */
    private boolean muted;

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    public void setTextureView(TextureView view) {
        textureView = view;
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // A new texture replaces the old Surface, which is released first, and a player
                // that already exists is moved onto the new one.
                if (surface != null) surface.release();
                surface = new Surface(texture);
                if (mediaPlayer != null) mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                stop();
                // Returning true tells the TextureView to release the SurfaceTexture itself, after
                // stop has stopped and released the player.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setDataSource(String url) {
        dataSource = url;
    }

    /** Turns the sound off for this and later videos. */
    public void closeVolume() {
        muted = true;
        if (mediaPlayer != null) mediaPlayer.setVolume(0f, 0f);
    }

    public void prepare() {
        // Without a source nothing is created, so start with no source does nothing either.
        if (dataSource == null || dataSource.isEmpty()) return;
        mediaPlayer = new IjkMediaPlayer();
        if (muted) mediaPlayer.setVolume(0f, 0f);
        // A caller may put its own listener on the view: its texture is then taken as it stands.
        if (surface == null && textureView != null && textureView.getSurfaceTexture() != null) {
            surface = new Surface(textureView.getSurfaceTexture());
        }
        if (surface != null) mediaPlayer.setSurface(surface);
        // Playback begins in this callback, not in prepare, because prepareAsync returns before
        // the stream is ready.
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            if (onStateChangeListener != null) onStateChangeListener.onRenderingStart();
        });
        try {
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtil.d("video source " + dataSource + ": " + e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
            // A bad source leaves the player null, so a later start retries prepare from scratch.
            if (onStateChangeListener != null) onStateChangeListener.onStop();
        }
    }

    public void start() {
        if (mediaPlayer == null) {
            // With no player yet, start means prepare, and playback then begins in the prepared
            // callback.
            prepare();
            return;
        }
        mediaPlayer.start();
    }

    private void stop() {
        if (mediaPlayer == null) return;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        if (onStateChangeListener != null) onStateChangeListener.onStop();
    }

    /** Drops the current video, so that another can be set. */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the source but keeping the surface and listener lets the same view play another
        // video after setDataSource.
        dataSource = null;
        if (onStateChangeListener != null) onStateChangeListener.onReset();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Unlike reset, this also drops the surface and listener, so no further callbacks reach
        // the old listener; a later prepare rebuilds the surface from the view's texture.
        onStateChangeListener = null;
    }
}
