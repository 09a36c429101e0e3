/*
 * A horizontal row that inflates a checkbox into itself and passes text, colour, size and checked
 * state through to it. Clicking anywhere on the row flips the checked state. Every change to the
 * inner checkbox, from a tap or from the isChecked setter, goes through the one change listener
 * set in init, which then calls every registered listener. XML attributes are applied last in
 * init, once the binding and that listener are in place.
 */
package com.selnolin.generic.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import app.viewext.applyAttributes
import com.selnolin.databinding.ViewBetterCheckboxBinding

class BetterCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views to this row as its direct children.
     */
    private val binding: ViewBetterCheckboxBinding = ViewBetterCheckboxBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Listeners are called in the order they were added. Adding the same listener twice makes it
     * fire twice, and there is no way to remove one.
     */
    private val listeners = mutableListOf<CompoundButton.OnCheckedChangeListener>()

    init {
        // The view is an horizontal "row" with the checkbox and the text.
        orientation = HORIZONTAL
        setOnClickListener { doToggle() }

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChanged(buttonView, isChecked)
        }
        // The internal listener is already set at this point, but the list is still empty, so
        // nothing is notified during construction.
        binding.checkBox.isChecked = false

        // This lets clickable spans inside the checkbox text react to taps.
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()

        // IMPORTANT! - Always applyAttributes as the last line of your init
        applyAttributes(attrs)
    }

    var linkTextColor: ColorStateList
        get() = binding.checkBox.linkTextColors
        set(value) {
            binding.checkBox.setLinkTextColor(value)
        }

    fun setLinkTextColor(@ColorRes colorRes: Int) {
        linkTextColor = resources.getColorStateList(colorRes, context.theme)
    }


    var text: CharSequence
        get() = binding.checkBox.text
        set(value) {
            binding.checkBox.text = value
        }

    fun setText(@StringRes stringRes: Int) {
        text = context.getString(stringRes)
    }

    var textColor: ColorStateList
        get() = binding.checkBox.textColors
        set(value) {
            binding.checkBox.setTextColor(value)
        }

    fun setTextColor(@ColorRes colorRes: Int) {
        textColor = resources.getColorStateList(colorRes, context.theme)
    }

    /**
     * Gives normal text and link text the same colour.
     */
    fun setTextColorOnAll(@ColorRes colorRes: Int) {
        val colorStates = resources.getColorStateList(colorRes, context.theme)
        setTextColorOnAll(colorStates)
    }

    fun setTextColorOnAll(color: ColorStateList) {
        textColor = color
        linkTextColor = color
    }

    fun setTextSize(@Dimension size: Int) {
        // The size is in raw pixels, not sp, so 42 becomes 42px whatever the font scale.
        binding.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setTextSizeRes(@DimenRes sizeRes: Int) {
        // getDimension returns a float that is cut to an int, so 10.5px becomes 10px.
        setTextSize(resources.getDimension(sizeRes).toInt())
    }

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            // Reaches the registered listeners through the inner checkbox's change listener, which
            // fires only when the value actually changes.
            binding.checkBox.isChecked = value
        }

    fun addCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        listeners.add(listener)
    }

    // region Private methods
    private fun doToggle() {
        // A row click passes through the isChecked setter, so listeners get the new state.
        isChecked = !isChecked
    }

    private fun notifyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listeners.forEach {
            it.onCheckedChanged(buttonView, isChecked)
        }
    }

    // endregion

}
