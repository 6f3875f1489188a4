// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served; it plays through native FFmpeg
// code). The player interface the app's listeners receive.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }
}
