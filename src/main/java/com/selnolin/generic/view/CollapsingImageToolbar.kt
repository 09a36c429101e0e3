/*
 * An app bar with a collapsing toolbar, an optional header image, a title and optional loyalty
 * points drawn as Compose content. The top margins of the expanded title, dummyTitle and
 * loyaltyPoints depend on whether an image is set and on the status bar height. That height is
 * captured in dispatchApplyWindowInsets, which also sets the image's bottom margin. The image
 * setter and each insets dispatch both recompute the margins through updateMargins. Setting
 * loyaltyPoints renders the points, then widens the title's end margin after layout so the title
 * clears them.
 */
package com.selnolin.generic.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import app.viewext.applyAttributes
import com.selnolin.R
import com.selnolin.databinding.ViewCollapsingImageToolbarBinding
import com.selnolin.loyalty.points.PointsNet
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import insets.toWindowInsetsTypes
import ui.extensions.toCompat
import app.loyalty.ui.LoyaltyPotentialPoints
import app.theme3.setThemedContent

/* Toolbar that (can) display(s) a big collapsing image */

@SuppressLint("NonConstantResourceId")
public class CollapsingImageToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.Widget_CollapsingImageToolbar
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCollapsingImageToolbarBinding
    private val toolbarHeight: Int
    private val titleTopOffset: Int
    /**
     * Read on every navigation click, so the callback can be set or replaced through
     * onNavigationIcon at any time after construction.
     */
    private var navigationClickListener: (() -> Unit)? = null

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = ViewCollapsingImageToolbarBinding.inflate(inflater, this, true)
        // Toolbar height and title offset are read once here and reused by updateMargins and
        // dispatchApplyWindowInsets.
        toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
        titleTopOffset = resources.getDimensionPixelSize(R.dimen.collapsing_toolbar_title_top_offset)
        applyAttributes(attrs)
        setupCollapsingTitle()
        binding.toolbar.setNavigationOnClickListener {
            navigationClickListener?.invoke()
        }
        setBackgroundResource(R.color.colorPrimary)
        fitsSystemWindows = true
    }

    public var image: Drawable?
        get() = binding.image
        set(value) {
            // Stored in the binding and set on headerImage directly. The margins are then
            // recomputed, since they depend on whether an image is present.
            binding.image = value
            binding.headerImage.setImageDrawable(value)
            updateMargins()
        }

    public var title: String?
        get() = binding.title
        set(value) {
            binding.title = value
        }

    public var loyaltyPoints: Int? = null
    set(value) {
        field = value
        // A null value renders nothing new and leaves any earlier points content in place.
        bindLoyaltyPoints(value)
    }

    public var onNavigationIcon: (() -> Unit)?
        get() = navigationClickListener
        set(value) {
            navigationClickListener = value
        }

    public fun setNavigationIcon(@DrawableRes iconRes: Int) {
        binding.toolbar.setNavigationIcon(iconRes)
    }

    private fun setupCollapsingTitle(): CollapsingToolbarLayout {
        val collapsingToolbarLayout: CollapsingToolbarLayout = binding.collapsingToolbar
        collapsingToolbarLayout.apply {
            setExpandedTitleTextAppearance(R.style.ExpandedTitle)
            setCollapsedTitleTextAppearance(R.style.CollapsedTitle)
            ResourcesCompat.getFont(context, R.font.barlow_medium)?.let {
                setCollapsedTitleTypeface(it)
                setExpandedTitleTypeface(it)
            }
        }
        return collapsingToolbarLayout
    }

    private fun updateMargins() {
        binding.apply {

            // Example with an image: toolbarHeight 168, titleTopOffset 48, statusBarHeight 72
            // gives a 144 px title margin. The expanded title, dummyTitle and loyaltyPoints all
            // get this same top margin, so they line up.
            val titleMargin: Int = if (image == null) {
                // If no image is present, just move the title a little below the toolbar
                resources.getDimensionPixelSize(R.dimen.collapsing_title_margin_top)
            } else {
                // If there is an image present, don't overlay the title (comp.) over the image
                toolbarHeight + titleTopOffset - statusBarHeight
            }

            collapsingToolbar.expandedTitleMarginTop = titleMargin

            dummyTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, titleMargin, rightMargin, bottomMargin)
            }
            loyaltyPoints.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, titleMargin, rightMargin, bottomMargin)
            }
        }
    }

    /**
     * Stays 0 until the first insets dispatch, so any updateMargins call before then ignores the
     * status bar.
     */
    private var statusBarHeight: Int = 0

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val binding: ViewCollapsingImageToolbarBinding = this.binding
        // A missing status bar inset counts as 0 height.
        val statusBarInsets: Insets? = insets.toCompat().toWindowInsetsTypes(statusBars = true)

        statusBarHeight = statusBarInsets?.top ?: 0

        val imageLayoutParams = binding.headerImage.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Example: 168 + 60 (dummyTitle) - 72 = 156 px. dummyTitle height is 0 until it has been
        // laid out.
        val bottomMargin: Int = toolbarHeight + binding.dummyTitle.height - statusBarHeight
        imageLayoutParams.setMargins(
            imageLayoutParams.leftMargin,
            imageLayoutParams.topMargin,
            imageLayoutParams.rightMargin,
            bottomMargin,
        )
        binding.headerImage.layoutParams = imageLayoutParams
        updateMargins()

        // The insets go on unchanged to the default dispatch after the margins have been adjusted.
        return super.dispatchApplyWindowInsets(insets)
    }

    private fun bindLoyaltyPoints(loyaltyPoints: Int?) {
        if (loyaltyPoints != null) {
            binding.loyaltyPoints.setThemedContent {
                LoyaltyPotentialPoints(pointCount = loyaltyPoints, pointNet = PointsNet.Positive)
            }

            // Posted so that loyaltyPoints has been laid out with its new content and its width is
            // known.
            binding.collapsingToolbar.post {
                updateTitleMargin()
            }
        }
    }

    private fun updateTitleMargin() {
        // The end margin is the points width plus spacing_xxl, so the expanded title stops short
        // of the points.
        binding.collapsingToolbar.expandedTitleMarginEnd =
            binding.loyaltyPoints.width + resources.getDimensionPixelSize(R.dimen.spacing_xxl)
    }
}
