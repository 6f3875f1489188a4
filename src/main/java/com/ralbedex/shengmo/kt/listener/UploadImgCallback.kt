/*
 * Single callback delivering an ArrayList of strings to its implementer.
 */
package com.ralbedex.shengmo.kt.listener

interface UploadImgCallback {

    fun callback(list: ArrayList<String>)
}
