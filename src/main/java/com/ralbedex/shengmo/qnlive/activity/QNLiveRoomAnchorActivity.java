/*
 * Empty AppCompatActivity with no members or behaviour of its own.
 */
package com.ralbedex.shengmo.qnlive.activity;

import android.support.v7.app.AppCompatActivity;

public class QNLiveRoomAnchorActivity extends AppCompatActivity {

}
