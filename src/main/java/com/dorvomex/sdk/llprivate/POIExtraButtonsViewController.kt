/*
 * Builds up to three secondary buttons for the selected POI (grab, shop, menu and one supplied by
 * the registered poiExtraButtonHandler) and shows them in either a single full-width layout or a
 * row of up to three layouts. populateWidgets gathers an ExtraButtonDefinition for each button
 * that applies, trims the list to three, and then picks which of the four layouts are visible
 * before configureButton binds the text, icon and click listener into each. applyLLUITheme must
 * run before populateWidgets, because configureButton reads the theme it stores. shouldShow checks
 * the same four conditions, so the item is shown only when at least one button will be built.
 */
package com.dorvomex.sdk.llprivate

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIExtraButtonHandler
import com.dorvomex.sdk.llpublic.LLVenue

internal class POIExtraButtonsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Set by applyLLUITheme and read by configureButton; reading it before the theme is applied
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * Used only when there is exactly one button; the three layouts below hold two or three
     * buttons side by side.
     */
    private var llPOIExtraButtonSingularLayout : ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonSingularLayout)
    private var llPOIExtraButtonMultiple1Of3Layout : ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple1Of3Layout)
    private var llPOIExtraButtonMultiple2Of3Layout : ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple2Of3Layout)
    private var llPOIExtraButtonMultiple3Of3Layout : ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple3Of3Layout)

    /**
     * The same listener goes on the container, the icon and the label, so a tap anywhere on the
     * button dispatches the same action.
     */
    private fun configureButton(viewGroup: ViewGroup, extraButtonDef: ExtraButtonDefinition) {
        val llPOIExtraButtonImageView: ImageView = viewGroup.findViewById(R.id.llPOIExtraButtonImageView)
        val llPOIExtraButtonTextView: TextView = viewGroup.findViewById(R.id.llPOIExtraButtonTextView)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llPOIExtraButtonImageView)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, llPOIExtraButtonTextView)
        llPOIExtraButtonTextView.text = extraButtonDef.label
        llPOIExtraButtonImageView.setImageDrawable(extraButtonDef.icon)
        viewGroup.setOnClickListener(extraButtonDef.clickListener)
        llPOIExtraButtonImageView.setOnClickListener(extraButtonDef.clickListener)
        llPOIExtraButtonTextView.setOnClickListener(extraButtonDef.clickListener)
    }

    /**
     * Wraps the internal venue and POI in their public LLVenue and LLPOI forms for the handler,
     * and returns false when no handler is registered.
     */
    private fun doShowExtraButtonForPOI(venue: Venue, poi: POI) : Boolean {
        val showExtraButtonWhenPredicate = llPublicDI().poiExtraButtonHandler
        return showExtraButtonWhenPredicate?.doShowExtraButtonForPOI(LLVenue(venue), LLPOI(poi)) ?: false
    }

    /**
     * Each argument is a View visibility constant (VISIBLE or GONE), applied in the same order as
     * the parameters.
     */
    private fun setButtonVisibility(llPOIExtraButtonSingularLayoutVisibility: Int,
                            llPOIExtraButtonMultiple1Of3LayoutVisibility: Int,
                            llPOIExtraButtonMultiple2Of3LayoutVisibility: Int,
                            llPOIExtraButtonMultiple3Of3LayoutVisibility: Int) {
        llPOIExtraButtonSingularLayout.visibility = llPOIExtraButtonSingularLayoutVisibility
        llPOIExtraButtonMultiple1Of3Layout.visibility = llPOIExtraButtonMultiple1Of3LayoutVisibility
        llPOIExtraButtonMultiple2Of3Layout.visibility = llPOIExtraButtonMultiple2Of3LayoutVisibility
        llPOIExtraButtonMultiple3Of3Layout.visibility = llPOIExtraButtonMultiple3Of3LayoutVisibility
    }

    /**
     * Stores the theme for later configureButton calls and styles all four layouts up front,
     * whether or not they end up visible.
     */
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton,
                                    llUITheme.globalSecondaryButtonHover,
                                    llPOIExtraButtonSingularLayout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton,
                                    llUITheme.globalSecondaryButtonHover,
                                    llPOIExtraButtonMultiple1Of3Layout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton,
                                    llUITheme.globalSecondaryButtonHover,
                                    llPOIExtraButtonMultiple2Of3Layout)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton,
                                    llUITheme.globalSecondaryButtonHover,
                                    llPOIExtraButtonMultiple3Of3Layout)
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    /**
     * Populate the ExtraButton layouts, keeping in mind we have a max of 3 shown.
     */
    override fun populateWidgets(llState: LLState) {
        // Requires a venue and a selected POI in the state; the !! calls throw
        // NullPointerException if either is null.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!
        val extraButtonDefinitions = mutableListOf<ExtraButtonDefinition>()
        val ctx = llConfig().requireApplicationContext()
        val resources = ctx.resources

        // Buttons are added in a fixed order (grab, shop, menu, handler button), and that order
        // decides both their left-to-right position and which one is dropped by the trim below.
        if(selectedPOI.isGrabEnabled) {
            // Show grab button for this POI
            val label = resources.getString(R.string.ll_grab_button_label)
            val icon = resources.getDrawable(R.drawable.ll_poi_icon_grabordering, null)
            val clickListener = LLFaultTolerantClickListener {
                poiViewFragment.llViewModel.dispatchAction(LLAction.ShowGrabForSelectedPOIStart)
            }
            extraButtonDefinitions.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        // The shop button is added only when the POI has a shop URL, and that URL is captured in
        // the dispatched action.
        selectedPOI.shopURL()?.let { shopURL ->
            // Show shop button for this POI
            val label = resources.getString(R.string.ll_shop_button_label)
            val icon = resources.getDrawable(R.drawable.ll_places_icon_shop, null)
            val clickListener = LLFaultTolerantClickListener {
                poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionShopStart(shopURL))
            }
            extraButtonDefinitions.add(ExtraButtonDefinition(label, icon, clickListener))
        }
        selectedPOI.menuURL()?.let { menuURL ->
            // Show menu button for this POI
            val label = resources.getString(R.string.ll_menu_button_label)
            val icon = resources.getDrawable(R.drawable.ll_poi_icon_menu, null)
            val clickListener = LLFaultTolerantClickListener {
                poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionMenuStart(menuURL))
            }
            extraButtonDefinitions.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        // If the handler returns no label the button gets an empty label, and if it returns no
        // icon the menu icon is used; the label is also passed with the dispatched action.
        if(doShowExtraButtonForPOI(venue, selectedPOI)) {
            val venueNonInternal = LLVenue(venue)
            val poiNonInternal = LLPOI(selectedPOI)
            val label = llPublicDI().poiExtraButtonHandler?.getExtraButtonLabelForPOI(venueNonInternal, poiNonInternal) ?: ""
            val icon = llPublicDI().poiExtraButtonHandler?.getExtraButtonIconForPOI(venueNonInternal, poiNonInternal) ?: resources.getDrawable(R.drawable.ll_poi_icon_menu, null)
            val clickListener = LLFaultTolerantClickListener {
                poiViewFragment.llViewModel.dispatchAction(LLAction.TapExternalActionExtraButtonStart(label))
            }
            extraButtonDefinitions.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        // Dropping from index 0 discards the earliest-added buttons, so with all four present the
        // grab button is removed and shop, menu and the handler button remain.
        if(extraButtonDefinitions.size > 3) {
            llLogFailure(IllegalArgumentException("Expected 0-3 extra buttons but got |${extraButtonDefinitions.count()}| so will trim to 3"))
            while(extraButtonDefinitions.size > 3) {
                extraButtonDefinitions.removeAt(0)
            }
        }

        // After the trim the size is 0 to 3. For example, two buttons hide the singular layout,
        // fill the first two row layouts and leave the third GONE.
        when(extraButtonDefinitions.size) {
            0 -> {
                setButtonVisibility(GONE, GONE, GONE, GONE)
            }
            1 -> {
                setButtonVisibility(VISIBLE, GONE, GONE, GONE)
                configureButton(llPOIExtraButtonSingularLayout, extraButtonDefinitions[0])
            }
            2 -> {
                setButtonVisibility(GONE, VISIBLE, VISIBLE, GONE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, extraButtonDefinitions[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, extraButtonDefinitions[1])
            }
            3 -> {
                setButtonVisibility(GONE, VISIBLE, VISIBLE, VISIBLE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, extraButtonDefinitions[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, extraButtonDefinitions[1])
                configureButton(llPOIExtraButtonMultiple3Of3Layout, extraButtonDefinitions[2])
            }
            else -> {
                throw IllegalStateException("Expected 0-3 extra buttons but got |${extraButtonDefinitions.count()}|")
            }
        }
    }

    /**
     * Uses the same conditions that populateWidgets uses to add buttons, so this returns true
     * exactly when at least one button would be created.
     */
    override fun shouldShow(venue: Venue, poi: POI) : Boolean {
        return poi.isGrabEnabled || poi.shopURL() != null || poi.menuURL() != null || doShowExtraButtonForPOI(venue, poi)
    }

    /**
     * Holds what configureButton needs for one button: the label text, the icon and the tap
     * handler.
     */
    data class ExtraButtonDefinition(val label: String, val icon: Drawable, val clickListener: View.OnClickListener)

}
