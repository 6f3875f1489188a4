package com.ralbedex.shengmo.activity.newui;

import com.ralbedex.shengmo.activity.SendDynamicActivity;

/**
 * The "publish a dynamic" page as banners and guide links name it (link type 39): the publishing
 * screen itself (its views bind through SendDynamicActivity's binding).
 */
public class DynamicPushActivity extends SendDynamicActivity {
}
