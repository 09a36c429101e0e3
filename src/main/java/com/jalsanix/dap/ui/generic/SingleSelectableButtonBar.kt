/*
 * Horizontally scrolling bar of chips in a ChipGroup, where chips are added at runtime and checked
 * by index. An optional mode spreads leftover width across the chips as text padding when the
 * layout changes. setupWithViewPager keeps the checked chip and the pager page in sync in both
 * directions.
 */
package com.jalsanix.dap.ui.generic

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import androidx.viewpager.widget.ViewPager
import app.ui.extensions.addPageChangeListener
import app.ui.extensions.widthWithoutChipPadding
import app.ui.extensions.setChipTextPadding
import app.viewext.applyAttributes
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalsanix.dap.ui.databinding.LayoutSingleSelectableButtonBarBinding
import com.selnolin.R

@SuppressLint("NonConstantResourceId")
class SingleSelectableButtonBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyle, defStyleRes) {

    private val binding: LayoutSingleSelectableButtonBarBinding
    /**
     * Kept in insertion order, so indexes in checkButton and setupWithViewPager match the order of
     * addChip calls.
     */
    private val chips = mutableListOf<Chip>()
    private val chipGroup: ChipGroup
    private var averagePadding = false

    init {
        binding = LayoutSingleSelectableButtonBarBinding.inflate(LayoutInflater.from(context), this)
        chipGroup = binding.buttonChipGroup

        applyAttributes(attrs)

        isHorizontalScrollBarEnabled = false
        isSmoothScrollingEnabled = true
    }

    fun addChip(text: CharSequence, toggleButtonLayoutRes: Int = R.layout.selectable_chip, onChecked: (() -> Unit)? = null): Chip {
        // The layout is inflated without a parent, so its root must be a Chip or the cast throws.
        // The generated id lets the ChipGroup track the chip.
        val toggleButton = LayoutInflater.from(context).inflate(toggleButtonLayoutRes, null) as Chip

        toggleButton.id = View.generateViewId()
        toggleButton.text = text
        toggleButton.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                onChecked?.invoke()
            }
        }

        chipGroup.addView(toggleButton)
        chips.add(toggleButton)

        return toggleButton
    }

    fun checkButton(index: Int) {
        // An index outside the added chips throws. requestChildFocus passes up to the scroll view
        // so that it can bring the chip into view.
        val chip = chips[index]

        chip.isChecked = true
        chipGroup.requestChildFocus(chip, chip)
    }

    fun setAveragePadding(enabled: Boolean) {
        averagePadding = enabled
    }

    // Spreads the width left over per chip as text padding on both sides of each chip
    private fun updateChipPadding() {
        val chipCount = chips.size

        if (chipCount > 0) {
            // Example: width 1000, no margins, group padding 16 and 16, spacing 8, three chips.
            // extraPadding is 48, so available is (1000-48)/3 = 317 with integer division. A chip
            // 257 wide without padding then gets 30 on each side.
            val extraPadding = chipGroup.paddingStart +
                    chipGroup.paddingEnd +
                    chipGroup.chipSpacingHorizontal * (chipCount - 1)
            val margins = ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            val available = (width - margins - extraPadding) / chipCount
            val chipsWidth = chips.map { it to (available - it.widthWithoutChipPadding) / 2f }

            // If any chip is wider than its share, every chip gets the same padding, the average
            // of the per-chip values.
            if (chipsWidth.any { it.second < 0 }) {
                setAverageChipTextPadding(chipsWidth)
            } else {
                setChipTextPadding(chipsWidth)
            }
        }
    }

    private fun setAverageChipTextPadding(chipsWidth: List<Pair<Chip, Float>>) {
        val averagePadding = chipsWidth.map { it.second }.average().toFloat()

        chipsWidth.forEach { it.first.setChipTextPadding(averagePadding) }
    }

    private fun setChipTextPadding(chipsWidth: List<Pair<Chip, Float>>) {
        chipsWidth.forEach { it.first.setChipTextPadding(it.second) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (changed && averagePadding) {
            updateChipPadding()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Each chip is disabled explicitly, because disabling the parent does not disable its
        // children.
        chips.forEach { it.isEnabled = enabled }
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        // Chips and pages must share indexes. The listeners below replace those set in addChip, so
        // the onChecked callbacks no longer fire.
        viewPager.addPageChangeListener { position -> checkButton(position) }
        chips.forEachIndexed { index, chip ->
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkButton(index)
                    viewPager.currentItem = index
                }
            }
        }
        // At least one chip must already be added, or checkButton(0) throws.
        checkButton(0)
    }
}
