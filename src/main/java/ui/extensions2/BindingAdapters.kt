/*
 * Lets layouts pad or offset a view by window insets through one binding adapter. On API 29 and
 * later it registers an insets listener that combines the requested inset types and adds the
 * chosen sides to fixed spacing, as padding or as margins. Below API 29 it applies the status and
 * navigation bar heights once, to the top and bottom only. setInsetsListener and getInsetsOfTypes
 * are public and can be used on their own.
 */
package ui.extensions2

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import app.ui.extensions.navigationBarHeight
import app.ui.extensions.statusBarHeight
import app.ui.padding.setPaddingBottom
import app.ui.padding.setPaddingLeft
import app.ui.padding.setPaddingRight
import app.ui.padding.setPaddingTop
import ui.extensions.applyInsetsWhenAttached

@BindingAdapter(
    value = [
        "applyInsetsLeft",
        "applyInsetsTop",
        "applyInsetsRight",
        "applyInsetsBottom",
        "applyInsetsSystemBars",
        "applyInsetsGestures",
        "applyInsetsDisplayCutout",
        "applyInsetsIme",
        "applyInsetsWithMargin",
        "applyInsetsPaddingLeft",
        "applyInsetsPaddingTop",
        "applyInsetsPaddingRight",
        "applyInsetsPaddingBottom",
    ],
    requireAll = false,
)
/**
 * Every attribute is optional. On API 29 and later an unset side is left alone, false sets it to
 * its spacing only, and true sets it to spacing plus inset. Spacing floats are truncated to whole
 * pixels.
 */
fun View.applyInsets(
    leftInsets: Boolean? = null,
    topInsets: Boolean? = null,
    rightInsets: Boolean? = null,
    bottomInsets: Boolean? = null,
    checkSystemBarsInsets: Boolean? = null,
    checkGestureInsets: Boolean? = null,
    checkDisplayCutoutInsets: Boolean? = null,
    checkImeInsets: Boolean? = null,
    useMargin: Boolean? = null,
    leftSpacing: Float? = null,
    topSpacing: Float? = null,
    rightSpacing: Float? = null,
    bottomSpacing: Float? = null
) {
    // Below Q, the left and right sides, the inset-type flags and the left and right spacing are
    // ignored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        applyLegacyInsets(topInsets, bottomInsets, useMargin, topSpacing, bottomSpacing)
    } else {
        applyInsetsForApi29(
            leftInsets,
            topInsets,
            rightInsets,
            bottomInsets,
            checkSystemBarsInsets,
            checkGestureInsets,
            checkDisplayCutoutInsets,
            checkImeInsets,
            useMargin,
            leftSpacing,
            topSpacing,
            rightSpacing,
            bottomSpacing,
        )
    }
}

/**
 * Returns the combined insets of the requested types, or null when no type is requested.
 */
fun WindowInsetsCompat.getInsetsOfTypes(
    systemBarsInsets: Boolean? = null,
    gestureInsets: Boolean? = null,
    displayCutoutInsets: Boolean? = null,
    imeInsets: Boolean? = null
): Insets? {
    // The types are bit flags ORed together, so requesting system bars and IME yields one Insets
    // covering both.
    var types = if (systemBarsInsets == true) WindowInsetsCompat.Type.systemBars() else 0
    if (gestureInsets == true) {
        types = types or WindowInsetsCompat.Type.systemGestures()
    }
    if (displayCutoutInsets == true) {
        types = types or WindowInsetsCompat.Type.displayCutout()
    }
    if (imeInsets == true) {
        types = types or WindowInsetsCompat.Type.ime()
    }
    // If no type is requested the result is null, and setInsetsListener then applies nothing.
    return if (types != 0) getInsets(types) else null
}

