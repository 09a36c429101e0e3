/*
 * Shows a parking booking summary in a bottom sheet. A header row toggles an expanded state, the
 * summary setter pushes data into the layout binding and rebuilds the loyalty points rows and the
 * extras list, and two buttons forward taps to onChange and onSubmit. The expanded flag is shared
 * by the header click, setExpanded and updateExtras. Each visible change to that state is wrapped
 * in a delayed transition on the parent so the layout change animates.
 */
package com.selnolin.parking.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.parking.ParkingExtraSummaryUIModel
import com.selnolin.R
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import com.selnolin.databinding.ItemParkingSummaryExtraBinding
import com.selnolin.databinding.ViewBookingSummarySheetBinding
import com.selnolin.generic.transition.TransitionDefaults
import com.selnolin.generic.view.BottomSheet
import com.selnolin.loyalty.points.PointsNet
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import app.ui.helpers.getColorCompat
import app.loyalty.ui.LoyaltyPotentialPoints
import app.viewext.applyAttributes
import app.viewext.applyStyleRes
import app.theme3.AppThemeAccessor
import modifiers.contentPadding
import app.theme3.setThemedContent
import app.transitions.addDefaultTransitions
import app.transitions.transitionSet

@SuppressLint("NonConstantResourceId")
class BookingSummarySheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheet(context, attrs, defStyleAttr) {

    private val binding = ViewBookingSummarySheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the header click and setExpanded change this flag. updateExtras reads it to decide
     * whether to animate.
     */
    private var expanded: Boolean = false

    var onChange: (() -> Unit)? = null

    var onSubmit: (() -> Unit)? = null

    var summary: BookingSummaryUIModel?
        get() = binding.summary
        set(value) {
            // The binding gets the model before updateSummary runs, so the bound fields and the
            // rebuilt rows show the same value. A null summary leaves no extras rows but keeps any
            // earlier points content.
            binding.summary = value

            updateSummary(value)
        }

    var text: String
        get() = binding.confirmButton.text
        set(value) {
            binding.confirmButton.text = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The button's enabled state does not follow its parent's, so it is set here as well.
        binding.confirmButton.isEnabled = enabled
    }

    init {
        applyStyleRes(R.style.Clt_Parking_BookingSummarySheet_View)
        orientation = VERTICAL

        outlineAmbientShadowColor = context.getColorCompat(R.color.color_shadow)
        outlineSpotShadowColor = context.getColorCompat(R.color.color_shadow_spot)

        setBackgroundResource(R.color.bg_booking_summary_sheet)

        isFocusable = true
        isClickable = true
        elevation = resources.getDimensionPixelSize(R.dimen.elevation_static_package_summary).toFloat()

        // Flips the expanded state and makes the same view updates as setExpanded, without its
        // early return, because a toggle always changes the state.
        binding.headerRow.setOnClickListener {
            expanded = !expanded

            val transition = createTransition()
            // The transition starts on the parent so that the sheet's own size change animates
            // with its siblings. The sheet must be attached to a ViewGroup for the cast to
            // succeed.
            TransitionManager.beginDelayedTransition(this@BookingSummarySheetView.parent as ViewGroup, transition)

            binding.showLoading = expanded
            binding.iconImage.isActivated = expanded
            binding.titleText.text = context.getString(
                if (expanded) {
                    R.string.parking_summary_hide_details_action
                } else {
                    R.string.parking_summary_show_details_action
                }
            )

            TransitionManager.endTransitions(this)
        }

        binding.actionText.setOnClickListener {
            onChange?.invoke()
        }

        binding.confirmButton.setOnClickListener {
            onSubmit?.invoke()
        }

        // Starts collapsed, matching the initial value of expanded.
        binding.showLoading = false

        applyAttributes(attrs)
    }

    fun setState(uiState: UIState?) {
        // Only UIState.LOADING puts the confirm button into its loading state. Any other state, or
        // null, takes it out.
        setLoading(uiState == UIState.LOADING)
    }

    fun setLoading(loading: Boolean) {
        binding.confirmButton.setLoading(loading)
    }

