/*
 * An app bar with a header text, a search input, a filter button shown as either an image or text,
 * and a chip button bar. It listens to its own collapse offset. onOffsetChanged records the
 * offset, fades and scales the button bar, filter button and header, then posts top-margin
 * updates. Focusing or clicking the search input animates the bar's offset through its
 * CoordinatorLayout behavior, starting from the last recorded offset. Click callbacks given to the
 * public setters run through small private forwarding methods.
 */
package com.selnolin.generic.view

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.viewext.applyAttributes
import com.selnolin.R
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.databinding.AppbarCollapsableSearchBinding
import com.google.android.material.appbar.AppBarLayout
import app.ui.helpers.hide
import app.ui.helpers.hideKeyboard
import app.ui.helpers.show
import ui.extensions2.setAccessibilityRole

@Suppress("MemberVisibilityCanBePrivate")
public open class CollapsableSearchToolbar(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs),
    AppBarLayout.OnOffsetChangedListener {
    private val binding: AppbarCollapsableSearchBinding

    @Suppress("CanBeParameter")
    private var scrollOffset = 0

    public var searchInput: String
        get() = binding.searchInput.searchInput
        set(value) {
            binding.searchInput.searchInput = value
        }

    public var headerText: String? = null
        set(value) {
            field = value

            // Trimmed before display, and null clears the text. setHeaderText writes the view
            // directly and leaves this property unchanged.
            binding.searchBarHeaderText.text = value?.trim()
        }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setButtonImage(@DrawableRes drawable: Int) {
        // The image and text filter buttons exclude each other: showing one hides the other.
        // onOffsetChanged only scales the image button while it has a drawable.
        binding.searchBarFilterButton.setImageDrawable(ContextCompat.getDrawable(context, drawable))
        binding.searchBarFilterButton.show()
        binding.searchBarFilterTextButton.hide()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setButtonText(text: String) {
        binding.searchBarFilterTextButton.text = text
        binding.searchBarFilterTextButton.show()
        binding.searchBarFilterButton.hide()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setHeaderText(header: String) {
        binding.searchBarHeaderText.text = header
    }

    public fun addChipButton(label: String, onChecked: (() -> Unit)? = null) {
        binding.buttonBar.addChip(label, onChecked = onChecked)
    }

    /**
     * @param enable when false, the search input is announced as a button to accessibility services
     */
    public fun setSearchEnabled(enable: Boolean) {
        if (!enable) { // if enable is false than hit box is working as a button.
            binding.searchInput.setAccessibilityRole(AccessibilityRole.Button)
        }
        binding.searchInput.isEnabled = enable
    }

    internal fun setImageContentDescription(text: String) {
        binding.searchBarFilterButton.contentDescription = text
    }

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = AppbarCollapsableSearchBinding.inflate(inflater, this)

        applyAttributes(attrs)
        // Registers this bar as its own listener, so every offset change reaches onOffsetChanged.
        addOnOffsetChangedListener(this)
        setupSearchInput()

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.appbar_elevation)
    }

    /**
     * Animates the behavior's offset from scrollOffset to -350 px over 150 ms; for example, 0 to
     * -350. This bar's layout params must be CoordinatorLayout.LayoutParams with an
     * AppBarLayout.Behavior, or the casts throw.
     */
    private fun animateExpand(showKeyboard: Boolean) {
        val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as AppBarLayout.Behavior
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt()

        valueAnimator.addUpdateListener { animation ->
            // Update the anim offset
            behavior.setTopAndBottomOffset(animation.animatedValue as Int)
            this.invalidate()
            // Each new offset is followed by a redraw and a layout request, so the bar and its
            // children show the new position.
            requestLayout()

            // The final frame delivers the end value -350, so with showKeyboard true, hideKeyboard
            // runs once when the animation finishes.
            if (showKeyboard && (animation.animatedValue == -350)) {
                this@CollapsableSearchToolbar.context.hideKeyboard()
            }
        }

        valueAnimator.setIntValues(scrollOffset, -350)
        valueAnimator.duration = 150
        valueAnimator.start()
    }

    private fun setupSearchInput() {
        binding.searchInput.editText.apply {
            // Focusing or clicking the input expands the toolbar; the soft keyboard isn't shown on focus
            showSoftInputOnFocus = false

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    animateExpand(true)
                }
            }

            setOnClickListener {
                animateExpand(true)
            }
        }
    }

    /**
     * These forwarders ignore the clicked view and just run the supplied callback.
     */
    private fun onFilterClick(onCLick: () -> Unit, unused: View) {
        onCLick()
    }

    private fun onFilterTextClick(onCLick: () -> Unit, unused: View) {
        onCLick()
    }

    /**
     * Both top margins shrink linearly to 0 as collapseFraction goes from 0 to 1. Example: a 168
     * px toolbar height at fraction 0.5 gives an 84 px header margin.
     */
    private fun updateHeaders(collapseFraction: Float) {
        val defaultToolbarHeight: Int = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        binding.searchBarHeaderText.setTopMargin((defaultToolbarHeight - defaultToolbarHeight * collapseFraction).toInt())

        @Px
        val defaultSearchHeight: Int = resources.getDimensionPixelSize(R.dimen.spacing_xxl)
        binding.searchInput.setTopMargin((defaultSearchHeight - defaultSearchHeight * collapseFraction).toInt())
    }

    private fun onSearchInputClick(onCLick: () -> Unit, unused: View) {
        onCLick()
    }

    private fun onClearInputClicked(onCLick: () -> Unit) {
        onCLick()
    }

    private fun View.setTopMargin(topMarginInPixels: Int) {
        // The view must have margin layout params, or the cast throws. Assigning them back
        // requests a layout so the new margin applies; an unchanged margin requests none, since
        // every layout pass reports the offset again.
        val params = (layoutParams as ViewGroup.MarginLayoutParams)
        if (params.topMargin == topMarginInPixels) return
        params.setMargins(params.leftMargin, topMarginInPixels, params.rightMargin, params.bottomMargin)
        layoutParams = params
    }

    public fun setFilterClickListeners(onCLick: () -> Unit) {
        // Both filter buttons share one callback, because only one of them is shown at a time.
        binding.searchBarFilterButton.setOnClickListener { onFilterClick(onCLick, it) }
        binding.searchBarFilterTextButton.setOnClickListener { onFilterTextClick(onCLick, it) }
    }

    public fun setSearchClickListener(onCLick: () -> Unit) {
        binding.searchInput.setOnClickListener { onSearchInputClick(onCLick, it) }
    }

    public fun setClearInputClickListener(onCLick: () -> Unit) {
        binding.searchInput.onClearInputClick = { onClearInputClicked(onCLick) }
    }

    @Suppress("unused")
    protected val ui: AppbarCollapsableSearchBinding
        get() = binding

    /**
     * Sends an accessibility focus event for the header text, so TalkBack selects it.
     */

    public fun requestHeaderFocus() {
        binding.searchBarHeaderText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * progress = |offset| / totalScrollRange, from 0 (expanded) to 1 (collapsed). Example: offset
     * -100, range 200, progress 0.5. The button bar alpha is then 0.5, the filter button scale
     * about 0.85 and its alpha 1 - 0.5 * 1.5 = 0.25. The header shrinks to about 0.7 of its size
     * at full collapse.
     */
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        scrollOffset = offset

        // Play with offset and update view accordingly
        val progress: Float = Math.abs(offset).toFloat() / appBar.totalScrollRange
        binding.buttonBar.alpha = (1 - progress)
        val fadeConstant = 1.5f

        if (binding.searchBarFilterButton.drawable != null) {
            binding.searchBarFilterButton.scaleX = (1 - progress * 0.30000000000000004).toFloat()
            binding.searchBarFilterButton.scaleY = (1 - progress * 0.30000000000000004).toFloat()
            binding.searchBarFilterButton.alpha = (1 - progress * fadeConstant)

            // From progress of about 0.67 onward, alpha is at or below 0, so isVisible = false
            // sets the filter button to GONE.
            binding.searchBarFilterButton.isVisible = binding.searchBarFilterButton.alpha > 0.0f
        }
        binding.searchBarHeaderText.scaleX = (1 - progress * 0.30000000000000004).toFloat()
        binding.searchBarHeaderText.scaleY = (1 - progress * 0.30000000000000004).toFloat()
        binding.searchBarHeaderText.pivotX = 0f
        // The pivot sits at the left edge and vertical center, so the header shrinks toward its
        // start edge.
        binding.searchBarHeaderText.pivotY = (binding.searchBarHeaderText.height / 2).toFloat()

        // The margin updates wait for a later pass of the message loop instead of running inside
        // the offset callback. setTopMargin skips margins that haven't changed.
        appBar.post {
            updateHeaders(progress)
        }
    }

    public fun setupWithViewPager(viewPager: ViewPager) {
        binding.buttonBar.setupWithViewPager(viewPager)
    }

    /**
     * Collapses (or expands) the bar at once, without animating.
     */
    public fun setCollapsed(collapsed: Boolean) {
        setExpanded(!collapsed, false)
    }

    internal fun setScrimColor(@ColorInt scrimColor: Int) {
        binding.collapsingToolbar.setContentScrimColor(scrimColor)
    }

    public companion object
}
