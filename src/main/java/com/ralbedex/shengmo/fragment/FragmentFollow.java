package com.ralbedex.shengmo.fragment;

import com.ralbedex.shengmo.kt.ui.fragment.RelationShipFansFragment;

/** 关注: the users the screen's user follows. */
public class FragmentFollow extends RelationShipFansFragment {

    @Override
    public int getRelationType() {
        return 0;
    }
}
