/*
 * prepare tears down any earlier player and starts a fresh "JZVD" thread, then builds and
 * configures the IjkMediaPlayer there. The player's callbacks are posted on to handler, which
 * belongs to the thread that called prepare, and it drives the Jzvd view. The surface texture is
 * shared through the static SAVED_SURFACE: the first texture starts prepare, and later textures
 * get the saved one back. Control calls do nothing while ijkMediaPlayer is null, that is, before
 * the posted setup has run and after release.
 */
package com.ralbedex.shengmo.utils.jzplayer;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.ralbedex.shengmo.utils.LogUtil;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The jzvd player's engine on ijkplayer (for the live playbacks' streams): the player runs on its
 * own thread and hands its events to the Jzvd view on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener {

    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Teardown of the previous player and thread is only posted to the old thread, so a second
        // prepare does not leave them running.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // A Handler built with no looper binds to the calling thread. prepare is reached from
        // onSurfaceTextureAvailable on the UI thread, so the view's callbacks land there.
        handler = new Handler();
        mMediaHandler.post(() -> {
            ijkMediaPlayer = new IjkMediaPlayer();
            // With this set to 0, the player does not start playing when it is prepared; start()
            // has to be called.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
            ijkMediaPlayer.setOnErrorListener(JZMediaIjk.this);
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            try {
                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                // SAVED_SURFACE has been set by onSurfaceTextureAvailable before prepare is called
                // from it.
                ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                // Returns at once; onPrepared arrives later from the player.
                ijkMediaPlayer.prepareAsync();
            } catch (IOException e) {
                // The error is only logged; nothing is posted to the view.
                LogUtil.d("ijk source: " + e.getMessage());
            }
        });
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.start();
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        // Nothing happens before the first prepare or on a second release, since ijkMediaPlayer is
        // then null.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            // The player and thread are kept in locals so that the posted teardown acts on them
            // even after a new prepare replaces the fields.
            HandlerThread thread = mMediaHandlerThread;
            IjkMediaPlayer player = ijkMediaPlayer;
            // Clearing the saved texture makes the next onSurfaceTextureAvailable prepare again
            // instead of reattaching.
            JZMediaInterface.SAVED_SURFACE = null;
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                // quit comes after release, so the player is released on the thread that created
                // it, and that thread then ends.
                thread.quit();
            });
            // Nulled at once, so control calls after release do nothing even before the posted
            // teardown has run.
            ijkMediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(IMediaPlayer player) {
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        handler.post(() -> jzvd.onAutoCompletion());
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so ijkplayer does not go on to report a
        // completion as well.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and the player is prepared on it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A new TextureView gets the saved texture, so the running video shows without being
            // opened again.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the texture, so SAVED_SURFACE stays
        // usable for reattaching.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
