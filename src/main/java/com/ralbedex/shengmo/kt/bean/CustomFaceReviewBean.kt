/*
 * Wraps a single CustomFaceReviewData with a msg string and an Int retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceReviewBean(val data: CustomFaceReviewData, val msg: String, val retcode: Int)
