/*
 * Reacts to text changes in the fragment's origin or destination field. Non-blank text in a
 * visible field records which field is being edited and starts a proximity search through the view
 * model. Null or blank text hides the suggestion list and the no-results view.
 */
package com.dorvomex.sdk.llprivate

import android.text.Editable
import android.view.View
import android.widget.EditText

internal class EditTextChangeHandler(private val editTextView: EditText, private val fragment: NavigationInputFragment) :
    Function1<Editable?, Unit> {

    override fun invoke(editable: Editable?) {
        if (editTextView.visibility == View.VISIBLE && editable != null && !editable.isBlank()) {
            val viewModel = fragment.navigationInputViewModel

            // Matches this view against the fragment's two fields by equality; any other view
            // throws IllegalStateException via error.
            viewModel.locationFieldToPopulate = when (editTextView) {
                fragment.llOriginEditTextView -> LocationFieldToPopulate.Origin
                fragment.llDestinationEditTextView -> LocationFieldToPopulate.Destination
                else -> error("TextWatcher attached to |$editTextView|")
            }

            val searchText = "$editable"
            val proximitySearchQuery = fragment.llViewModel.run {
                ProximitySearchQuery(
                    searchText,
                    null,
                    mapboxCenter,
                    renderedOrdinal,
                    fragment.llState().currentLocation,
                    false,
                    locale(fragment.requireContext()),
                    "typing",
                    true,
                    false
                )
            }

            fragment.llViewModel.dispatchAction(LLAction.ProximitySearchStart(proximitySearchQuery))

        } else if (editable == null || editable.isBlank()) {
            fragment.updateNoResultsFoundVisibility(false)
            fragment.hideSuggestedLocationsRecyclerView()
        }

        // Runs after either branch, and also when neither branch applies.
        fragment.maybeShowRecentSearches()
    }
}
