/*
 * Builds a two-segment toggle from an inflated layout, where clicks on either segment set
 * position. Setting position updates the selected flags, marks the chosen segment with a
 * check-mark prefix and bold type, and notifies onChanged. Once, after the first layout, both
 * segments are given one shared width that leaves room for the check mark.
 */
package com.selnolin.generic.view

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnolin.databinding.ViewSegmentedControlBinding
import app.viewext.applyAttributes

class SegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onChanged: ((Position) -> Unit)? = null
    /**
     * Every assignment fires onChanged, even when the value does not change. The callback runs
     * before the views are restyled, so a listener still sees the old visuals.
     */
    var position: Position = Position.Left
        set(value) {
            field = value
            onChanged?.invoke(value)
            applySelection(value)
        }

    var textLeft: CharSequence? = null
        set(value) {
            field = value
            updateTexts()
        }

    var textRight: CharSequence? = null
        set(value) {
            field = value
            updateTexts()
        }

    /**
     * The layout is inflated and attached to this view, so the segments are children of the
     * control.
     */
    private val binding = ViewSegmentedControlBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        clipToOutline = true

        applyAttributes(attrs)

        // Ensure initial state visual is applied
        applySelection(position)

        // Once laid out, give both segments the same width with room for the check mark.
        if (isLaidOut && !isLayoutRequested) {
            adjustChipWidths()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first keeps the widths from being set more than once.
                    // Setting them causes a new layout, and a second pass would add the reserved
                    // space again.
                    v?.removeOnLayoutChangeListener(this)
                    adjustChipWidths()
                }
            })
        }

        binding.segmentLeft.setOnClickListener { position = Position.Left }
        binding.segmentRight.setOnClickListener { position = Position.Right }
    }

    enum class Position { Left, Right }

    /**
     * The marker is skipped if it appears anywhere in the text, so repeated updates never stack
     * it.
     */
    private fun CharSequence.withPrefix(marker: String): CharSequence {
        val s = toString()
        return if (s.contains(marker)) this else "$marker$s"
    }

    private fun applySelection(pos: Position) {
        binding.segmentLeft.isSelected = pos == Position.Left
        binding.segmentRight.isSelected = pos == Position.Right
        updateTexts()
    }

    /**
     * If textLeft or textRight is null, an unselected segment shows an empty string and a selected
     * one shows only the marker.
     */
    private fun updateTexts() {
        val marker = "✓ "
        if (position == Position.Left) {
            binding.segmentLeft.text = textLeft?.withPrefix(marker) ?: marker
            binding.segmentLeft.setTypeface(binding.segmentLeft.typeface, Typeface.BOLD)
            binding.segmentRight.text = textRight ?: ""
            binding.segmentRight.setTypeface(Typeface.DEFAULT)
        } else {
            binding.segmentLeft.text = textLeft ?: ""
            binding.segmentLeft.setTypeface(Typeface.DEFAULT)
            binding.segmentRight.text = textRight?.withPrefix(marker) ?: marker
            binding.segmentRight.setTypeface(binding.segmentRight.typeface, Typeface.BOLD)
        }
    }

    internal fun setPosition(ordinal: Int) {
        // Any ordinal other than 0, including a negative one, selects Right.
        position = if (ordinal == 0) Position.Left else Position.Right
    }

    private fun adjustChipWidths() {
        // Reserve space for the check mark on segments without it, use the wider one for both, capped at half the max width.
        val marker = "✓ "
        val hasLeftCheck = binding.segmentLeft.text.toString().contains(marker)
        val hasRightCheck = binding.segmentRight.text.toString().contains(marker)

        val rectLeft = Rect()
        val rectRight = Rect()
        binding.segmentLeft.paint.getTextBounds(marker, 0, marker.length, rectLeft)
        binding.segmentRight.paint.getTextBounds(marker, 0, marker.length, rectRight)
        // The space to reserve is the wider of the two marker measurements plus a fixed 40 pixels.
        val reservedCheckSpace = maxOf(rectLeft.width(), rectRight.width()) + 40

        // For example, the left segment is 120 wide and has the check, the right is 100 wide
        // without it, and the marker is 20 wide. Then reserved is 60 and padded is max(120, 160) =
        // 160.
        val padded = maxOf(
            if (!hasLeftCheck) binding.segmentLeft.width + reservedCheckSpace else binding.segmentLeft.width,
            if (!hasRightCheck) binding.segmentRight.width + reservedCheckSpace else binding.segmentRight.width
        )
        // If the control's maxWidth is 300, the cap is 150, so both segments become 150 wide in
        // the example above.
        val maxWidth = this@SegmentedControl.maxWidth / 2
        val target = minOf(padded, maxWidth)
        binding.segmentLeft.width = target
        binding.segmentRight.width = target
    }
}
