/*
 * Each setter reads the current padding back from the view's getters and passes it on with only
 * the named side or axis replaced. All values are pixels, as View takes them.
 */
package app.ui.padding

import android.view.View

/**
 * Padding setters that change one side (or one axis) and keep the others as they are.
 */
fun View.setPaddingLeft(left: Int) = setPadding(left, paddingTop, paddingRight, paddingBottom)

fun View.setPaddingTop(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)

fun View.setPaddingRight(right: Int) = setPadding(paddingLeft, paddingTop, right, paddingBottom)

fun View.setPaddingBottom(bottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, bottom)

/**
 * Start and end go through setPaddingRelative, so under a right-to-left layout direction start is
 * the right side.
 */
fun View.setPaddingStart(start: Int) = setPaddingRelative(start, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingEnd(end: Int) = setPaddingRelative(paddingStart, paddingTop, end, paddingBottom)

fun View.setHorizontalPadding(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)

fun View.setVerticalPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)
