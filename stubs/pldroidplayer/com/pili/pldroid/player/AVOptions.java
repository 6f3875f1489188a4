// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served; it plays through native
// decoders). The player options the app sets.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
