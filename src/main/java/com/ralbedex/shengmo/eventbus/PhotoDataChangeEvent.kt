/*
 * Carries two string lists, and equality compares both lists element by element.
 */
package com.ralbedex.shengmo.eventbus

data class PhotoDataChangeEvent(val photoList: List<String>, val syPhotoList: List<String>)
