// Stand-in for the MH/Tormeria beauty SDK's resource class (com.tormeria.beauty.R, not served): the
// SDK's own strings and icons that the checkout's MhTeXiaoSpecialViewHolder shows, defined in the
// app's res/values/sdk.xml and res/mipmap.
package com.tormeria.beauty;

public final class R {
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
