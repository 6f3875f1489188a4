// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beauty, not served; it renders with native
// GL code and needs a licence). Keeps the chosen effect; rendering hands the texture back unchanged.
package com.tormeria.beauty.utils;

import android.content.Context;

public class MhDataManager {
    private static final MhDataManager INSTANCE = new MhDataManager();
    private int teXiao;

    public static MhDataManager getInstance() {
        return INSTANCE;
    }

    public void create(Context context) {
    }

    public void release() {
    }

    /** The id of the chosen special effect, 0 for none. */
    public void setTeXiao(int id) {
        teXiao = id;
    }

    public int render(int textureId, int width, int height) {
        return textureId;
    }

    public int render(int textureId, int width, int height, int rotation) {
        return textureId;
    }
}
