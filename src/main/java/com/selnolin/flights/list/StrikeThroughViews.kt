/*
 * Data binding adapters that forward strike-through settings and text values to
 * CLTStrikeThroughTextView.
 */
@file:JvmName("StrikeThroughViews")

package com.selnolin.flights.list

import android.content.res.ColorStateList
import androidx.databinding.BindingAdapter
import com.selnolin.generic.view.CLTStrikeThroughTextView

@BindingAdapter("strikeThrough")
fun CLTStrikeThroughTextView.setStrikeThrough(showStrikeThrough: Boolean) {
    setStrikeThrough(showStrikeThrough)
}

@BindingAdapter("strikeThroughColor")
fun CLTStrikeThroughTextView.setStrikeThroughColor(color: ColorStateList) {
    setStrikeThroughColor(color)
}

/**
 * Data binding runs this adapter only when the layout sets both attributes. The current text is
 * required and the new text may be null.
 */
@BindingAdapter("currentText", "newText")
fun CLTStrikeThroughTextView.setStrikeThroughText(currentText: String, newText: String?) {
    setValues(currentText, newText)
}
