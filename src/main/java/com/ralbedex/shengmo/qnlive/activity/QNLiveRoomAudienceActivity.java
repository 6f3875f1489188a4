/*
 * Empty BaseActivity subclass that adds no members or behaviour.
 */
package com.ralbedex.shengmo.qnlive.activity;

import com.ralbedex.shengmo.base.BaseActivity;

public class QNLiveRoomAudienceActivity extends BaseActivity {

}
