package com.ralbedex.shengmo.fragment;

import com.ralbedex.shengmo.kt.ui.fragment.RelationShipFansFragment;

/** 粉丝: the users who follow the screen's user. */
public class FragmentFans extends RelationShipFansFragment {

    @Override
    public int getRelationType() {
        return 1;
    }
}
