/*
 * Drives a search bottom sheet over a map by reacting to state flags in a view model shared with
 * the parent fragment, and by turning user input into actions sent back to that model. Each
 * observed flag follows a start/finish handshake: when an InProgress value turns true, the
 * fragment makes the matching view change and then dispatches the corresponding Finish action.
 * Typing starts a proximity search, and results come back through the ShowSearchResults flag,
 * which fills the suggestion and suggested-location lists and picks which content panel is
 * visible. The model drives the sheet's expanded, half-expanded and collapsed states, and a sheet
 * callback reports each settled state back to the model. Every handler reads lateinit views and
 * the sheet behaviour, so onViewCreated must have bound them before any observer fires.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import kotlin.math.max

/**
 * Implements LLUIObserver through initUIObservers, which registers all flag observers against the
 * view lifecycle.
 */
class SearchFragment: Fragment(), LLUIObserver {

    /**
     * Scoped to the parent fragment rather than to this one, so this fragment reads and dispatches
     * against the same model as the parent. requireParentFragment throws IllegalStateException if
     * this fragment is not nested inside another fragment.
     */
    internal val llViewModel by viewModels<LLViewModel>(ownerProducer = {requireParentFragment()})

    /**
     * Every view field below is lateinit and is bound by initViewIDs during onViewCreated. Reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var llSearchBottomSheetCoordinator: CoordinatorLayout
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llSearchHeader: View
    private lateinit var llSearchHeaderBackground: View
    private lateinit var llSearchSubContent: View
    private lateinit var llSearchBottomSheetTopSpacer: View
    private lateinit var llSearchBottomSheetBottomSpacer: View
    private lateinit var llSearchInputFieldBackground: ImageView
    private lateinit var llSearchHintTextView: TextView
    private lateinit var llSearchEditText: EditText
    private lateinit var llMapScreenClearTextButton: ImageView
    private lateinit var llMapScreenSearchImageView: ImageView
    private lateinit var llDirectionsButtonImageView: ImageView
    private lateinit var llSearchContent: View
    private lateinit var llCustomActionsRecyclerView: RecyclerView
    private lateinit var llSearchNoResultsFoundLayout: View
    private lateinit var llSearchRecyclerViewsLayout: View
    private lateinit var llRecentSearchesRecyclerView: RecyclerView
    private lateinit var llSearchSuggestionsRecyclerView: RecyclerView
    private lateinit var llSuggestedLocationsLabel: View
    /**
     * The four llSuggestedLocationsLabel_ fields are found inside llSuggestedLocationsLabel, not
     * in the root view, so they point at that header's own children.
     */
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider: View
    private lateinit var llSuggestedLocationsRecyclerView: RecyclerView
    private lateinit var llLevelsButtonBackgroundImageView: ImageView
    private lateinit var llLevelsButtonImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsIconImageView: ImageView
    private lateinit var llMoreResultsOnOtherLevelsTooltip: View
    private lateinit var llLevelsButtonMoreResultsTooltipText: TextView
    private lateinit var llLevelsButtonMoreResultsTooltipMoreResultsIconImageView: ImageView
    private lateinit var llLevelsButtonMoreResultsTooltipIconImageView: ImageView
    private lateinit var llSearchHeaderTopRim: View
    private lateinit var llContentFloatingAboveSearchHeaderTopRim: View

    /**
     * Created in initBottomSheet from llSearchBottomSheetLayout. Every expand, half-expand and
     * collapse request in this class goes through it.
     */
    private lateinit var searchBottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Assigned only when the InitGrabFoodOrdering flag turns true. Both ShowGrab observers read
     * it, and reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var grabController: GrabController

    // Tooltip
    private lateinit var moreResultsOnOtherLevelTooltipFader: Fader

    /**
     * Current state snapshot. The !! throws NullPointerException if the state LiveData holds no
     * value, so every caller assumes the model has already published a state.
     */
    private fun llState() = llViewModel.llState.value!!

