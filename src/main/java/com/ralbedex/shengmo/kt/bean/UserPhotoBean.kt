/*
 * Carries a user's photo switch, state, apply count and two image-path lists.
 */
package com.ralbedex.shengmo.kt.bean

data class UserPhotoBean(val photo_switch:String,val photo:List<String>,val sy_photo:List<String>,val photo_state:String,val apply_count:String)
