/*
 * Shows a current text and, when a different new value is given, that new value too, with a
 * separate strike line view toggled alongside. setValues decides what is visible from the two
 * values. setStrikeThrough forces the strike line, new text and space views on or off. While it is
 * forced on, setValues no longer touches the strike line.
 */
package com.selnolin.generic.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selnolin.databinding.StrikeThroughTextViewCltBinding

public class CLTStrikeThroughTextView public constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: StrikeThroughTextViewCltBinding

    /**
     * Written only by setStrikeThrough. While true, setValues leaves the strike line's visibility
     * as setStrikeThrough set it.
     */
    private var strikeThroughEnabled: Boolean = false

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: StrikeThroughTextViewCltBinding = StrikeThroughTextViewCltBinding.inflate(inflater, this)
        this.binding = binding

        // With this vertical orientation, setValues keeps the space view when the values match.
        // Only a later switch to HORIZONTAL lets it remove the space.
        this.orientation = VERTICAL
    }

    /**
     * Example: ("10", "12") shows "10" and "12" with the strike line and space. ("10", "10") or
     * ("10", null) clears the new text and hides it. Either way, the new text and space visibility
     * are recomputed on every call.
     */
    public fun setValues(currentValue: String, newValue: String?) {
        with(binding) {
            if ((newValue != null) && (newValue != currentValue)) {
                primaryText.text = currentValue
                strikeThroughNew.text = newValue

                // the strike line only follows the values while strike-through isn't forced on
                if (strikeThroughEnabled.not()) {
                    strikeThroughStrike.visibility = View.VISIBLE
                }

                strikeThroughNew.visibility = View.VISIBLE
                strikeThroughSpace.visibility = View.VISIBLE
            } else {
                primaryText.text = currentValue
                strikeThroughNew.text = null

                // the strike line only follows the values while strike-through isn't forced on
                if (strikeThroughEnabled.not()) {
                    strikeThroughStrike.visibility = View.GONE
                }
                // INVISIBLE, not GONE, so the cleared new-value view still takes up its room in
                // the layout.
                strikeThroughNew.visibility = View.INVISIBLE

                // the space is only removed when the texts are laid out side by side
                if (this@CLTStrikeThroughTextView.orientation == HORIZONTAL) {
                    strikeThroughSpace.visibility = View.GONE
                }
            }
        }
    }

    @Suppress("unused")
    public val ui: StrikeThroughTextViewCltBinding
        get() = binding

    /**
     * This overrides all three visibilities at once. A later setValues call can still change the
     * new text and space visibility again.
     */
    public fun setStrikeThrough(strikeThrough: Boolean) {
        strikeThroughEnabled = strikeThrough
        with(binding) {
            // show the strike line when strike-through is enabled
            strikeThroughStrike.visibility = if (strikeThrough) View.VISIBLE else View.GONE

            strikeThroughNew.visibility = if (strikeThrough) View.VISIBLE else View.GONE
            strikeThroughSpace.visibility = if (strikeThrough) View.VISIBLE else View.GONE
        }
    }

    public fun setStrikeThroughColor(color: ColorStateList) {
        binding.strikeThroughStrike.backgroundTintList = color
    }
}
