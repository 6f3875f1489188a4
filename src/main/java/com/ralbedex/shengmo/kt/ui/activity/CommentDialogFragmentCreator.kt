/*
 * Supplies a new CommentDialogFragment on every invocation, as a no-argument factory function.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.view.CommentDialogFragment

internal object CommentDialogFragmentCreator : () -> CommentDialogFragment {

    override fun invoke(): CommentDialogFragment {
        return CommentDialogFragment()
    }
}
