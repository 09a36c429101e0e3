/*
 * Applies LLUITheme fonts and colours to Android views. The one-property helpers set text size,
 * typeface, text colour, colour filters or backgrounds, and the widget-specific ones combine them
 * for section headers, status badges, dividers and the directions button. Backgrounds are replaced
 * by newly built drawables on each call. Tints go through mutate(), so colouring one view's
 * drawable does not change other views that share its state.
 */
package com.dorvomex.sdk.llprivate

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils

// Applying the colours and text styles of the UI theme to views.

fun applyLLUIThemeToTextView(themeTextStyle: LLUIFont, themeColorValMap: Int, view: TextView) {
    // The size is applied in sp, so it follows the user's system font scale.
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeTextStyle.fontSize)
    view.typeface = themeTextStyle.typeface
    view.setTextColor(themeColorValMap)
}

/**
 * Changes only the colour, leaving size and typeface as they were.
 */
fun applyLLUIThemeToTextView(themeColorValMap: Int, view: TextView) {
    view.setTextColor(themeColorValMap)
}

fun applyLLUIThemeToImageView(color: Int, imageView: ImageView) {
    // SRC_ATOP paints the colour only over the image's non-transparent pixels, so an icon keeps
    // its shape.
    imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun applyLLUIThemeToImageViewBackground(color: Int, imageView: ImageView) {
    imageView.setBackgroundColor(color)
}

fun applyLLUIThemeToViewBackgroundColor(themeColorValMap: Int, view: View) {
    view.setBackgroundColor(themeColorValMap)
}

/**
 * Tints the view's own background drawable, keeping its shape.
 */
fun applyLLUIThemeToViewBackgroundColorFilter(themeColorValMap: Int, view: View) {
    val background = view.background
    // With no background there is nothing to tint, so a solid colour background is set instead.
    if (background == null) {
        view.setBackgroundColor(themeColorValMap)
    } else {
        // mutate() gives this drawable its own state, so the tint does not reach other views that
        // loaded the same resource.
        background.mutate().colorFilter = PorterDuffColorFilter(themeColorValMap, PorterDuff.Mode.SRC_ATOP)
    }
}

fun applyLLUIThemeToDrawable(color: Int, drawable: Drawable) {
    drawable.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

private fun roundedDrawable(view: View, color: Int): GradientDrawable =
    GradientDrawable().apply {
        setColor(color)
        // The corner radius is fixed at 8 dp, converted to pixels for the view's display.
        cornerRadius = dipToPx(view.context, 8f).toFloat()
    }

fun applyLLUIThemeToRoundedView(color: Int, view: View) {
    view.background = roundedDrawable(view, color)
}

/**
 * A rounded background that takes the hover colour while pressed.
 */
fun applyLLUIThemeToRoundedView(color: Int, hoverColor: Int, view: View) {
    view.background = StateListDrawable().apply {
        // The pressed entry goes first because a StateListDrawable uses the first entry whose
        // states match the view.
        addState(STATE_LIST_DRAWABLE_PRESSED, roundedDrawable(view, hoverColor))
        addState(STATE_LIST_DRAWABLE_NORMAL, roundedDrawable(view, color))
    }
}

fun applyLLUIThemeToRoundedViewWithBorder(
    color: Int,
    hoverColor: Int?,
    borderColor: Int,
    cornerRadiusInDP: Float,
    borderWidthInDP: Float,
    view: View
) {
    // Builds one drawable per fill colour; the radius and stroke are the same in both states.
    val bordered = { fillColor: Int ->
        GradientDrawable().apply {
            setColor(fillColor)
            cornerRadius = dipToPx(view.context, cornerRadiusInDP).toFloat()
            setStroke(dipToPx(view.context, borderWidthInDP), borderColor)
        }
    }
    view.background = StateListDrawable().apply {
        // Without a hover colour no pressed entry is added, so pressing leaves the look unchanged.
        hoverColor?.let { addState(STATE_LIST_DRAWABLE_PRESSED, bordered(it)) }
        addState(STATE_LIST_DRAWABLE_NORMAL, bordered(color))
    }
}

/**
 * The image takes the pressed colour while pressed.
 */
fun applyLLUIThemeSelectorToImageView(color: Int, pressedColor: Int, imageView: ImageView) {
    // A ColorStateList also takes the first matching entry, so the pressed state is listed before
    // the normal one.
    imageView.imageTintList = ColorStateList(
        arrayOf(STATE_LIST_DRAWABLE_PRESSED, STATE_LIST_DRAWABLE_NORMAL),
        intArrayOf(pressedColor, color)
    )
}

/**
 * A row shows the background colour, dimmed by the primary text colour while pressed.
 */
fun applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme: LLUITheme, view: View) {
    view.background = StateListDrawable().apply {
        // blendARGB mixes in that fraction of the primary text colour: a ratio of 0 gives the
        // background, and 1 gives the text colour.
        addState(STATE_LIST_DRAWABLE_PRESSED, ColorDrawable(ColorUtils.blendARGB(llUITheme.globalBackground, llUITheme.globalPrimaryText, ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT)))
        addState(STATE_LIST_DRAWABLE_NORMAL, ColorDrawable(llUITheme.globalBackground))
    }
}

/**
 * A row of the colour at the alpha, taking the pressed colour at its alpha while pressed.
 */
fun applyLLUIThemeSelectorToExpandableListViewRowViewBackground(color: Int, alpha: Float, pressedColor: Int, pressedAlpha: Float, view: View) {
    view.background = StateListDrawable().apply {
        // Alphas are fractions from 0 to 1, scaled to 0 to 255 and truncated, so 0.5 gives 127.
        // setAlphaComponent rejects results outside 0 to 255, so a fraction above 1 or below 0
        // throws.
        addState(STATE_LIST_DRAWABLE_PRESSED, ColorDrawable(ColorUtils.setAlphaComponent(pressedColor, (255 * pressedAlpha).toInt())))
        addState(STATE_LIST_DRAWABLE_NORMAL, ColorDrawable(ColorUtils.setAlphaComponent(color, (255 * alpha).toInt())))
    }
}

fun applyLLUIThemeToBottomSheetTopRim(llUITheme: LLUITheme, dropShadowView: View?, rimView: View?, closeButtonView: View?) {
    // Each view is optional. The close button is tinted only when it is an ImageView and is
    // otherwise left alone.
    dropShadowView?.setBackgroundColor(ColorUtils.setAlphaComponent(llUITheme.globalPrimaryText, (255 * ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT).toInt()))
    rimView?.setBackgroundColor(llUITheme.globalBackground)
    (closeButtonView as? ImageView)?.let { applyLLUIThemeToImageView(llUITheme.globalSecondaryText, it) }
}

fun applyLLUIThemeToSearchResultSectionHeader(
    llUITheme: LLUITheme,
    topDivider: View,
    background: View,
    textView: TextView,
    bottomDivider: View
) {
    // Both dividers get the same faint primary-text colour as the POI information divider.
    applyLLUIThemeToViewBackgroundColor(ColorUtils.setAlphaComponent(llUITheme.globalPrimaryText, (255 * ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT).toInt()), topDivider)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, background)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalSecondaryText, textView)
    applyLLUIThemeToViewBackgroundColor(ColorUtils.setAlphaComponent(llUITheme.globalPrimaryText, (255 * ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT).toInt()), bottomDivider)
}

