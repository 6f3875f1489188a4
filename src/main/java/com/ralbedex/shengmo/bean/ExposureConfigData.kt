/*
 * Holds the seven tip strings of the exposure configuration.
 */
package com.ralbedex.shengmo.bean

/**
 * Every tip has a default, so callers may pass only the tips they set, by name.
 */
data class ExposureConfigData(val tips1:String = "",
                              val tips2:String = "",
                              val tips3:String = "",
                              val tips4:String = "",
                              val tips5:String = "",
                              val tips6:String = "",
                              val tips7:String = "")
