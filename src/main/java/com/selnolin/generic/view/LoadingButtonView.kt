/*
 * Provides a card-shaped button that swaps its label for a progress bar while loading. Two flags
 * drive it: loading, changed through setLoading, and the view's enabled flag. updateClickable
 * recomputes isClickable from both whenever either changes, so the card is clickable only when
 * enabled and not loading. uiState sets both at once. The button starts disabled and faded until a
 * caller enables it.
 */
package com.selnolin.generic.view

import ui.extensions2.setAccessibilityRole
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import app.viewext.applyAttributes
import com.selnolin.R
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.databinding.ViewLoadingButtonBinding
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import app.viewext.applyDefaults

class LoadingButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.appLoadingButtonStyle
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Initialized before init runs, since init calls setEnabled, which reads this flag through
     * updateClickable.
     */
    private var loading = false
    private val binding = ViewLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String
        get() = binding.buttonText.text.toString()
        set(value) {
            binding.buttonText.text = value
        }

    fun setText(@StringRes textId: Int) {
        text = context.getString(textId)
    }

    var textColor: ColorStateList
        get() = binding.buttonText.textColors
        set(value) {
            binding.buttonText.setTextColor(value)
        }

    var uiState: UIState
        get() {
            // Only two states are reported. Assigning any value other than LOADING reads back as
            // NORMAL.
            return if (loading) UIState.LOADING else UIState.NORMAL
        }
        set(value) {
            // LOADING shows the progress bar and disables the button. Any other value hides the
            // progress bar and re-enables the button.
            setLoading(value == UIState.LOADING)
            isEnabled = value != UIState.LOADING
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateClickable()
        // A disabled button is drawn at 20% opacity, for example a fully opaque blue card becomes
        // a faint tint.
        alpha = if (enabled) 1f else 0.2f
    }

    /**
     * Loading alone only blocks clicks and leaves the enabled flag and alpha untouched. Only
     * uiState also disables the button.
     */
    fun setLoading(value: Boolean) {
        loading = value
        applyLoadingVisibility(value)
        updateClickable()
    }

    private fun applyLoadingVisibility(loading: Boolean) {
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.buttonText.visibility = View.GONE
        } else {
            // The progress bar becomes INVISIBLE rather than GONE, so it keeps its layout space
            // while the text shows. The text, in turn, is removed from layout while loading.
            binding.progressBar.visibility = View.INVISIBLE
            binding.buttonText.visibility = View.VISIBLE
        }
    }

    private fun updateClickable() {
        isClickable = isEnabled && !loading
    }

    /**
     * Placed after loading and binding are declared, so both already exist when setEnabled(false)
     * runs here.
     */
    init {
        setEnabled(false)

        // The corner radius is taken from a height dimension, converted to a float in pixels.
        setRadius(resources.getDimensionPixelSize(R.dimen.form_edit_text_accessibility_height).toFloat())
        elevation = 0f

        setAccessibilityRole(AccessibilityRole.Button)

        setCardBackgroundColor(resources.getColor(R.color.cltBlueSelection, context.theme))

        applyDefaults()
        applyAttributes(attrs)
    }

    companion object
}
