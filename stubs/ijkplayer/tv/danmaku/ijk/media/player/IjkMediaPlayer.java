// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served; it plays through native FFmpeg
// code). No media: prepareAsync reports prepared on the main thread once a data source is set, and
// nothing is decoded, so the video size stays 0 x 0, the duration 0, and no completion or error comes;
// it keeps whether it was started and the position it was sought to.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPreparedListener preparedListener;
    private boolean playing;
    private long position;

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setSurface(Surface surface) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setVolume(float left, float right) {
    }

    public void setSpeed(float speed) {
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync before setDataSource");
        }
        main.post(() -> {
            if (dataSource != null && preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public void reset() {
        dataSource = null;
        playing = false;
    }

    public void release() {
        dataSource = null;
        preparedListener = null;
        playing = false;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
