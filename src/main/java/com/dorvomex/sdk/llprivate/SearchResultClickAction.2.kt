package com.dorvomex.sdk.llprivate

internal class SearchResultClickAction(
    private val fragment: SearchFragment,
    private val searchResult: SearchResult
) : () -> Unit {
    override fun invoke() {
        // The search field loses focus before the chosen result's actions are dispatched.
        fragment.defocusSearchFieldAndMinimizeSearchView()

        val actions = mutableListOf<LLAction>()

        val actionsToAdd = when (searchResult) {
            is SearchSuggestion -> {
                actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                    llViewModel = fragment.llViewModel,
                    llState = fragment.llViewModel.llState.value!!,
                    keywords = searchResult.searchSuggestion,
                    suggestedLocationsThatWillBeHighlightedOnMap = listOf(searchResult.searchSuggestion),
                    locale = fragment.requireContext().locale(),
                    beaconNearbyResultFilterKey = "keyword"
                )
            }
            is SearchResultPOI -> {
                actionsForPOISelected(
                    poi = searchResult.poi,
                    llViewModel = fragment.llViewModel,
                    cameraPosition = fragment.llViewModel.mapboxMap.cameraPosition,
                    sourceOfSearch = "searchResultList"
                )
            }
            else -> {
                // Any SearchResult other than a suggestion or a POI ends here, so a new subtype
                // needs its own branch.
                throw IllegalArgumentException("Unhandled subtype |$searchResult|")
            }
        }
        actions.addAll(actionsToAdd)
        // All actions go in one dispatch call so they are handled as a single batch.
        fragment.llViewModel.dispatchMultipleActions.invoke(actions)
    }
}
