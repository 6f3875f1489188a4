/*
 * Both fields are mutable vars, and content defaults to empty when only a type is given.
 */
package com.ralbedex.shengmo.eventbus

data class NormalEvent(var type: String, var content: String = "")
