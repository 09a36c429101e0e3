/*
 * Drives the navigation input panel, where the user picks an origin and a destination before
 * directions are calculated. Taps, typing and result picks dispatch LLAction start actions to the
 * shared LLViewModel. Observers on its LLState flags then update the views and send the matching
 * Finish action. Each field shows either an editable EditText or a read-only TextView, depending
 * on whether its location is set in state. NavigationInputViewModel records which field a picked
 * search result fills. The loading overlay, the recent-search and suggestion lists, and a delayed
 * bottom-spacer resize follow from those changes.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import kotlin.math.max

/**
 * Fragment that also acts as an LLUIObserver; initUIObservers subscribes to viewLifecycleOwner, so
 * it has to be called after the view exists, once per view.
 */
internal class NavigationInputFragment : Fragment(), LLUIObserver {

    /**
     * Set in initNavigationLoadingAnimation from the image view's background and stopped in
     * onDestroyView; show and hide only toggle its visibility.
     */
    private lateinit var loadingDirectionsAnimationDrawable: AnimationDrawable

    private lateinit var llNavigationInputFragmentContainerLayout: ConstraintLayout
    private lateinit var llSearchDirectionsBackground: View
    private lateinit var llNavigationInputFieldsBackground: View
    private lateinit var llNavigationInputFieldSeparator: View
    private lateinit var llOriginLabel: TextView
    private lateinit var llDestinationLabel: TextView
    private lateinit var llSwapOriginAndDestinationBackground: View
    private lateinit var llSwapOriginAndDestinationButton: ImageView
    private lateinit var llDirectionsSummaryButton: Button
    /**
     * Internal rather than private so module code such as the EditTextChangeHandler created below
     * can reach the two input fields.
     */
    internal lateinit var llOriginEditTextView: EditText
    internal lateinit var llDestinationEditTextView: EditText
    private lateinit var llOriginDisplayOnlyTextView: TextView
    private lateinit var llDestinationDisplayOnlyTextView: TextView
    private lateinit var llNavigationInputNoResultsFound: View
    private lateinit var llNavigationRelevantToMe: ViewGroup
    private lateinit var llRelevantToMeLabel: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider: View
    private lateinit var llNavigationRelevantToMeCurrentLocation: View
    private lateinit var llSearchSuggestionTextView: TextView
    private lateinit var llNavigationRecentSearchesRecyclerView: RecyclerView
    private lateinit var llNavigationSuggestedLocationsRecyclerView: RecyclerView
    private lateinit var llLoadingDirectionsAnimationView: ImageView
    private lateinit var llLoadingDirectionsAnimationViewBackground: View
    private lateinit var llNavigationBottomSpacer: View

    /**
     * Scoped to the parent fragment's ViewModelStore, so any fragment asking the same parent gets
     * this instance; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    internal val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to this fragment alone; its locationFieldToPopulate decides which field a picked
     * result or typed query belongs to.
     */
    internal val navigationInputViewModel: NavigationInputViewModel by viewModels()

    /**
     * One listener shared by both the recent-searches and suggested-locations adapters, so a pick
     * from either list is handled identically.
     */
    private val searchResultPOIClickListener = object: SearchResultsAdapter.OnSearchResultClickListener {
        override fun onSearchResultClick(searchResult: SearchResult) {
            LLFaultTolerantLambda {
                val location = searchResult.toLLLocation()
                // Only dispatches the start action; the field views change later, when the
                // isSetOriginInProgress or isSetDestinationInProgress observer fires.
                when (navigationInputViewModel.locationFieldToPopulate) {
                    LocationFieldToPopulate.Origin -> llViewModel.dispatchAction(LLAction.SetOriginStart(location))
                    LocationFieldToPopulate.Destination -> llViewModel.dispatchAction(LLAction.SetDestinationStart(location))
                }
                // Runs right after the dispatch to move focus to whichever field is still empty,
                // clear the suggestions and maybe start route calculation.
                performSideEffectsAfterUpdatingOriginOrDestination()
            }
        }
    }

    // lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.ll_navigation_input_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the frame animation so it does not keep scheduling frames once its image view is
        // gone.
        loadingDirectionsAnimationDrawable.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // The panel starts hidden and becomes visible only in populate(), when one of the
            // show-navigation-input flags is observed.
            view.visibility = View.GONE
            // Must run first: every later init step reads the lateinit view fields assigned here.
            initViewIDs()
            initSearchResultSectionHeaders()
            initTextInputs()
            initSwapButton()
            initRelevantToMe()
            initSearchResultsRecyclerViews()
            initShowDirectionsSummaryButton()
            initNavigationLoadingAnimation()
        }
    }

    private fun initViewIDs() {
        llNavigationInputFragmentContainerLayout = requireView().findViewById(R.id.llNavigationInputFragmentContainerLayout)
        llSearchDirectionsBackground = requireView().findViewById(R.id.llSearchDirectionsBackground)
        llNavigationInputFieldsBackground = requireView().findViewById(R.id.llNavigationInputFieldsBackground)
        llNavigationInputFieldSeparator = requireView().findViewById(R.id.llNavigationInputFieldSeparator)
        llOriginLabel = requireView().findViewById(R.id.llOriginLabel)
        llDestinationLabel = requireView().findViewById(R.id.llDestinationLabel)
        llSwapOriginAndDestinationBackground = requireView().findViewById(R.id.llSwapOriginAndDestinationBackground)
        llSwapOriginAndDestinationButton = requireView().findViewById(R.id.llSwapOriginAndDestinationButton)
        llDirectionsSummaryButton = requireView().findViewById(R.id.llDirectionsSummaryButton)
        llOriginEditTextView = requireView().findViewById(R.id.llOriginEditTextView)
        llDestinationEditTextView = requireView().findViewById(R.id.llDestinationEditTextView)
        llOriginDisplayOnlyTextView = requireView().findViewById(R.id.llOriginDisplayOnlyTextView)
        llDestinationDisplayOnlyTextView = requireView().findViewById(R.id.llDestinationDisplayOnlyTextView)
        llNavigationInputNoResultsFound = requireView().findViewById(R.id.llNavigationInputNoResultsFound)
        llNavigationRelevantToMe = requireView().findViewById(R.id.llNavigationRelevantToMe)
        llRelevantToMeLabel = requireView().findViewById(R.id.llRelevantToMeLabel)
        // These four are looked up inside llRelevantToMeLabel, so they resolve to that header's
        // own children, not to a same-ID view elsewhere in the tree.
        llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
        llRelevantToMeLabel_llSearchResultSectionHeaderBackground = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
        llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        llNavigationRelevantToMeCurrentLocation = requireView().findViewById(R.id.llNavigationRelevantToMeCurrentLocation)
        llSearchSuggestionTextView = requireView().findViewById(R.id.llSearchSuggestionTextView)
        llNavigationRecentSearchesRecyclerView = requireView().findViewById(R.id.llNavigationRecentSearchesRecyclerView)
        llNavigationSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llNavigationSuggestedLocationsRecyclerView)
        llLoadingDirectionsAnimationView = requireView().findViewById(R.id.llLoadingDirectionsAnimationView)
        llLoadingDirectionsAnimationViewBackground = requireView().findViewById(R.id.llLoadingDirectionsAnimationViewBackground)
        llNavigationBottomSpacer = requireView().findViewById(R.id.llNavigationBottomSpacer)
    }

    private fun initSearchResultSectionHeaders() {
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView.text = requireContext().getString(R.string.ll_relevant_to_me)
    }

    private fun initTextInputs() {
        // Each field gets its own watcher and focus listener, built for that specific EditText.
        llOriginEditTextView.addTextChangedListener(createEditTextWatcherFor(llOriginEditTextView))
        llDestinationEditTextView.addTextChangedListener(createEditTextWatcherFor(llDestinationEditTextView))
        llOriginEditTextView.onFocusChangeListener = createEditTextFocusChangeListener(llOriginEditTextView)
        llDestinationEditTextView.onFocusChangeListener = createEditTextFocusChangeListener(llDestinationEditTextView)
        llOriginDisplayOnlyTextView.setOnClickListener(LLFaultTolerantClickListener {
            // Taps are ignored while a path calculation runs; the `!!` assumes the flag's LiveData
            // already holds a value.
            if (!llState().isCalculateNavPathInProgress.value!!) {
                hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
                // Dispatching null clears the stored origin; the field has already been switched
                // back to an empty, focused EditText.
                llViewModel.dispatchAction(LLAction.SetOriginStart(null))
                performSideEffectsAfterUpdatingOriginOrDestination()
            }
        })
        llDestinationDisplayOnlyTextView.setOnClickListener(LLFaultTolerantClickListener {
            if (!llState().isCalculateNavPathInProgress.value!!) {
                hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
                llViewModel.dispatchAction(LLAction.SetDestinationStart(null))
                performSideEffectsAfterUpdatingOriginOrDestination()
            }
        })
    }

    private fun initSwapButton() {
        llSwapOriginAndDestinationButton.setOnClickListener(LLFaultTolerantClickListener {
            // The views are redrawn in the isSwapOriginAndDestinationInProgress observer, not
            // here.
            llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationStart)
        })
    }

    private fun initRelevantToMe() {
        llNavigationRelevantToMeCurrentLocation.setOnClickListener {
            // This row is only made visible through showRelevantToMe, and a tap is ignored when no
            // current location is present at the moment of the tap.
            val currentLocation = llState().currentLocation ?: return@setOnClickListener
            // Always fills the origin, whatever locationFieldToPopulate currently holds.
            llViewModel.dispatchAction(LLAction.SetOriginStart(currentLocation))
            performSideEffectsAfterUpdatingOriginOrDestination()
        }
    }

    private fun initSearchResultsRecyclerViews() {
        initRecentSearchesRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    private fun initShowDirectionsSummaryButton() {
        llDirectionsSummaryButton.setOnClickListener(LLFaultTolerantClickListener {
            // Starts calculation; the loading overlay appears through the CalculateNavPath
            // observer, and the button is hidden until a back tap shows it again.
            calculateNavPath()
            llDirectionsSummaryButton.visibility = View.GONE
        })
    }

    private fun initNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        // The cast requires ll_navigation_loading_animation to be a frame-animation drawable; any
        // other drawable type throws ClassCastException here.
        loadingDirectionsAnimationDrawable = llLoadingDirectionsAnimationView.background as AnimationDrawable
        loadingDirectionsAnimationDrawable.start()
        // Started but then made invisible, which pauses it; showNavigationLoadingAnimation makes
        // it visible again and restarts it from its first frame.
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun initRecentSearchesRecyclerView() {
        llNavigationRecentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        // Both lists use the same adapter type and listener; they differ only in the data pushed
        // through updateSearchResultAdapterData.
        llNavigationRecentSearchesRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun initSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationSuggestedLocationsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun createEditTextWatcherFor(editTextView: EditText): LLFaultTolerantTextWatcher {
        // A blank field clears the suggestion list and the no-results message instead of sending
        // an empty query; other text is searched for. Recent searches are re-evaluated in either case.
        return LLFaultTolerantTextWatcher(EditTextChangeHandler(editTextView, this), null, null)
    }

    private fun createEditTextFocusChangeListener(editTextView: EditText): LLFaultTolerantOnFocusChangeListener {
        // Runs on both focus gain and loss and ignores the hasFocus flag, recording this field as
        // the one to populate in either case.
        return LLFaultTolerantOnFocusChangeListener { _, _ ->
            navigationInputViewModel.locationFieldToPopulate =
                    when (editTextView) {
                        llOriginEditTextView -> LocationFieldToPopulate.Origin
                        llDestinationEditTextView -> LocationFieldToPopulate.Destination
                        else -> throw IllegalArgumentException("Expected origin or destination for edit text")
                    }
            // Re-evaluated on every focus change, since the recent list is shown only for a
            // visible, focused, blank field.
            maybeShowRecentSearches()
        }
    }

    // end lifecycle

    // UI observation

    override fun initUIObservers() {
        // Every in-progress observer follows one pattern: act only on true, do the UI work, then
        // dispatch the matching Finish action.
        llState().isApplyLLUIThemeToNavigationInputFragmentInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    applyLLUITheme()
                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish)
                }
            }
        )
        llState().isShowNavigationInputInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    populate()
                    llViewModel.dispatchAction(LLAction.ShowNavigationInputFinish)
                }
            }
        )
        llState().isShowNavigationInputFromPOIViewInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    populate()
                    llViewModel.dispatchAction(LLAction.ShowNavigationInputFromPOIViewFinish)
                }
            }
        )
        llState().isShowNavigationInputFromBackTapInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    populate()
                    // A back tap forces the summary button visible even if populate() just hid it
                    // because the route was not ready.
                    llDirectionsSummaryButton.visibility = View.VISIBLE
                    llViewModel.dispatchAction(LLAction.ShowNavigationInputFromBackTapFinish)
                }
            }
        )
        llState().isHideNavigationInputInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(LLAction.HideNavigationInputFinish)
                }
            }
        )
        llState().isSetOriginInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    // Origin views are refreshed only while the panel is displayed; the
                    // destination observer below updates its views unconditionally.
                    if (llState().isNavigationInputDisplayed) {
                        updateOriginVisibility()
                    }
                    llViewModel.dispatchAction(LLAction.SetOriginFinish)
                }
            }
        )
        llState().isSetDestinationInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    updateDestinationVisibility()
                    llViewModel.dispatchAction(LLAction.SetDestinationFinish)
                }
            }
        )
        llState().isSwapOriginAndDestinationInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    updateOriginVisibility()
                    updateDestinationVisibility()
                    performSideEffectsAfterUpdatingOriginOrDestination()
                    llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationFinish)
                }
            }
        )
        llState().isShowSearchResultsForNavigationInputInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    // Suggestions are computed from the whole state; an empty result turns into
                    // the no-results message inside updateSuggestedLocationsAdapterData.
                    updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState()))
                    llViewModel.dispatchAction(LLAction.ShowSearchResultsForNavigationInputFinish)
                }
            }
        )
        // Unlike the other observers this one reacts to false as well, hiding the overlay, and
        // dispatches nothing; one instance serves three calculation flags, so the overlay follows
        // whichever changed last.
        val showOrHideLoadingAnimationObserver = LLFaultTolerantObserver<Boolean> { isInProgress ->
            if (isInProgress) {
                showNavigationLoadingAnimation()
            } else {
                hideNavigationLoadingAnimation()
            }
        }
        llState().isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.observe(
            viewLifecycleOwner, showOrHideLoadingAnimationObserver
        )
        llState().isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.observe(
            viewLifecycleOwner, showOrHideLoadingAnimationObserver
        )
        llState().isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.observe(
            viewLifecycleOwner, showOrHideLoadingAnimationObserver
        )
        llState().isShowRelevantToMeInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    showRelevantToMe()
                    llViewModel.dispatchAction(LLAction.ShowRelevantToMeFinish)
                }
            }
        )
        llState().isHideRelevantToMeInProgress.observe(
            viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
                if (isInProgress) {
                    hideRelevantToMe()
                    llViewModel.dispatchAction(LLAction.HideRelevantToMeFinish)
                }
            }
        )
    }

    // end UI observation

    private fun hideRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.GONE
    }

    private fun showRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.VISIBLE
        // With no current location the row shows an empty label, and tapping it does nothing.
        llSearchSuggestionTextView.text = llState().currentLocation?.fullName() ?: ""
    }

    private fun hideNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.GONE
        llLoadingDirectionsAnimationView.visibility = View.GONE
        // Stops frame scheduling while hidden.
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun showNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.VISIBLE
        llLoadingDirectionsAnimationView.visibility = View.VISIBLE
        // restart=true restarts the animation from its first frame each time it is shown.
        loadingDirectionsAnimationDrawable.setVisible(true, true)
    }

    private fun applyLLUITheme() {
        // Requires llUITheme to be set before the theme-apply flag turns true, or the `!!` throws.
        val llUITheme = llState().llUITheme!!
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, requireView())
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llSearchDirectionsBackground)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetBackground, llNavigationInputFieldSeparator)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetBackground, llSwapOriginAndDestinationBackground)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llNavigationInputFieldsBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationBottomSpacer)
        applyLLUIThemeToImageView(llUITheme.widgetIcons, llSwapOriginAndDestinationButton)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llOriginLabel)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDestinationLabel)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llOriginDisplayOnlyTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llOriginEditTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llDestinationDisplayOnlyTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llDestinationEditTextView)
        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme,
            llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider,
            llRelevantToMeLabel_llSearchResultSectionHeaderBackground,
            llRelevantToMeLabel_llSearchResultSectionHeaderTextView,
            llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider,
        )
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llDirectionsSummaryButton, true)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLoadingDirectionsAnimationViewBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationInputNoResultsFound)
    }

    internal fun hideSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.GONE
    }

    /**
     * Reads the LiveData's current value on every call and throws if it has never been set.
     */
    internal fun llState(): LLState = llViewModel.llState.value!!

    /**
     * Fields are laid out first so the side effects can focus the right one; the view is shown
     * before the spacer resize, which measures real heights.
     */
    private fun populate() {
        updateOriginVisibility()
        updateDestinationVisibility()
        performSideEffectsAfterUpdatingOriginOrDestination()
        requireView().visibility = View.VISIBLE
        updateBottomSpacerSize()
    }

    private fun calculateNavPath() {
        // Dehighlighting and starting the calculation are dispatched as one list of actions.
        llViewModel.dispatchMultipleActions(
            listOf(
                LLAction.DehighlightPOIsStart,
                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart
            )
        )
    }

    private fun showDisplayOnlyTextViewAndHideEditText(editTextView: EditText, displayOnlyTextView: TextView, location: LLLocation) {
        displayOnlyTextView.text = location.fullName()
        editTextView.visibility = View.GONE
        displayOnlyTextView.visibility = View.VISIBLE
    }

    private fun hideDisplayOnlyTextViewAndShowEditText(editTextView: EditText, displayOnlyTextView: TextView) {
        // Clearing the Editable also fires the field's text watcher with blank text.
        editTextView.text.clear()
        editTextView.visibility = View.VISIBLE
        showKeyboardAndRequestFocus(editTextView)
        displayOnlyTextView.visibility = View.GONE
    }

    internal fun performSideEffectsAfterUpdatingOriginOrDestination() {
        // Order matters: focusing an empty field comes before hiding the lists, and route
        // calculation comes last.
        maybeFocusAnEditText()
        hideSuggestedLocationsRecyclerView()
        updateNoResultsFoundVisibility(false)
        maybeCalculateNavPathAndShowDirectionsSummaryButton()
    }

    /**
     * Origin takes priority: with origin set and destination null the destination field is
     * focused; with both set the keyboard is hidden.
     */
    private fun maybeFocusAnEditText() {
        llState().origin.run {
            if (this == null) {
                navigationInputViewModel.locationFieldToPopulate = LocationFieldToPopulate.Origin
                hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
            } else {
                llState().destination.run {
                    if (this == null) {
                        navigationInputViewModel.locationFieldToPopulate = LocationFieldToPopulate.Destination
                        hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
                    } else {
                        // both fields are filled, so no field needs the keyboard
                        hideKeyboard(llOriginEditTextView)
                    }
                }
            }
        }
    }

    private fun updateOriginVisibility() {
        llState().origin.run {
            if (this != null) {
                showDisplayOnlyTextViewAndHideEditText(llOriginEditTextView, llOriginDisplayOnlyTextView, this)
            } else {
                hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
            }
        }
    }

    private fun updateDestinationVisibility() {
        llState().destination.run {
            if (this != null) {
                showDisplayOnlyTextViewAndHideEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView, this)
            } else {
                hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
            }
        }
    }

    private fun updateBottomSpacerSize() {
        // Waits 500 ms so the lists and container have been laid out with real heights; each call
        // schedules its own run on a new main-thread Handler.
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
            val spacerParams = llNavigationBottomSpacer.layoutParams
            val totalHeight = llNavigationInputFragmentContainerLayout.height
            val minDesiredHeight = (totalHeight * 0.45).toInt() // the spacer is at least 45% of the total height
            val usedHeight = (if(llNavigationRecentSearchesRecyclerView.visibility == View.VISIBLE) llNavigationRecentSearchesRecyclerView.height else 0) +
                (if(llNavigationSuggestedLocationsRecyclerView.visibility == View.VISIBLE) llNavigationSuggestedLocationsRecyclerView.height else 0)
            val availableHeightForSpacer = totalHeight - usedHeight
            // Example: total 2000 px gives a 900 px minimum; visible recent list 600, suggestions
            // gone gives 1400 available; minus a 300 px search header gives 1100, so max picks
            // 1100. With a 1500 px list the result would be 200, so the 900 minimum wins.
            spacerParams.height = max(minDesiredHeight, availableHeightForSpacer - llSearchDirectionsBackground.height)
            llNavigationBottomSpacer.requestLayout()
        }, 500L)
    }

    private fun maybeCalculateNavPathAndShowDirectionsSummaryButton() {
        val readyToShowDirectionsSummaryButton = llState().isReadyToShowDirectionsSummaryButton()
        if (readyToShowDirectionsSummaryButton) {
            // In automatic mode the path is calculated at once and the button's visibility is left
            // as it was.
            if (llState().automaticallyGetDirections) {
                calculateNavPath()
            } else {
                llDirectionsSummaryButton.visibility = View.VISIBLE
            }
        } else {
            // Not ready (for example a missing field) hides the button so no calculation can start
            // from it.
            llDirectionsSummaryButton.visibility = View.GONE
        }
    }

    internal fun maybeShowRecentSearches() {
        updateRecentSearchesAdapterData()
        // The recent list is shown only while one field is visible, focused and blank, and only
        // when it has at least one item after filtering.
        if (llOriginEditTextView.editTextIsVisibleFocusedAndBlank() || llDestinationEditTextView.editTextIsVisibleFocusedAndBlank()) {
            val recentSearchesRecyclerViewAdapter = (llNavigationRecentSearchesRecyclerView.adapter as SearchResultsAdapter)
            val recentSearchesCount = recentSearchesRecyclerViewAdapter.llFaultTolerantGetItemCount()
            llNavigationRecentSearchesRecyclerView.visibility = if (recentSearchesCount == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            // Once either field has text or neither is focused, recent searches give way to
            // suggestions.
            llNavigationRecentSearchesRecyclerView.visibility = View.GONE
        }
    }

    internal fun updateNoResultsFoundVisibility(noResultsFound: Boolean) {
        val visibility = if(noResultsFound) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llNavigationInputNoResultsFound.visibility = visibility
    }

    private fun updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndTrimmedAndFiltered: List<SearchResultPOI>) {
        // An empty list hides the suggestions and shows the no-results view; a non-empty one hides
        // that view.
        maybeToggleSearchContent(noResultsFound = suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty())
        updateSearchResultAdapterData(
            llNavigationSuggestedLocationsRecyclerView,
            suggestedLocationsSortedAndTrimmedAndFiltered,
        )
    }

    private fun maybeToggleSearchContent(noResultsFound: Boolean) {
        updateSuggestLocationsVisibility(noResultsFound)
        updateNoResultsFoundVisibility(noResultsFound)
    }

    private fun updateSuggestLocationsVisibility(noResultsFound: Boolean) {
        // Checks the field named by locationFieldToPopulate; null text counts as blank, so
        // suggestions appear only for typed text with at least one result.
        if (getLocationFieldEditText().text?.isBlank() == false && !noResultsFound) {
            showSuggestedLocationsRecyclerView()
        } else {
            hideSuggestedLocationsRecyclerView()
        }
    }

    private fun showSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.VISIBLE
    }

    private fun updateRecentSearchesAdapterData() {
        updateSearchResultAdapterData(
            llNavigationRecentSearchesRecyclerView,
            filterOutSearchSuggestionsFromRecentSearches(llState().recentSearches),
        )
    }

    private fun updateSearchResultAdapterData(recyclerView: RecyclerView, searchResults: List<SearchResult>) {
        (recyclerView.adapter as SearchResultsAdapter).updateDataItems(searchResults)
        // Every data change schedules another spacer resize because the list height may have
        // changed.
        updateBottomSpacerSize()
    }

    /**
     * The elvis binds tighter than &&, so a null text counts as blank once the field is visible
     * and focused.
     */
    private fun EditText.editTextIsVisibleFocusedAndBlank() = (visibility == View.VISIBLE) && hasFocus() && text?.isBlank() ?: true

    /**
     * Maps the field currently being populated to its EditText; used for the blank-text check
     * before showing suggestions.
     */
    private fun getLocationFieldEditText(): EditText =
            when (navigationInputViewModel.locationFieldToPopulate) {
                LocationFieldToPopulate.Origin -> llOriginEditTextView
                LocationFieldToPopulate.Destination -> llDestinationEditTextView
            }

}
