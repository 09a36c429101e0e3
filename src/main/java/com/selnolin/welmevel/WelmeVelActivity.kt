/*
 * Shows a list of features as pages in a ViewPager, with one action button that moves to the next
 * page and closes the screen on the last page. The features are read once, lazily, from the
 * intent's parcel list, and the adapter is built from that same list. As the user scrolls, a
 * gradient background fades in or out around pages whose major version is 2, and the button label
 * follows the selected page. Opening and closing play the feature notifier window animations.
 */
package com.selnolin.welmevel

import app.welmevel.WelmeVelPagerAdapter as FeaturePagerAdapter
import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.ActivityWelmeVelBinding
import com.selnolin.welmevel.model.CLTFeature
import com.selnolin.welmevel.model.QuariNixParcel
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix

/**
 * This Activity is provided with an [ArrayList] of [QuariNixParcel]
 * through its intent and shows the features in a [ViewPager].
 */
internal class WelmeVelActivity : AppCompatActivity(),
    ViewPager.OnPageChangeListener {

    /**
     * Bound to the view with id cardView inside the layout set in onCreate, so it can only be used
     * after setContentView.
     */
    private val binding: ActivityWelmeVelBinding by viewBinding(ActivityWelmeVelBinding::bind, R.id.cardView)
    /**
     * Lazy, so the intent is read on first use; every other member indexes into this one list,
     * which is not changed afterwards.
     */
    private val features: List<QuariNix<CLTFeature>> by lazy { readFeaturesFromIntent() }
    private val adapter: FeaturePagerAdapter by lazy { createAdapter() }
    private val argbEvaluator = ArgbEvaluator()

    private fun createAdapter(): FeaturePagerAdapter {
        return FeaturePagerAdapter(features)
    }

    /**
     * A missing extra gives an empty list rather than null.
     */
    private fun readFeaturesFromIntent(): List<QuariNix<CLTFeature>> {
        val parcels: ArrayList<QuariNixParcel>? =
            intent.getParcelableArrayListExtra("FEATURES_EXTRA_KEY")

        return parcels?.map { it.toQuariNix() } ?: emptyList()
    }

    /**
     * On the last page the button closes the screen instead of paging. On any other page it moves
     * one page forward, which also fires onPageSelected to relabel the button.
     */
    private fun advancePage() {
        with(binding.viewPager) {
            if (currentItem == features.lastIndex) finish()
            else currentItem += 1
        }
    }

    /**
     * The last page shows got_it and every other page shows next; with a single feature, got_it
     * appears from the start.
     */
    private fun updateNextButtonText() {
        binding.actionButton.setText(
            if (binding.viewPager.currentItem == features.lastIndex) {
                R.string.got_it
            } else {
                R.string.next
            }
        )
    }

    /**
     * The indicator is attached after the adapter is set, so it sees the page count; the activity
     * itself listens for page changes.
     */
    private fun initViews() {
        with(binding) {
            viewPager.adapter = adapter
            pagerIndicator.attachToPager(viewPager)
            actionButton.setOnClickListener { advancePage() }
            toolbar.setNavigationOnClickListener { onBackPressed() }
            viewPager.addOnPageChangeListener(this@WelmeVelActivity)
        }
    }

    /**
     * Plays the closing animation on every finish, whether it comes from the button, the toolbar
     * or back.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.feature_notifier_window_enter,
            R.anim.feature_notifier_window_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_notifier)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        overridePendingTransition(
            R.anim.feature_notifier_window_open_enter,
            R.anim.feature_notifier_window_open_exit
        )


        initViews()

        // Sets the initial label for the first page.
        updateNextButtonText()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * position is the page on the left of the scroll, and positionOffset runs from 0 to 1 toward
     * the next page.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currentFeatureVersion = features[position].toVersionSpec().major
        val currentIsUpdateFeature = currentFeatureVersion == 2

        // The bounds check keeps the last page from reading past the list; on that page this is
        // false.
        val isNextFeatureNewEntryPoint = position + 1 < features.size &&
                features[position + 1].toVersionSpec().major == 2

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(getColor(R.color.gradient_2), getColor(R.color.gradient_1))
        )

        // Fade the gradient background in or out while scrolling between pages of type 2 and other pages.
        if (isNextFeatureNewEntryPoint && !currentIsUpdateFeature) {
            // Example: the current page is not type 2 and the next one is, so offset 0.5 gives
            // alpha 127, rising to 255 as the next page settles.
            gradient.alpha = (positionOffset * 255).toInt()
            binding.viewPager.background = gradient
        } else if (!isNextFeatureNewEntryPoint && currentIsUpdateFeature) {
            // Reverse case: leaving a type 2 page for another page at offset 0.25 gives alpha 191.
            // When both pages or neither page is type 2, the background is left as it was.
            gradient.alpha = ((1 - positionOffset) * 255).toInt()
            binding.viewPager.background = gradient
        }

        // On each scroll callback, finds the first description view in the pager's hierarchy and
        // announces it as a focused heading.
        val accessibilityView = binding.viewPager
            .findViewById<View?>(R.id.feature_notifier_item_description)
        if (accessibilityView != null) {
            accessibilityView.isAccessibilityHeading = true
            accessibilityView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onPageSelected(position: Int) {
        updateNextButtonText()
    }

    companion object {
        fun createIntent(
            context: Context,
            features: List<QuariNix<CLTFeature>>
        ): Intent {
            // Wraps each feature in a parcel under the same key that readFeaturesFromIntent reads.
            return Intent(context, WelmeVelActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "FEATURES_EXTRA_KEY",
                    ArrayList(features.map { QuariNixParcel(it) })
                )
            }
        }
    }
}
