/*
 * Declares an activity with an empty body, so it only inherits BaseActivity's behavior.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.base.BaseActivity

class EditPrivateCardActivity : BaseActivity() {


}