/**
 * The primary button colours when enabled; greyed (the secondary button colours) when not.
 */
fun applyLLUIThemeToNavigationGetDirectionsButton(llUITheme: LLUITheme, button: Button, isEnabled: Boolean) {
    button.isEnabled = isEnabled
    if (isEnabled) {
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, button)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, button)
    } else {
        // The disabled look has no pressed colour, so a press shows no change.
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, button)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, button)
    }
}

fun applyLLUIThemeToLevelStatus(llUITheme: LLUITheme, levelStatusView: View, levelStatusTextView: TextView) {
    applyLLUIThemeToRoundedView(llUITheme.mapNavBackground, levelStatusView)
    applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavText, levelStatusTextView)
}

fun applyLLUIThemeToClosedTextView(llUITheme: LLUITheme, textView: TextView) {
    applyLLUIThemeToRoundedView(llUITheme.statusClosedDepartedArrivedOccupiedBackground, textView)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.statusClosedDepartedArrivedOccupiedText, textView)
}

fun applyLLUIThemeToEstimatedTimeTextView(llUITheme: LLUITheme, textView: TextView) {
    applyLLUIThemeToRoundedView(llUITheme.statusWaitTimeBackground, textView)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.statusWaitTimeText, textView)
}

fun applyLLUIThemeToPOIInformationDivider(llUITheme: LLUITheme, divider: View) {
    applyLLUIThemeToViewBackgroundColor(ColorUtils.setAlphaComponent(llUITheme.globalPrimaryText, (255 * ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT).toInt()), divider)
}

fun applyLLUIThemeToPOIInformationTextView(llUITheme: LLUITheme, divider: View, textView: TextView) {
    // The divider is styled by the same helper that is used on its own elsewhere, so both stay the
    // same colour.
    applyLLUIThemeToPOIInformationDivider(llUITheme, divider)
    applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, textView)
}

fun applyLLUIThemeToPOIInformationSectionTitle(llUITheme: LLUITheme, textView: TextView) {
    applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, textView)
}
