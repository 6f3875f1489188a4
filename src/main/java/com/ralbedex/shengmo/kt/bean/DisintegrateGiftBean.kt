/*
 * Pairs DisintegrateGiftData with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class DisintegrateGiftBean(
    val data: DisintegrateGiftData,
    val msg: String,
    val retcode: Int
)
