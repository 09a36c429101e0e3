/*
 * A material card holding one centered TextView, whose text is read and written through the text
 * property.
 */
package com.selnolin.generic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.viewext.applyAttributes
import com.google.android.material.card.MaterialCardView
import com.selnolin.R

@SuppressLint("NonConstantResourceId")
public class ChipItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    @Suppress("MemberVisibilityCanBePrivate")
    internal val textView: TextView = TextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // The label takes the card's drawable state, such as pressed or checked, so state-based
        // text colors follow the card.
        isDuplicateParentStateEnabled = true
    }

    @Suppress("MemberVisibilityCanBePrivate")
    public var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        addView(textView)
        applyAttributes(attrs)
    }
}