    fun setExpanded(expanded: Boolean) {
        // Returns early when nothing changes, so repeated calls start no transition.
        if (expanded == this.expanded) {
            return
        }

        this.expanded = expanded

        val transition = createTransition()

        val parent = parent as ViewGroup
        TransitionManager.beginDelayedTransition(parent, transition)
        binding.showLoading = expanded
        binding.iconImage.isActivated = expanded
        binding.titleText.text = context.getString(
            if (expanded) {
                R.string.parking_summary_hide_details_action
            } else {
                R.string.parking_summary_show_details_action
            }
        )
        TransitionManager.endTransitions(this)
    }

    private fun updateSummary(summary: BookingSummaryUIModel?) {
        // The label shows the discount title whenever the model carries an original total price,
        // and the plain total label otherwise. A null summary counts as having no original price.
        binding.summaryLabel.setText(if (summary?.originalTotalPrice != null) {
            R.string.parking_summary_discount_title
        } else {
            R.string.parking_summary_total_label
        })

        // The footer shows the points cost as a negative point count. When pointsCost is null the
        // footer keeps whatever content it had.
        summary?.pointsCost?.let {
            binding.composeFooter.setThemedContent {
                LoyaltyPotentialPoints(
                    pointCount = it.toInt(),
                    pointNet = PointsNet.Negative
                )
            }
        }

        // Builds a centred, full-width row of prefix, neutral point count and suffix, but only
        // when the product summary carries loyalty points.
        summary?.productSummary?.loyaltyPoints?.let { points ->
            binding.composeHeader.setThemedContent {
                Row(
                    modifier = Modifier.fillMaxWidth().contentPadding(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.loyalty_potential_points_prefix),
                        color = AppThemeAccessor.colors.textPrimary,
                        style = AppThemeAccessor.typography.heading4
                    )

                    LoyaltyPotentialPoints(
                        pointCount = points.toInt(),
                        pointNet = PointsNet.Neutral
                    )

                    Text(
                        text = stringResource(R.string.loyalty_potential_points_suffix),
                        color = AppThemeAccessor.colors.textPrimary,
                        style = AppThemeAccessor.typography.heading4
                    )
                }
            }
        }

        updateExtras(summary?.extras)
    }

    private fun updateExtras(extras: List<ParkingExtraSummaryUIModel>?) {
        when {
            // While the sheet is expanded, the extras list is replaced inside a transition so the
            // rows animate. While it is collapsed, the views are swapped directly.
            expanded -> {
                val transition = createTransition()
                TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)

                addExtras(extras)

                TransitionManager.endTransitions(this)
            }
            else -> {
                addExtras(extras)
            }
        }
    }

    private fun addExtras(extras: List<ParkingExtraSummaryUIModel>?): LinearLayout {
        // Old rows are removed first, so each update fully replaces the list.
        binding.bookingInfoContainer.removeAllViews()
        extras.orEmpty().forEachIndexed { index, summary ->
            val view = createExtraView(summary, index)
            binding.bookingInfoContainer.addView(view)
        }
        return binding.bookingInfoContainer
    }

    private fun createExtraView(extra: ParkingExtraSummaryUIModel, index: Int): LinearLayout {
        val itemBinding = ItemParkingSummaryExtraBinding.inflate(LayoutInflater.from(context), binding.bookingInfoContainer, false)
        itemBinding.setSummary(extra)

        // Only the first row loses its top margin. For example, with three extras only index 0
        // changes, and rows 1 and 2 keep the margin from their layout.
        if (index == 0) {
            with(itemBinding.rootContainer) {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.let { params ->
                    params.topMargin = 0
                    layoutParams = params
                }
            }
        }
        return itemBinding.rootContainer
    }

    /**
     * Shared by every expand, collapse and extras update: default timing from TransitionDefaults
     * plus the default transitions.
     */
    private fun createTransition(): TransitionSet {
        return transitionSet {
            with(TransitionDefaults) { addDefaultTiming() }

            addDefaultTransitions()
        }
    }
}
