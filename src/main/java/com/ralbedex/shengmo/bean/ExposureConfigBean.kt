/*
 * Wraps exposure config data together with a message and a numeric return code.
 */
package com.ralbedex.shengmo.bean

data class ExposureConfigBean(val data:ExposureConfigData, val msg:String, val retcode:Int)