private fun View.applyInsetsForApi29(
    leftInsets: Boolean?,
    topInsets: Boolean?,
    rightInsets: Boolean?,
    bottomInsets: Boolean?,
    checkSystemBarsInsets: Boolean?,
    checkGestureInsets: Boolean?,
    checkDisplayCutoutInsets: Boolean?,
    checkImeInsets: Boolean?,
    useMargin: Boolean?,
    leftSpacing: Float?,
    topSpacing: Float?,
    rightSpacing: Float?,
    bottomSpacing: Float?
) {
    // The base spacing is fixed here. Each listener call therefore writes spacing plus inset
    // rather than adding to the current padding, and repeated insets passes do not pile up.
    val left = leftSpacing?.toInt() ?: 0
    val top = topSpacing?.toInt() ?: 0
    val right = rightSpacing?.toInt() ?: 0
    val bottom = bottomSpacing?.toInt() ?: 0

    // At least one inset-type flag must be true; otherwise getInsetsOfTypes returns null and the
    // sides are never set.
    setInsetsListener(checkSystemBarsInsets, checkGestureInsets, checkDisplayCutoutInsets, checkImeInsets) { insets ->
        applyInsetsOffsets(
            useMargin,
            leftInsets,
            topInsets,
            rightInsets,
            bottomInsets,
            left,
            top,
            right,
            bottom,
            insets
        )
    }

    applyInsetsWhenAttached()
}

private fun View.applyInsetsOffsets(
    useMargin: Boolean?,
    leftInsets: Boolean?,
    topInsets: Boolean?,
    rightInsets: Boolean?,
    bottomInsets: Boolean?,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    insets: Insets
) {
    if (useMargin == true) {
        // Margin mode needs the parent to supply MarginLayoutParams; any other params type makes
        // this cast throw.
        val marginParams = layoutParams as ViewGroup.MarginLayoutParams

        // With top true, top spacing 16 and insets.top 24, topMargin becomes 40; false gives 16;
        // null leaves it unchanged.
        leftInsets?.let { marginParams.leftMargin = if (it) left + insets.left else left }
        topInsets?.let { marginParams.topMargin = if (it) top + insets.top else top }
        rightInsets?.let { marginParams.rightMargin = if (it) right + insets.right else right }
        bottomInsets?.let { marginParams.bottomMargin = if (it) bottom + insets.bottom else bottom }

        // Assigning layoutParams again makes the view request a new layout with the changed
        // margins.
        layoutParams = marginParams
    } else {
        leftInsets?.let { setPaddingLeft(if (it) left + insets.left else left) }
        topInsets?.let { setPaddingTop(if (it) top + insets.top else top) }
        rightInsets?.let { setPaddingRight(if (it) right + insets.right else right) }
        bottomInsets?.let { setPaddingBottom(if (it) bottom + insets.bottom else bottom) }
    }
}

// Before API 29 only the status and navigation bar heights are applied.
private fun View.applyLegacyInsets(
    topInsets: Boolean?,
    bottomInsets: Boolean?,
    useMargin: Boolean?,
    topSpacing: Float?,
    bottomSpacing: Float?
) {
    if (topInsets == true) {
        // The height is read once, at bind time. With a bar height of 24 and a top spacing of 8,
        // the top becomes 32.
        val statusBarHeight = resources.statusBarHeight + (topSpacing?.toInt() ?: 0)

        if (useMargin == true) {
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.topMargin = statusBarHeight

            layoutParams = marginParams
        } else {
            setPaddingTop(statusBarHeight)
        }
    }

    if (bottomInsets == true) {
        val navigationBarHeight = resources.navigationBarHeight + (bottomSpacing?.toInt() ?: 0)

        if (useMargin == true) {
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.bottomMargin = navigationBarHeight

            layoutParams = marginParams
        } else {
            setPaddingBottom(navigationBarHeight)
        }
    }
}

fun View.setInsetsListener(
    systemBarsInsets: Boolean? = null,
    gestureInsets: Boolean? = null,
    displayCutoutInsets: Boolean? = null,
    imeInsets: Boolean? = null,
    applier: (Insets) -> Unit
) {
    // This replaces any listener already on the view and returns the insets unchanged, so they are
    // not consumed here.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        windowInsets.getInsetsOfTypes(systemBarsInsets, gestureInsets, displayCutoutInsets, imeInsets)?.let {
            applier(it)
        }
        windowInsets
    }
}
