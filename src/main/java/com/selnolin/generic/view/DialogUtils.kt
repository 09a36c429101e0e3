/*
 * Builds the app's confirmation and info dialogs as Context extension functions, each mapping its
 * buttons and cancellation onto a caller-supplied callback. Most pass a builder block to
 * showDialog. showInfoDialog instead creates a MaterialAlertDialog from a layout and wires that
 * layout's OK button once the dialog is showing. Callers bring a function into scope by importing
 * it from DialogUtils.
 */
package com.selnolin.generic.view

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.selnolin.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.helpers.showDialog

object DialogUtils {

    /**
     * Closes the dialog. It serves as the OK button's click handler in showInfoDialog.
     */
    private fun dismissOnClick(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }


    /**
     * Reports the answer as true only for the positive button. The negative button and cancelling
     * (back press or tapping outside, since the dialog is cancelable) both report false.
     */
    fun Context.showYesNoDialog(
        @StringRes message: Int = R.string.dialog_are_you_sure,
        onAnswer: (Boolean) -> Unit
    ) {
        showDialog {
            setTitle(R.string.dialog_quit)
            setMessage(message)
            setNegativeButton(R.string.no) { _, _ ->
                onAnswer(false)
            }
            setPositiveButton(R.string.yes) { _, _ ->
                onAnswer(true)
            }
            // Without this, cancelling the dialog would leave the caller with no answer at all.
            setOnCancelListener {
                onAnswer(false)
            }
            setCancelable(true)
        }
    }

    fun Context.showInfoDialog() {
        MaterialAlertDialogBuilder(this).apply {
            setView(R.layout.dialog_view_info)
            setCancelable(true)
        }.create().apply {
            show()
            // The lookup comes after show(), because an AlertDialog installs its content view only
            // when shown. If the layout has no okButton, the safe call skips wiring, and only
            // cancelling closes the dialog.
            findViewById<View?>(R.id.okButton)?.setOnClickListener { dismissOnClick(this, it) }
        }
    }

    /**
     * onConfirmed runs only for the positive button. The negative button's null listener just
     * closes the dialog, and cancelling calls nothing.
     */
    fun Context.showOkDialog(onConfirmed: () -> Unit) {
        showDialog {
            setTitle(R.string.dialog_title_are_you_sure)
            setMessage(R.string.there_are_some_errors_in_your_form)
            setPositiveButton(R.string.form_errors_ok) { _, _ ->
                onConfirmed()
            }
            setNegativeButton(R.string.cancel, null)
            setCancelable(true)
        }
    }

    /**
     * onDismiss is optional. When it is given, both OK and cancel call it.
     */
    fun Context.showSimpleDialog(onDismiss: (() -> Unit)? = null) {
        showDialog {
            setTitle(R.string.are_you_sure_question)
            setMessage(R.string.assisted_gaps_message)
            setPositiveButton(R.string.ok) { _, _ ->
                onDismiss?.invoke()
            }
            setOnCancelListener {
                onDismiss?.invoke()
            }
            setCancelable(true)
        }
    }


    /**
     * The only button and cancelling both call onDismiss, so the caller cannot tell a confirmation
     * from a cancel.
     */
    fun Context.showActionDialog(onDismiss: () -> Unit) {
        showDialog {
            setTitle(R.string.assisted_gaps_delete_title)
            setMessage(R.string.assisted_gaps_delete_message)
            setPositiveButton(R.string.assisted_gaps_delete_ok) { _, _ ->
                onDismiss()
            }
            setOnCancelListener {
                onDismiss()
            }
            setCancelable(true)
        }
    }
}
