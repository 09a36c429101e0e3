/*
 * Builds Material alert dialogs and lets suspending code wait for the user's choice.
 * awaitDialogResources turns string resource ids into text and delegates to awaitDialog.
 * awaitDialog shows the dialog through showDialog and suspends until a button or a cancel resumes
 * it with the matching DialogResult. Each null title, message or button argument is left out of
 * the dialog.
 */
package app.ui.helpers

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.jalsanix.utility.utils.android.extensions.DialogResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A null style falls back to the builder's default, theme-derived style.
 */
private fun Context.createAlertBuilder(@StyleRes dialogStyle: Int?): MaterialAlertDialogBuilder =
    if (dialogStyle != null) {
        MaterialAlertDialogBuilder(this, dialogStyle)
    } else {
        MaterialAlertDialogBuilder(this)
    }

fun Context.showDialog(@StyleRes dialogStyle: Int? = null, dialogConfiguration: MaterialAlertDialogBuilder.() -> Unit) {
    createAlertBuilder(dialogStyle)
        .apply(dialogConfiguration)
        .show()
}

suspend fun Context.awaitDialogResources(
    @StyleRes dialogStyle: Int?,
    @StringRes title: Int?,
    @StringRes message: Int?,
    @StringRes positive: Int?,
    @StringRes negative: Int?,
    @StringRes neutral: Int?,
    cancellable: Boolean?
): DialogResult {
    return awaitDialog(
        dialogStyle = dialogStyle,
        title = title?.let { getString(it) },
        message = message?.let { getString(it) },
        positive = positive?.let { getString(it) },
        negative = negative?.let { getString(it) },
        neutral = neutral?.let { getString(it) },
        cancellable = cancellable
    )
}

/**
 * suspendCoroutine needs exactly one resume. A button click dismisses the dialog without firing
 * the cancel listener, so each outcome resumes once. Cancelling the calling coroutine does not
 * close the dialog.
 */
suspend fun Context.awaitDialog(
    @StyleRes dialogStyle: Int? = null,
    title: String? = null,
    message: String? = null,
    positive: String? = null,
    negative: String? = null,
    neutral: String? = null,
    cancellable: Boolean? = null
): DialogResult = suspendCoroutine { continuation ->
    showDialog(dialogStyle) {
        if (title != null) setTitle(title)
        if (message != null) setMessage(message)
        if (positive != null) setPositiveButton(positive) { _: DialogInterface, _: Int ->
            continuation.resume(DialogResult.POSITIVE)
        }
        if (negative != null) setNegativeButton(negative) { _: DialogInterface, _: Int ->
            continuation.resume(DialogResult.NEGATIVE)
        }
        if (neutral != null) setNeutralButton(neutral) { _: DialogInterface, _: Int ->
            continuation.resume(DialogResult.NEUTRAL)
        }
        if (cancellable != null) setCancelable(cancellable)
        // This listener is set even when cancellable is false. In that case only a button can
        // resume, so at least one button is needed for the call to return.
        setOnCancelListener { _ ->
            continuation.resume(DialogResult.CANCELLED)
        }
    }
}
