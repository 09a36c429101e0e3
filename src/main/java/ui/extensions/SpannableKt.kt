package ui.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import text.strike.StrikeThroughSpan

/**
 * Applies [Typeface.BOLD] (static) to [boldText] and returns the receiver to allow chaining.
 */
fun SpannableStringBuilder.bold(boldText: String): SpannableStringBuilder {
    // A fresh span each call, because setting one span instance again moves it rather than adding
    // a second range.
    applySpans(boldText, arrayOf(StyleSpan(Typeface.BOLD)))
    return this
}

/**
 * Creates a link (with also [Typeface.BOLD]) for the given [linkText] and that will invoke the
 * given [onClick] callback when pressed and then the receiver is returned to allow chaining.
 */
fun SpannableStringBuilder.link(linkText: String, onClick: () -> Unit): SpannableStringBuilder {
    // Clicks only reach this span when the TextView has a LinkMovementMethod set.
    applySpans(
        linkText,
        arrayOf(
            object : ClickableSpan() {
                // Takes no View argument, so this calls the onClick parameter rather than this
                // span's own method.
                override fun onClick(widget: View) = onClick()
            },
            StyleSpan(Typeface.BOLD)
        )
    )
    return this
}

/**
 * This is a shortcut of Android's [SpannableStringBuilder.setSpan] to apply [CharacterStyle] spans,
 * for the specified piece of text, and returns back the receiver to allow chaining of method calls.
 *
 * Contrary to Android's [SpannableStringBuilder.setSpan], this method uses
 * [SpannableStringBuilder.indexOf] to discover that start and finishing indexes for the specified
 * [spans] to be applied, if any. In case the [text] is not found then none of the styles will be
 * applied.
 *
 * @param text The piece of text to apply the specified [spans].
 * @param spans The spans to be applied.
 * @param flags For this method defaults to [Spannable.SPAN_EXCLUSIVE_EXCLUSIVE].
 */
fun SpannableStringBuilder.applySpans(
    text: String,
    spans: Array<CharacterStyle>,
    flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
): SpannableStringBuilder {
    // Only the first occurrence is styled; later repeats of text get no spans.
    val startIndex = indexOf(text)

    // indexOf gives -1 when text is absent, so nothing is applied. For "Tap Pay now" and "Pay
    // now": start 4, end 11.
    if (0 <= startIndex)
        spans.forEach { span -> setSpan(span, startIndex, startIndex + text.length, flags) }

    return this
}

/**
 * This is an utility method to apply strike-through style to the specified [text] when present as
 * part of the receiver, with optional support for [strikeColorRes] in case the [text] is found.
 * When a [strikeColorRes] is present it will be applied to the strike as the specified color and
 * when not using its default value.
 */
fun SpannableStringBuilder.strikeThrough(
    context: Context,
    text: String,
    @ColorRes strikeColorRes: Int? = null,
): SpannableStringBuilder {
    // Uses the given color resource; without one, StrikeThroughSpan's own default color applies.
    val strikeSpan = strikeColorRes?.let { colorRes ->
        StrikeThroughSpan(context, strikeColorRes = colorRes)
    } ?: StrikeThroughSpan(context)
    // Same first-occurrence rule as applySpans; absent text leaves the builder unchanged.
    indexOf(text).takeIf { it >= 0 }?.also { startIndex ->
        setSpan(
            strikeSpan,
            startIndex,
            startIndex + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}
