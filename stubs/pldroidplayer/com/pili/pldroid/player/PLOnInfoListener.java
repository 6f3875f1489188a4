// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served; it plays through native
// decoders). Player state reports: what is the event code, extra its value.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int STATE_PAUSED = 30008;
    int STATE_RELEASED = 30009;

    void onInfo(int what, int extra, Object object);
}
