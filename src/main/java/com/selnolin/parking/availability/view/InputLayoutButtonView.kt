/*
 * A compound view that puts a text box inside a labelled input layout and exposes its text, hint,
 * start icon and error as properties. The properties hold no state of their own: each getter and
 * setter goes straight to the bound child views, and click listeners are passed on to the text
 * box.
 */
package com.selnolin.parking.availability.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.viewext.applyAttributes
import com.selnolin.R
import com.selnolin.databinding.ViewInputLayoutButtonBinding

@SuppressLint("NonConstantResourceId")
class InputLayoutButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child; it
     * is declared above init, which uses it.
     */
    private val binding = ViewInputLayoutButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    var text: CharSequence?
        set(value) {
            binding.textBox.setText(value)
        }
        get() = binding.textBox.text

    var hint: CharSequence?
        set(value) {
            binding.layoutInputLabel.hint = value
        }
        get() = binding.layoutInputLabel.hint

    var drawable: Drawable?
        set(value) {
            binding.layoutInputLabel.startIconDrawable = value
        }
        get() = binding.layoutInputLabel.startIconDrawable

    var error: CharSequence?
        set(value) {
            binding.layoutInputLabel.error = value
        }
        get() = binding.layoutInputLabel.error

    /**
     * Sends the listener to the text box instead of to this frame, so callers react to taps on the
     * field itself.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.textBox.setOnClickListener(l)
    }

    init {
        binding.textBox.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.edit_text_background,
            context.theme,
        )
        // Runs after the background is replaced, so anything set from attrs is applied last.
        applyAttributes(attrs)
    }
}
