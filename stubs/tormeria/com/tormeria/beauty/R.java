// Stand-in for the MH/Tormeria beauty SDK's resource class (com.tormeria.beauty.R, not served): the
// SDK's own strings, icons and colour that the checkout's MhTeXiaoSpecialViewHolder and
// RewardCardAdapter use, defined in the app's res/values/sdk.xml and res/mipmap.
package com.tormeria.beauty;

public final class R {
    public static final class color {
        public static final int yellow = com.ralbedex.shengmo.R.color.yellow;
    }

    public static final class string {
        public static final int beauty_mh_texiao_msk_yuan = com.ralbedex.shengmo.R.string.beauty_mh_texiao_msk_yuan;
        public static final int beauty_mh_texiao_msk_liu = com.ralbedex.shengmo.R.string.beauty_mh_texiao_msk_liu;
        public static final int beauty_mh_haha_mao = com.ralbedex.shengmo.R.string.beauty_mh_haha_mao;
    }

    public static final class mipmap {
        public static final int ic_tx_msk_yuan = com.ralbedex.shengmo.R.mipmap.ic_tx_msk_yuan;
        public static final int ic_tx_msk_liu = com.ralbedex.shengmo.R.mipmap.ic_tx_msk_liu;
        public static final int ic_texiao_maoboli = com.ralbedex.shengmo.R.mipmap.ic_texiao_maoboli;
    }
}
