/*
 * Shows a search screen that passes typed text and clicks to an injected presenter and renders the
 * lists the presenter sends back through the SearchView methods. The presenter is started in
 * onStart and disposed in onStop. The visibility changes and the query accessors only touch the
 * view while the lifecycle is at least STARTED. When the view is created, the adapter and input
 * callbacks are wired, queryChanges is set from the input, and a warning line shows a date from
 * the navigation arguments, or the current time if none was given.
 */
package com.selnolin.search

import app.search.ui.SearchItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.databinding.FragmentSearchBinding
import com.jalsanix.dap.ui.search.SearchInputView
import com.jalsanix.presentation.date.DateFormatter
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import com.jalsanix.presentation.search.SearchPresenter
import contract.SearchView
import io.reactivex.Observable
import items.SearchItem

class SearchFragment : BaseFragment(R.layout.fragment_search), SearchView {

    @Inject
    lateinit var searchPresenter: SearchPresenter

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Assigned in setupSearchField during onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var queryChanges: Observable<String>

    /**
     * Lazy, so one adapter per fragment instance is created on first use in setupRecyclerView.
     */
    private val searchAdapter: SearchItemAdapter by lazy { createSearchAdapter() }

    private val ui: FragmentSearchBinding by viewBinding()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // at least STARTED and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { handleBackPress() }
    }

    override fun onStart() {
        super.onStart()
        searchPresenter.start()
    }

    override fun onStop() {
        // Dispose runs before super.onStop, which mirrors start running after super.onStart.
        searchPresenter.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupSearchField()

        ui.date.text =
            getString(R.string.search_warning_message, formatSelectedDate())
    }

    override fun close() {
        // Does nothing once the fragment has stopped, so a late call does not pop the back stack.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) return

        val controller = getWindowInsetsController()
        controller?.hide(WindowInsetsCompat.Type.ime())

        findNavController().popBackStack()
    }

    override fun displayRecentSearches(searchTerms: List<SearchItem>) {
        // The list is submitted in any state; only the visibility changes below are guarded by the
        // lifecycle check.
        searchAdapter.submitList(searchTerms)

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ui.textView2.visibility = View.VISIBLE
            ui.image.visibility = View.GONE
            ui.date.visibility = View.GONE
        }
    }

    override fun displaySuggestions(searchTerms: List<SearchItem.HighlightedSuggestion>) {
        searchAdapter.submitList(searchTerms)

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ui.textView2.visibility = View.GONE
            ui.image.visibility = View.GONE
            ui.date.visibility = View.GONE
        }
    }

    private fun handleBackPress() {
        searchPresenter.closeView()
    }

    /**
     * Returns null when the fragment has no activity, and callers use ?. so the keyboard calls are
     * skipped.
     */
    private fun getWindowInsetsController(): WindowInsetsControllerCompat? {
        val window = activity?.window
        return window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }

    private fun createSearchAdapter(): SearchItemAdapter = SearchItemAdapter()

    private fun setupSearchField(): SearchInputView {
        val searchInput: SearchInputView = ui.searchInput

        searchInput.onClearInputClick = searchPresenter::onClearQuery
        searchInput.onBackClick = searchPresenter::closeView
        searchInput.onSearchInputSubmitted = searchPresenter::onQueryChanged

        queryChanges = searchInput.textChanges()

        // Focus the input and show the keyboard once the view has been laid out
        if (searchInput.isLaidOut && searchInput.isLayoutRequested.not()) {
            searchInput.requestFocus()
            getWindowInsetsController()?.show(WindowInsetsCompat.Type.ime())
        } else {
            searchInput.addOnLayoutChangeListener(LayoutChangeListener(searchInput, this))
        }
        return searchInput
    }

    private fun setupRecyclerView() {
        ui.recyclerView.adapter = searchAdapter
        searchAdapter.onItemClickListener = searchPresenter::onSuggestionSelected
    }

    private fun formatSelectedDate(): String {
        val selectedDateInSeconds = resolveDateSeconds()
        // The zone is fixed, so the date does not follow the device zone; for example, epoch
        // second 0 becomes 1969-12-31T19:00-05:00, which shows December 31.
        val dateTime = ZonedDateTime
            .ofInstant(
                Instant.ofEpochSecond(selectedDateInSeconds),
                ZoneId.of("America/New_York")
            )
        return dateFormatter.formatTemporal(dateTime, CLTDatePattern.DATE_MONTH_DAY)
    }

    // A date of -1 means no date was passed, so the current time is used
    private fun resolveDateSeconds(): Long {
        // Missing arguments and an explicit -1 both fall back to the current epoch second.
        return arguments?.let { SearchFragmentArgs.fromBundle(it) }?.date?.takeIf { it != -1L }
            ?: ZonedDateTime.now().toEpochSecond()
    }

    override var query: String
        get() {
            // Before STARTED the getter returns an empty string and the setter ignores the write.
            return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                ui.searchInput.searchInput
            } else {
                ""
            }
        }
        set(value) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                ui.searchInput.searchInput = value
            }
        }

    /**
     * Keeps a strong reference to the fragment until the first layout change fires.
     */
    private class LayoutChangeListener(
        private val inputView: SearchInputView,
        private val fragment: SearchFragment
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removes itself first, so focus and the keyboard are requested only once.
            view.removeOnLayoutChangeListener(this)

            inputView.requestFocus()
            fragment.getWindowInsetsController()?.show(WindowInsetsCompat.Type.ime())
        }
    }
}
