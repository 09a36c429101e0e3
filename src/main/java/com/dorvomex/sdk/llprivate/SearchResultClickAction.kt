/*
 * Applies a tapped search result. Its POI becomes the origin or the destination, depending on the
 * field last recorded in the input view model, and then the fragment runs its follow-up effects.
 */
package com.dorvomex.sdk.llprivate

internal class SearchResultClickAction(private val searchResult: SearchResult, private val fragment: NavigationInputFragment) : () -> Unit {

    override fun invoke() {
        // Only SearchResultPOI is accepted; any other result type throws ClassCastException.
        val poi = (searchResult as SearchResultPOI).poi

        val combinedAction = when (fragment.navigationInputViewModel.locationFieldToPopulate) {
            LocationFieldToPopulate.Origin -> LLAction.SetOriginStart(poi)
            LocationFieldToPopulate.Destination -> LLAction.SetDestinationStart(poi)
        }
        fragment.llViewModel.dispatchAction(combinedAction)

        fragment.performSideEffectsAfterUpdatingOriginOrDestination()
    }
}
