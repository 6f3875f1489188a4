/*
 * Declares an Activity subclass with no fields, methods or overridden lifecycle callbacks.
 */
package com.ralbedex.shengmo.tim.contact;

import android.app.Activity;

public class FriendProfileActivity extends Activity {
}
