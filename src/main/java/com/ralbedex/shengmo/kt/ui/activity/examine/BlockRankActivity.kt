/*
 * Declares an empty class with no members, supertype or body.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

class BlockRankActivity
