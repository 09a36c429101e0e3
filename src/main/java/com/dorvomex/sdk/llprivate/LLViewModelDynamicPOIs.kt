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
