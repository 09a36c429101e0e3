package com.dorvomex.sdk.llprivate

private suspend fun LLViewModel.applyDynamicPOIs(dynamicPOIs: List<POI>) {
    val actions = mutableListOf<LLAction>()

    // POIs are set first in the same batch, so a repopulated POI view sees the new data.
    actions += LLAction.SetPOIs(dynamicPOIs)

    // If the POI view is open, re-populate it so it reflects the new POI data.
    if (llState.value!!.isPOIViewDisplayed) {
        // While the POI view is displayed a POI must be selected; otherwise this throws.
        val selectedPOI = llState.value!!.selectedPOI!!
        actions += LLAction.PopulatePOIViewStart(selectedPOI, null, true)
    }

    dispatchMultipleActions(actions)
}

/**
 * Refreshes the dynamic data (queue times, open or closed) of the venue's POIs, then shows the
 * updated POIs through [applyDynamicPOIs], which dispatches on the view model.
 */
internal suspend fun LLViewModel.updateDynamicPOIs(
    accountID: String,
    venueID: String,
    poisByID: Map<String, POI>,
    pois: List<POI>,
    dispatch: (LLAction) -> Unit
) {
    downloadDynamicPOIsIntoPOIs(accountID, venueID, poisByID)
    applyDynamicPOIs(pois)
}

/**
 * Refreshes the dynamic data of the venue's POIs, then hands the POIs on.
 */
internal suspend fun updateDynamicPOIs(
    accountID: String,
    venueID: String,
    poisByID: Map<String, POI>,
    pois: List<POI>,
    onPOIsUpdated: suspend (List<POI>) -> Unit
) {
    downloadDynamicPOIsIntoPOIs(accountID, venueID, poisByID)
    onPOIsUpdated(pois)
}

/**
 * Downloads the venue's dynamic POI data and puts each POI's data on it. Without the download (a
 * failure is logged as a warning) the POIs keep the data they had.
 */
private suspend fun downloadDynamicPOIsIntoPOIs(accountID: String, venueID: String, poisByID: Map<String, POI>) {
    var downloaded: LLDynamicPOIsList? = null
    llPrivateDI().dynamicPOIsDownloader.downloadDynamicPOIs(
        accountID,
        venueID,
        { dynamicPOIsList -> downloaded = dynamicPOIsList },
        { throwable -> llLogWarning(throwable) }
    )
    downloaded?.forEach { (poiID, entry) ->
        poisByID[poiID]?.dynamicData = entry.dynamicData
    }
}