    /**
     * Each observer waits for its InProgress flag to become true, does the view work, then
     * dispatches the matching Finish action; a false value does nothing. The observers are bound
     * to viewLifecycleOwner, so this must run while a view exists, and they stop when that view is
     * destroyed.
     */
    override fun initUIObservers() {

        llState().isInitSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // There is no view work for this step, so the init request is acknowledged at
                // once.
                llViewModel.dispatchAction(LLAction.InitSearchViewFinish)
            }
        })

        llState().isInitGrabFoodOrderingInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // Creates grabController; unlike the other flags, no Finish action is dispatched
                // here.
                initGrabController()
            }
        })

        // applyLLUITheme requires llUITheme in the state to be non-null. Finish is sent only after
        // the whole theme has been applied.
        llState().isApplyLLUIThemeToSearchFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver {
            if (it) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToSearchFragmentFinish)
            }
        })

        llState().isShowSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // populate sets the hint and schedules the peek height and half-expand. That
                // scheduled step runs 50 ms later, after this handler has already sent
                // ShowSearchViewFinish.
                populate()
                requireView().visibility = View.VISIBLE
                llViewModel.dispatchAction(LLAction.ShowSearchViewFinish)
            }
        })

        llState().isHideSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // GONE hides the whole fragment root view, not only the sheet.
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideSearchViewFinish)
            }
        })

        llState().isMaximizeSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // Setting the state only starts the sheet animation, and Finish is sent
                // immediately. The sheet callback in initBottomSheet reports
                // SetSearchViewMaximized separately, once the sheet settles.
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                llViewModel.dispatchAction(LLAction.MaximizeSearchViewFinish)
            }
        })

        llState().isHalfExpandSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // The half-expanded height comes from halfExpandedRatio, and this state is a valid
                // target only because initBottomSheet turns isFitToContents off.
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                llViewModel.dispatchAction(LLAction.HalfExpandSearchViewFinish)
            }
        })

        llState().isMinimizeSearchViewInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // Collapsed leaves only peekHeight showing, which the delayed step in populate
                // sets to the search header height.
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                llViewModel.dispatchAction(LLAction.MinimizeSearchViewFinish)
            }
        })

        llState().isShowSearchResultsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // Suggestions are used only when the state has both a proximity query and a
                // suggestion list. Inside run, searchSuggestions is the state's property, not the
                // local being declared, and trimSearchSuggestions shortens it. If either value is
                // null, the result is an empty list.
                val searchSuggestions = llState().takeIf { llState ->
                    llState.proximitySearchQuery != null && llState.searchSuggestions != null
                }?.run {
                    trimSearchSuggestions(searchSuggestions!!)
                } ?: emptyList<SearchSuggestion>()

                // Sorting, filtering and trimming of the suggested locations all happen in the
                // helper, using the current state.
                val suggestedLocationsSortedAndTrimmedAndFiltered = suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState())

                // The no-results panel needs both lists empty. For example, 0 suggestions with 3
                // locations still counts as having results.
                val isNoResultsFound = searchSuggestions.isEmpty() && suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty()
                // Panel visibility is decided from the counts computed above, before either
                // adapter receives its new data.
                maybeToggleSearchContent(isNoResultsFound)

                updateSearchSuggestionsAdapterData(searchSuggestions)

                updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndTrimmedAndFiltered)

                // Log search analytics event.
                llState().proximitySearchQuery?.run {
                    // Analytics are logged only when a query exists, using the same trimmed
                    // location list the user sees.
                    llViewModel.maybeLogSearchAnalyticsEvent(this, suggestedLocationsSortedAndTrimmedAndFiltered)
                }

                llViewModel.dispatchAction(LLAction.ShowSearchResultsFinish)
            }
        })

        // The icon and its background are disabled together, because initLevelsButton gives both
        // the same click listener.
        llState().isDisableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                llLevelsButtonImageView.isEnabled = false
                llLevelsButtonBackgroundImageView.isEnabled = false
                llViewModel.dispatchAction(LLAction.DisableLevelsSelectorButtonFinish)
            }
        })

        llState().isEnableLevelsSelectorButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                llLevelsButtonImageView.isEnabled = true
                llLevelsButtonBackgroundImageView.isEnabled = true
                llViewModel.dispatchAction(LLAction.EnableLevelsSelectorButtonFinish)
            }
        })

        // Only the small indicator on the levels button changes here; the tooltip has its own show
        // and hide flags.
        llState().isShowMoreResultsIndicatorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                llLevelsButtonMoreResultsIconImageView.visibility = View.VISIBLE
                llViewModel.dispatchAction(LLAction.ShowMoreResultsIndicatorFinish)
            }
        })

        llState().isHideMoreResultsIndicatorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                llLevelsButtonMoreResultsIconImageView.visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideMoreResultsIndicatorFinish)
            }
        })

        // setText also triggers searchTextWatcher. That watcher dispatches a ProximitySearchStart
        // unless preventSearchSideEffect is set in the state.
        llState().isSetQueryInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                llSearchEditText.setText(llState().query)
                llViewModel.dispatchAction(LLAction.SetQueryFinish)
            }
        })

        llState().isShowMoreResultsTooltipInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                moreResultsOnOtherLevelTooltipFader.show()
                // The hide is posted to the main looper with a 5000 ms delay. It is not tied to
                // any later show or hide request for the tooltip.
                Handler(Looper.getMainLooper()).postDelayed(LLFaultTolerantRunnable {
                    moreResultsOnOtherLevelTooltipFader.hide()
                }, 5000)
                llViewModel.dispatchAction(LLAction.ShowMoreResultsTooltipFinish)
            }
        })

        llState().isHideMoreResultsTooltipInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                moreResultsOnOtherLevelTooltipFader.hide()
                llViewModel.dispatchAction(LLAction.HideMoreResultsTooltipFinish)
            }
        })

        llState().isSetCustomActionsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // The cast assumes the CustomActionsAdapter set in initCustomActionRecyclerView,
                // and customActions must be non-null when this flag turns true. The spacer is
                // recomputed because the list height can change.
                val adapter = llCustomActionsRecyclerView.adapter as CustomActionsAdapter
                adapter.updateDataItems(llState().customActions!!)
                updateBottomSpacerSize()
                llViewModel.dispatchAction(LLAction.SetCustomActionsFinish)
            }
        })

        llState().isShowGrabForVenueInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                grabController.showGrab()
                llViewModel.dispatchAction(LLAction.ShowGrabForVenueFinish)
            }
        })

        llState().isShowGrabForSelectedPOIInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // selectedPOI must be non-null when this flag turns true.
                grabController.showGrabForPOI(llState().selectedPOI!!)
                llViewModel.dispatchAction(LLAction.ShowGrabForSelectedPOIFinish)
            }
        })

        llState().isClearSearchInputFieldInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                // Emptying the field also runs the blank branch of searchTextWatcher. The toggle
                // after it then picks panels for an empty query.
                clearSearchTextField()
                maybeToggleSearchContent(false)
                llViewModel.dispatchAction(LLAction.ClearSearchInputFieldFinish)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_search_fragment, container, false)
    }

    /**
     * The order matters. initViewIDs binds the views that every later step reads, initFaders needs
     * the tooltip view, and initBottomSheet creates searchBottomSheetBehavior before the header
     * controller's listeners can use it. Adapters are set before the text and key listeners that
     * cast them are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()
            initFaders()
            initSearchResultSectionHeaders()
            initBottomSheet()
            initClearButton()
            initNavigationButton()
            initLevelsButton()
            initSearchResultsRecyclerViews()
            initSearchEditText()
        }
    }

    /**
     * Looks every view up from the fragment root, so it runs only after onCreateView has returned
     * a view; requireView throws otherwise.
     */
    private fun initViewIDs() {
        llContentFloatingAboveSearchHeaderTopRim = requireView().findViewById(R.id.llContentFloatingAboveSearchHeaderTopRim)
        llMoreResultsOnOtherLevelsTooltip = requireView().findViewById(R.id.llMoreResultsOnOtherLevelsTooltip)
        llLevelsButtonMoreResultsTooltipText = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipText)
        llLevelsButtonMoreResultsTooltipIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipIconImageView)
        llLevelsButtonMoreResultsTooltipMoreResultsIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsTooltipMoreResultsIconImageView)
        llSearchBottomSheetCoordinator = requireView().findViewById(R.id.llSearchBottomSheetCoordinator)
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llSearchHeader = requireView().findViewById(R.id.llSearchHeader)
        llSearchHeaderBackground = requireView().findViewById(R.id.llSearchHeaderBackground)
        llSearchInputFieldBackground = requireView().findViewById(R.id.llSearchInputFieldBackground)
        llSearchHintTextView = requireView().findViewById(R.id.llSearchHintTextView)
        llSearchEditText = requireView().findViewById(R.id.llSearchEditText)
        llMapScreenClearTextButton = requireView().findViewById(R.id.llMapScreenClearTextButton)
        llDirectionsButtonImageView = requireView().findViewById(R.id.llDirectionsButtonImageView)
        llLevelsButtonBackgroundImageView = requireView().findViewById(R.id.llLevelsButtonBackgroundImageView)
        llLevelsButtonImageView = requireView().findViewById(R.id.llLevelsButtonImageView)
        llLevelsButtonMoreResultsIconImageView = requireView().findViewById(R.id.llLevelsButtonMoreResultsIconImageView)
        llSearchContent = requireView().findViewById(R.id.llSearchContent)
        llCustomActionsRecyclerView = requireView().findViewById(R.id.llCustomActionsRecyclerView)
        llSearchNoResultsFoundLayout = requireView().findViewById(R.id.llSearchNoResultsFoundLayout)
        llSearchRecyclerViewsLayout = requireView().findViewById(R.id.llSearchRecyclerViewsLayout)
        llRecentSearchesRecyclerView = requireView().findViewById(R.id.llRecentSearchesRecyclerView)
        llSearchSuggestionsRecyclerView = requireView().findViewById(R.id.llSearchSuggestionsRecyclerView)
        llSuggestedLocationsLabel = requireView().findViewById(R.id.llSuggestedLocationsLabel)
        llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
        llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
        llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
        llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider = llSuggestedLocationsLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        llSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llSuggestedLocationsRecyclerView)
        llMapScreenSearchImageView = requireView().findViewById(R.id.llMapScreenSearchImageView)
        llSearchBottomSheetTopSpacer = requireView().findViewById(R.id.llSearchBottomSheetTopSpacer)
        llSearchBottomSheetBottomSpacer = requireView().findViewById(R.id.llSearchBottomSheetBottomSpacer)
        llSearchSubContent = requireView().findViewById(R.id.llSearchSubContent)
        llSearchHeaderTopRim = requireView().findViewById(R.id.llSearchHeaderTopRim)
    }

    /**
     * Sets the section title from a string resource; colours for this header are applied later by
     * applyLLUITheme.
     */
    private fun initSearchResultSectionHeaders() {
        llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView.text = requireContext().getString(R.string.ll_search_suggested_locations)
    }

    /**
     * Every adapter must be set here, before any update method casts recyclerView.adapter to
     * SearchResultsAdapter or CustomActionsAdapter.
     */
    private fun initSearchResultsRecyclerViews() {
        initCustomActionRecyclerView()
        initRecentSearchesRecyclerView()
        initSearchSuggestionsRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    /**
     * Picks which of four panels to show from three inputs: whether the query text is blank,
     * whether the field has focus, and isNoResultsFound. Blank and unfocused shows custom actions;
     * blank, focused, with two recent searches shows recents. "cafe" with results shows the
     * results layout, and "cafe" with none shows the no-results panel. Blank and focused with no
     * recents shows none of the four.
     */
    private fun maybeToggleSearchContent(isNoResultsFound: Boolean) {
        val queryTextEmpty = llSearchEditText.text.isNullOrBlank()

        val isCustomActionsVisible = queryTextEmpty && !llSearchEditText.hasFocus()

        // Every caller except the ShowSearchResults handler passes false, so only that handler can
        // bring up the no-results panel.
        val isSearchRecyclerViewsLayoutVisible = !queryTextEmpty && !isNoResultsFound

        // Recents need focus as well as a blank query, so focusing an empty field swaps custom
        // actions for recent searches.
        val isRecentSearchesVisible = queryTextEmpty && llSearchEditText.hasFocus() && !llState().recentSearches.isEmpty()

        val isSearchNoResultsFoundLayoutVisible = !queryTextEmpty && isNoResultsFound

        llCustomActionsRecyclerView.visibility = if (isCustomActionsVisible) View.VISIBLE else View.GONE

        llRecentSearchesRecyclerView.visibility = if (isRecentSearchesVisible) View.VISIBLE else View.GONE

        llSearchRecyclerViewsLayout.visibility = if (isSearchRecyclerViewsLayoutVisible) View.VISIBLE else View.GONE

        llSearchNoResultsFoundLayout.visibility = if (isSearchNoResultsFoundLayoutVisible) View.VISIBLE else View.GONE

        // Only update adapter data if the recycler view is actually visible
        if (isCustomActionsVisible) {
            (llCustomActionsRecyclerView.adapter as CustomActionsAdapter).notifyDataSetChanged()
        }

        // updateRecentSearchesAdapterData schedules the spacer update itself, so the else branch
        // covers the other case without posting it twice.
        if (isRecentSearchesVisible) {
            updateRecentSearchesAdapterData()
        } else {
            updateBottomSpacerSize()
        }
    }

    /**
     * Posted 500 ms later so the sub-content and header heights reflect the new layout. The spacer
     * height is the larger of 45% of the application view height and the space left below the
     * content. With height 2000, content 600, header 150 and rim 50, the margin is 1200 and 45% is
     * 900, so the spacer is 1200. With content 1500 the margin is 300, so the spacer stays at 900.
     * Each call posts a new runnable.
     */
    private fun updateBottomSpacerSize() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.postDelayed(LLFaultTolerantRunnable {
            val applicationView = requireView()
            val applicationViewHeight = calculateApplicationViewHeight(applicationView)
            // marginHeight goes negative when content plus header exceed the view; max then falls
            // back to the 45% floor.
            val marginHeight = applicationViewHeight - llSearchSubContent.height - (llSearchHeaderBackground.height + llSearchHeaderTopRim.height)
            val layoutParamsBottomSpacer = llSearchBottomSheetBottomSpacer.layoutParams
            // Changing layoutParams.height alone does not re-measure the view, so requestLayout is
            // needed.
            layoutParamsBottomSpacer.height = max((applicationViewHeight * 0.45).toInt(), marginHeight)
            llSearchBottomSheetBottomSpacer.requestLayout()
        }, 500)
    }

    private fun updateRecentSearchesAdapterData() {
        updateSearchResultAdapterData(llRecentSearchesRecyclerView, llState().recentSearches)
    }

    /**
     * This list hides itself when it is empty, separately from the parent layout that
     * maybeToggleSearchContent shows or hides.
     */
    private fun updateSearchSuggestionsAdapterData(searchSuggestionsTrimmed: List<SearchSuggestion>) {
        updateSearchResultAdapterData(llSearchSuggestionsRecyclerView, searchSuggestionsTrimmed)

        if (searchSuggestionsTrimmed.isEmpty()) {
            llSearchSuggestionsRecyclerView.visibility = View.GONE
        } else {
            llSearchSuggestionsRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The section label is hidden along with the list, so an empty section shows no header.
     */
    private fun updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndTrimmedAndFiltered: List<SearchResultPOI>) {
        updateSearchResultAdapterData(llSuggestedLocationsRecyclerView, suggestedLocationsSortedAndTrimmedAndFiltered)

        if (suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty()) {
            llSuggestedLocationsRecyclerView.visibility = View.GONE
            llSuggestedLocationsLabel.visibility = View.GONE
        } else {
            llSuggestedLocationsRecyclerView.visibility = View.VISIBLE
            llSuggestedLocationsLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Accepts any SearchResult list, since Kotlin's List is covariant, so suggestions, POIs and
     * recents share this path. Each call schedules its own spacer update.
     */
    private fun updateSearchResultAdapterData(recyclerView: RecyclerView, searchResults: List<SearchResult>) {
        val adapter = recyclerView.adapter as SearchResultsAdapter
        adapter.updateDataItems(searchResults)
        updateBottomSpacerSize()
    }

    /**
     * Called from SearchResultClickAction through its fragment reference. It dispatches only the
     * minimise start; the sheet callback later reports the settled state.
     */
    internal fun defocusSearchFieldAndMinimizeSearchView() {
        llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
        maybeToggleSearchContent(false)
    }

    /**
     * One listener instance is shared by the recents, suggestions and suggested-locations
     * adapters. The result's subtype decides what SearchResultClickAction does.
     */
    private val searchResultPOIClickListener = object: SearchResultsAdapter.OnSearchResultClickListener {
        override fun onSearchResultClick(searchResult: SearchResult) {
            LLFaultTolerantLambda {
                SearchResultClickAction(this@SearchFragment, searchResult).invoke()
            }
        }
    }

    private fun initRecentSearchesRecyclerView() {
        llRecentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llRecentSearchesRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    /**
     * Runs on each text change. It first swaps the clear and directions buttons, then either shows
     * the hint for blank text or dispatches a proximity search for the new text.
     */
    private val searchTextWatcher = LLFaultTolerantTextWatcher(filter@ { editable: Editable? ->
        toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap()

        // Blank text, including whitespace only, returns early, so no search is dispatched for it.
        if (editable == null || editable.isBlank()) {
            llSearchHintTextView.visibility = View.VISIBLE
            maybeToggleSearchContent(false)
            return@filter
        }

        llSearchHintTextView.visibility = View.GONE

        val llState = llState()

        // With preventSearchSideEffect set, a text change still updates the hint and buttons but
        // starts no search. This also covers the setText call in the SetQuery observer, which runs
        // this same watcher.
        if (!llState.preventSearchSideEffect) {
            // The query carries the current map centre and rendered ordinal from the view model,
            // the current location from the state and the trigger string "typing"; the other
            // positional flags are passed as they stand.
            val searchActionStart = LLAction.ProximitySearchStart(
                ProximitySearchQuery(
                    editable.toString(),
                    null,
                    llViewModel.mapboxCenter,
                    llViewModel.renderedOrdinal,
                    llState.currentLocation,
                    true,
                    locale(requireContext()),
                    "typing",
                    true,
                    false
                )
            )
            llViewModel.dispatchAction(searchActionStart)
        }
    }, null, null)


    private fun initSearchEditText() {
        // Every focus change is reported to the model, and gaining focus also maximises the sheet.
        llSearchEditText.onFocusChangeListener = LLFaultTolerantOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            llViewModel.dispatchAction(LLAction.SetSearchInputFocused(hasFocus))
            if (hasFocus) {
                focusSearchField()
            }
        }

        // A tap on a field that already has focus fires no focus change, so this click listener
        // repeats the maximise for that case.
        llSearchEditText.setOnClickListener(LLFaultTolerantClickListener {
            if (llSearchEditText.hasFocus()) {
                focusSearchField()
            }
        })

        llSearchEditText.addTextChangedListener(searchTextWatcher)

        // Returns true, consuming the key, only on ACTION_DOWN of Enter or DPAD_CENTER, with
        // non-blank text and at least one suggestion loaded. Any other key or state returns false
        // and leaves the event to default handling.
        llSearchEditText.setOnKeyListener(LLFaultTolerantOnKeyListener { v, keyCode, event ->
            val adapter = llSearchSuggestionsRecyclerView.adapter as SearchResultsAdapter
            val isSearchSubmitted = if (event != null && event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                val nonBlankQuery = !llSearchEditText.text.isBlank()
                if (nonBlankQuery && adapter.llFaultTolerantGetItemCount() != 0) {
                    val llState = llState()
                    // Assumes every item in the suggestions adapter is a SearchSuggestion. The
                    // whole suggestion list becomes the search input, not only the typed text.
                    val searchInput = adapter.dataItems.map { (it as SearchSuggestion).searchSuggestion }
                    val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                        llViewModel = llViewModel,
                        llState = llState,
                        query = llSearchEditText.text.toString(),
                        searchInput = searchInput,
                        locale = locale(requireContext()),
                        searchTrigger = "typing"
                    )
                    llViewModel.dispatchMultipleActions(actions)
                    true
                } else {
                    false
                }
            } else {
                false
            }
            // After a submit the sheet half-expands, and the half-expanded callback then hides the
            // keyboard.
            if (isSearchSubmitted) {
                defocusSearchFieldAndHalfExpandSearchView()
            }
            isSearchSubmitted
        })

    }

    /**
     * Sets the peek height once the search header has been laid out and its height is known,
     * then half expands the bottom sheet.
     */
    private fun initializePeekHeightAfterChildHeightsKnown() {
        // The 50 ms delay gives the header time to be measured, because llSearchHeader.height
        // reads 0 before layout.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.postDelayed(LLFaultTolerantRunnable {
            searchBottomSheetBehavior.peekHeight = llSearchHeader.height
            requireView().invalidate()
            searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }, 50)
    }

    /**
     * A fixed fraction of the parent height for the half-expanded state; it takes effect only
     * because isFitToContents is false.
     */
    private fun computeHalfExpandedRatio(): Float {
        return 0.4166667f
    }

    /**
     * searchTextViewHint derives the hint text from the current state.
     */
    private fun populateSearchTextViewHint() {
        val llState = llState()
        val hint = searchTextViewHint(llState)
        llSearchHintTextView.text = hint
    }

    /**
     * Setting empty text also runs the blank branch of searchTextWatcher, which shows the hint and
     * re-toggles content; the hint is made visible here as well.
     */
    private fun clearSearchTextField() {
        llSearchEditText.setText("")
        llSearchHintTextView.visibility = View.VISIBLE
    }

    /**
     * The button does not touch the field directly. It dispatches the actions from
     * actionsForClearingSearchInputField, and the view changes follow from the flags those actions
     * set.
     */
    private fun initClearButton() {
        llMapScreenClearTextButton.setOnClickListener(LLFaultTolerantClickListener {
            val actions = actionsForClearingSearchInputField()
            llViewModel.dispatchMultipleActions(actions)
        })
    }

    private fun initNavigationButton() {
        // Looks up the same view id already bound to llDirectionsButtonImageView.
        val directionsButton = requireView().findViewById<ImageView>(R.id.llDirectionsButtonImageView)
        directionsButton.setOnClickListener(LLFaultTolerantClickListener {
            val actions = actionsForShowingNavigationInput(llState(), null)
            llViewModel.dispatchMultipleActions(actions)
        })
    }

    /**
     * The icon and its background share one listener, so a tap on either opens the level selector.
     */
    private fun initLevelsButton() {
        val levelsButtonClickListener = LLFaultTolerantClickListener {
            val actions = actionsForShowLevelSelector()
            llViewModel.dispatchMultipleActions(actions)
        }
        llLevelsButtonBackgroundImageView.setOnClickListener(levelsButtonClickListener)
        llLevelsButtonImageView.setOnClickListener(levelsButtonClickListener)
    }

    /**
     * Only requests the maximise; the sheet callback reports SetSearchViewMaximized once the sheet
     * settles.
     */
    private fun focusSearchField() {
        llViewModel.dispatchAction(LLAction.MaximizeSearchViewStart)

        maybeToggleSearchContent(false)
    }

    /**
     * Used after a submitted search and by the Search custom action; the half-expanded callback
     * then hides the keyboard.
     */
    private fun defocusSearchFieldAndHalfExpandSearchView() {
        llViewModel.dispatchAction(LLAction.HalfExpandSearchViewStart)

        maybeToggleSearchContent(false)
    }

    /**
     * Suggestions and suggested locations each get their own SearchResultsAdapter but share the
     * same click listener.
     */
    private fun initSearchSuggestionsRecyclerView() {
        llSearchSuggestionsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llSearchSuggestionsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun initSuggestedLocationsRecyclerView() {
        llSuggestedLocationsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llSuggestedLocationsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    /**
     * Fader wraps llMoreResultsOnOtherLevelsTooltip, so this must run after initViewIDs.
     */
    private fun initFaders() {
        moreResultsOnOtherLevelTooltipFader = Fader(llMoreResultsOnOtherLevelsTooltip)
    }

    /**
     * Header taps drive the sheet directly: the first listener expands it and the second collapses
     * it, and the third argument is null. No reference to the controller is kept in this class.
     */
    private fun initBottomSheetHeaderViewController() {
        val bottomSheetHeaderViewController = BottomSheetHeaderViewController(
            requireView(),
            LLFaultTolerantClickListener {
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            },
            LLFaultTolerantClickListener {
                searchBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            },
            null
        )
    }

    /**
     * Registers the slide and state callbacks, sets the half-expanded ratio, turns off
     * fit-to-contents, then wires the header controller.
     */
    private fun initBottomSheet() {
        val llSearchBottomSheetLayout = requireView().findViewById<View>(R.id.llSearchBottomSheetLayout)
        searchBottomSheetBehavior = BottomSheetBehavior.from(llSearchBottomSheetLayout)
        searchBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback(
            { _, slideOffset: Float ->
                if (slideOffset > 0.9) {
                    // Slide offset runs from 0 at peek height to 1 when expanded, so the content
                    // floating above the rim hides during the last tenth of upward travel. Every
                    // slide step also dispatches a map-impression logging start.
                    llContentFloatingAboveSearchHeaderTopRim.visibility = View.GONE
                } else {
                    llContentFloatingAboveSearchHeaderTopRim.visibility = View.VISIBLE
                }
                llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
            },
            { _: View, newState: Int ->
                when (newState) {
                    // The model hears of a state change only once the sheet settles; dragging and
                    // settling states fall into the else branch.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        llViewModel.dispatchAction(LLAction.SetSearchViewMaximized)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        llViewModel.dispatchAction(LLAction.SetSearchViewHalfExpanded)
                        // Both lower states hide the keyboard and recompute the panels; the
                        // expanded state does neither.
                        hideKeyboard(llSearchEditText)
                        maybeToggleSearchContent(false)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        llViewModel.dispatchAction(LLAction.SetSearchViewMinimized)
                        hideKeyboard(llSearchEditText)
                        maybeToggleSearchContent(false)
                    }
                    else -> {
                        // NOOP
                    }
                }
            }
        ))
        // Without isFitToContents set to false, the half-expanded state and this ratio would not
        // be used.
        searchBottomSheetBehavior.halfExpandedRatio = computeHalfExpandedRatio()
        searchBottomSheetBehavior.isFitToContents = false

        initBottomSheetHeaderViewController()
    }

    private fun initCustomActionRecyclerView() {
        llCustomActionsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llCustomActionsRecyclerView.adapter = CustomActionsAdapter(llViewModel, onCustomActionClickListener = object: CustomActionsAdapter.OnCustomActionClickListener {
            override fun onCustomActionClick(customAction: CustomAction) {
                // Branches on behavior. POI highlights one POI and logs a custom-action search
                // event, Grab starts the venue Grab view, and Search half-expands the sheet and
                // runs a proximity search.
                when (customAction.behavior) {
                    CustomActionBehavior.POI -> {
                        // customAction.value is used as a POI id here, and pois in the state must
                        // be non-null.
                        val poi: POI = findPOIByPOIID(llState().pois!!, customAction.value)
                        val actions = mutableListOf<LLAction>()
                        actions.addAll(
                            actionsForHighlightingPOIsForSuggestedLocations(
                                llViewModel = llViewModel,
                                llState = llState(),
                                cameraPosition = llViewModel.mapboxMap.cameraPosition,
                                allHighlightedPOIs = listOf(poi)
                            )
                        )
                        // The highlight actions come first and the analytics event last, and all
                        // of them go out in one dispatchMultipleActions call.
                        actions.add(
                            LLAction.LogSearchAnalyticsEvent(
                                searchQuery = customAction.value,
                                searchResultPOIs = listOf(SearchResultPOI(poi)),
                                searchMethod = "customAction",
                                isUserInitiated = true
                            )
                        )
                        llViewModel.dispatchMultipleActions(actions)
                    }
                    CustomActionBehavior.Grab -> {
                        llViewModel.dispatchAction(LLAction.ShowGrabForVenueStart)
                    }
                    CustomActionBehavior.Search -> {
                        // Here the action's name becomes the query text, and its value is parsed
                        // into the search input list.
                        defocusSearchFieldAndHalfExpandSearchView()
                        val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                            llViewModel = llViewModel,
                            llState = llState(),
                            query = customAction.name,
                            searchInput = parseCustomActionValue(customAction.value),
                            locale = locale(requireContext()),
                            searchTrigger = "customAction"
                        )
                        llViewModel.dispatchMultipleActions(actions)
                    }
                }
            }
        })
    }

    /**
     * Needs only the view model, so it does not depend on any bound view.
     */
    private fun initGrabController() {
        grabController = GrabController(llViewModel)
    }

    /**
     * Applies theme colours and text styles to the header, input field, buttons,
     * suggested-locations section header, no-results panel, spacer and tooltip. llUITheme must be
     * non-null.
     */
    private fun applyLLUITheme() {
        val llUITheme = llState().llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llSearchHeaderBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llSearchBottomSheetTopSpacer)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llSearchContent)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, llSearchInputFieldBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryText, llMapScreenSearchImageView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llSearchHintTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llSearchEditText)
        applyLLUIThemeSelectorToImageView(llUITheme.globalSecondaryText, llUITheme.globalPrimaryText, llMapScreenClearTextButton)
        applyLLUIThemeSelectorToImageView(llUITheme.globalSecondaryText, llUITheme.globalPrimaryText, llDirectionsButtonImageView)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, llLevelsButtonBackgroundImageView)
        applyLLUIThemeSelectorToImageView(llUITheme.globalSecondaryText, llUITheme.globalPrimaryText, llLevelsButtonImageView)
        applyLLUIThemeToImageView(llUITheme.mapNavSearchResults, llLevelsButtonMoreResultsIconImageView)

        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTopDivider,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBackground,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderTextView,
            llSuggestedLocationsLabel_llSearchResultSectionHeaderBottomDivider
        )

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llSearchNoResultsFoundLayout)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llSearchBottomSheetBottomSpacer)

        applyLLUIThemeToImageView(llUITheme.globalSecondaryText, llLevelsButtonMoreResultsTooltipIconImageView)
        applyLLUIThemeToImageView(llUITheme.mapNavSearchResults, llLevelsButtonMoreResultsTooltipMoreResultsIconImageView)

        applyLLUIThemeToTextView(llUITheme.h5Regular, llUITheme.globalSecondaryText, llLevelsButtonMoreResultsTooltipText)

        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llMoreResultsOnOtherLevelsTooltip)
    }

    /**
     * Runs on every show request, so the hint, peek height and half-expand are reapplied each time
     * the view is shown.
     */
    private fun populate() {
        populateSearchTextViewHint()
        initializePeekHeightAfterChildHeightsKnown()
    }

    /**
     * The clear and directions buttons sit in the same place, so exactly one of them is visible:
     * directions for blank text, clear otherwise.
     */
    private fun toggleVisibilityOfClearButtonAndDirectionsButtonBecauseTheyOverlap() {
        if (llSearchEditText.text.isNullOrBlank()) {
            llDirectionsButtonImageView.visibility = View.VISIBLE
            llMapScreenClearTextButton.visibility = View.GONE
        } else {
            llDirectionsButtonImageView.visibility = View.GONE
            llMapScreenClearTextButton.visibility = View.VISIBLE
        }
    }

    /**
     * Invoked for a click in any result list. It holds the fragment so it can reach the view
     * model, the sheet and the context.
     */
    private class SearchResultClickAction(
        private val fragment: SearchFragment,
        private val searchResult: SearchResult
    ) : () -> Unit {
        override fun invoke() {
            // The sheet minimise is requested before the new actions are built and sent.
            fragment.defocusSearchFieldAndMinimizeSearchView()

            val actions = mutableListOf<LLAction>()

            // A suggestion starts a proximity search with the suggestion as both the query and the
            // single input, using trigger "keyword". A POI goes straight to selection with
            // referrer "searchResultList".
            val actionsToAdd = when (searchResult) {
                is SearchSuggestion -> {
                    actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                        llViewModel = fragment.llViewModel,
                        llState = fragment.llViewModel.llState.value!!,
                        query = searchResult.searchSuggestion,
                        searchInput = listOf(searchResult.searchSuggestion),
                        locale = locale(fragment.requireContext()),
                        searchTrigger = "keyword"
                    )
                }
                is SearchResultPOI -> {
                    actionsForPOISelected(
                        poi = searchResult.poi,
                        llViewModel = fragment.llViewModel,
                        cameraPosition = fragment.llViewModel.mapboxMap.cameraPosition,
                        referrer = "searchResultList"
                    )
                }
                else -> {
                    // Any other SearchResult subtype throws IllegalArgumentException, with the
                    // result's toString in the message.
                    throw IllegalArgumentException("Unhandled subtype |$searchResult|")
                }
            }
            actions.addAll(actionsToAdd)
            fragment.llViewModel.dispatchMultipleActions.invoke(actions)
        }
    }
}
