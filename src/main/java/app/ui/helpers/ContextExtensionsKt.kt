/*
 * Context extensions for theme attributes, compat resource lookups, formatted strings and
 * launching external apps. The store, email and dialer helpers all go through startActivitySafely.
 * It reports a missing handler to ErrorReporter and then calls the optional onFail. resolveMessage
 * turns a ParkingLocation tree into text and resolves any nested ParkingLocation arguments before
 * formatting.
 */
package app.ui.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import logging.ErrorReporter
import text.ParkingLocation

/**
 * Passing true follows references, so an attribute that points at another resource yields the
 * final value. If the attribute cannot be resolved, the fresh TypedValue is left unfilled.
 */
fun Context.resolveThemeAttribute(id: Int): TypedValue {
    val typedValue = TypedValue()
    val theme = this.theme
    theme.resolveAttribute(id, typedValue, true)
    return typedValue
}

/**
 * Returns value for integer or color attributes in the theme
 */
fun Context.getThemeAttributeData(id: Int) =
    resolveThemeAttribute(id).data

/**
 * This is 0 when the attribute resolved to a literal rather than to a resource.
 */
fun Context.getThemeAttributeResourceId(id: Int) =
    resolveThemeAttribute(id).resourceId

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getColorStateListCompat(@ColorRes id: Int) = ContextCompat.getColorStateList(this, id)

fun Context.getDimensionPixelSize(@DimenRes id: Int) =
    resources.getDimensionPixelSize(id)

fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

fun Context.getFontCompat(@FontRes id: Int) = ResourcesCompat.getFont(this, id)

fun Context.getIntegerResource(@IntegerRes id: Int) = resources.getInteger(id)

/**
 * Defaults to this app's own package. A device with no handler for the market scheme ends in
 * onFail instead of a crash.
 */
fun Context.openPlayStore(packageName: String = this.packageName, onFail: ((exception: ActivityNotFoundException) -> Unit)? = null) {
    val uri = Uri.parse("market://details?id=$packageName")
    startActivitySafely(intent = Intent(Intent.ACTION_VIEW, uri), onFail)
}

/**
 * The quantity only chooses the plural form from the locale's rules. To show the number in the
 * text, it must also be passed in args.
 */
fun Context.getQuantityStringFormat(
    @PluralsRes id: Int,
    quantity: Int,
    vararg args: Any
): String {
    return resources.getQuantityString(
        id,
        quantity,
        *args
    )
}

/**
 * Hides the keyboard however it was shown. Toggling can show it when it is hidden.
 */
fun Context.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        0
    )
}

/**
 * Only ActivityNotFoundException is caught. It is reported first and then handed to onFail, while
 * other exceptions from startActivity propagate.
 */
fun Context.startActivitySafely(intent: Intent, onFail: ((exception: ActivityNotFoundException) -> Unit)? = null) {
    try {
        startActivity(intent)
    } catch (activityNotFoundException: ActivityNotFoundException) {
        ErrorReporter.report(activityNotFoundException, "Failed to start activity")
        onFail?.invoke(activityNotFoundException)
    }
}

fun Context.getStringFormat(@StringRes id: Int, vararg args: Any): String {
    return getString(
        id,
        *args
    )
}

/**
 * Replaces each ParkingLocation argument with its resolved text and leaves other arguments
 * unchanged.
 */
private fun Context.resolveArgs(args: List<Any>): List<Any> {
    return args.map { arg ->
        if (arg is ParkingLocation) resolveMessage(arg) else arg
    }
}

/**
 * Resolves the tree recursively. For example, a Composite of PlainText "A" and a ParkingStatusText
 * whose format is "%s min" with arg 5 yields "A5 min". The when expression has no else branch, so
 * it must cover every subtype.
 */
fun Context.resolveMessage(model: ParkingLocation): String {
    return when (model) {
        is ParkingLocation.Composite -> model.parts
            .map { resolveMessage(it) }
            .joinToString(separator = "")
        is ParkingLocation.PluralText -> {
            val args = resolveArgs(model.args)
            getQuantityStringFormat(model.id, model.quantity, *args.toTypedArray())
        }
        is ParkingLocation.PlainText -> model.text
        is ParkingLocation.ParkingStatusText -> {
            val args = resolveArgs(model.args)
            getStringFormat(model.id, *args.toTypedArray())
        }
    }
}

fun Context.sendEmail(recipient: String, cc: Array<String>? = null, bcc: Array<String>? = null, subject: String? = null, content: String? = null, onFail: ((exception: ActivityNotFoundException) -> Unit)? = null) {
    sendEmailWithIntent(
        arrayOf(recipient),
        cc,
        bcc,
        subject,
        content,
        onFail
    )
}

fun Context.sendEmailWithIntent(
    recipients: Array<String>,
    cc: Array<String>?,
    bcc: Array<String>?,
    subject: String?,
    content: String?,
    onFail: ((exception: ActivityNotFoundException) -> Unit)?
) {
    // SENDTO with a bare mailto URI limits handlers to email apps. Recipients travel in
    // EXTRA_EMAIL instead of the URI.
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, recipients)

    // Each optional extra is added only when it is non-null, so missing fields are left out of the
    // intent.
    if (subject != null) {
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    if (content != null) {
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
    }

    if (cc != null) {
        emailIntent.putExtra(Intent.EXTRA_CC, cc)
    }

    if (bcc != null) {
        emailIntent.putExtra(Intent.EXTRA_BCC, bcc)
    }

    startActivitySafely(emailIntent, onFail = onFail)
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
 */
fun Context.dialNumber(number: String, onFail: ((exception: ActivityNotFoundException) -> Unit)? = null) {
    startActivitySafely(intent = Intent(Intent.ACTION_DIAL, telUri(number)), onFail)
}

private fun telUri(number: String): Uri {
    return Uri.parse("tel:$number")
}
