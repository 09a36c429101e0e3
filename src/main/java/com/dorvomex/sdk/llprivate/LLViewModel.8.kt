package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.R

internal class LLViewModel : ViewModel() {

    private val llSharedPreferences = LLSharedPreferences()

     private fun recordShowNavigationInput(automaticallyGetDirections: Boolean,
                                      isShowDirectionsAPICall: Boolean)
    {
        // Show navigation input layout by default
        llState.value!!.navigationInputDisplayed = true

        // Passing an empty map clears the layer of any paths. Which is nice
        // when starting the NavigationInput flow...
        llState.value!!.navPathsByNavAccessibilityType = mapOf()
        // Our POI search results might be indexing into segments when user
        // starts picking routes... clear them...
        llState.value!!.navSegmentsByNavAccessibilityType = mapOf()

        // We start with no segment selected
        llState.value!!.navSegmentIndex = -123456789

        // Stored after the paths and segments are cleared, so whatever reads these flags sees
        // empty routing state.
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = isShowDirectionsAPICall
    }

    /**
     * Builds a new map instead of removing in place, so the key loop never mutates the map it
     * iterates. Every level whose ordinal equals renderedOrdinal is dropped, not just the first
     * one.
     */
    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        // Reads renderedOrdinal once so the whole loop compares against a single value.
        val currentOrdinal = renderedOrdinal
        val newMap = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()

        for (level in llState.value!!.mapboxFeatureCollectionForLevel.keys) {
            if(currentOrdinal == level.ordinal) {
                newMap.remove(level)
            }
        }
        llState.value!!.mapboxFeatureCollectionForLevel = newMap
    }

    /**
     * Progress is reported as 0.0, then 0.5 after the levels load, then 1.0 after
     * RenderCurrentOrdinalStart is dispatched. The steps run in that order, so listeners always
     * see progress go up.
     */
    private suspend fun renderOrdinal(ordinal: Int) {
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                progress = 0.0,
                description = "Started level change"))
        // Custom badges are only passed on when the state says they are shown.
        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.value!!.customBadges)
        loadAllLevelsForOrdinal(llState.value!!.venue!!, ordinal, llState.value!!.pois!!, customBadges)
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                progress = 0.5,
                description = "Level FeatureCollection loaded"))

        dispatchAction(LLAction.RenderCurrentOrdinalStart)
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                progress = 1.0,
                description = "Level changed"))
    }

    /**
     * Saves true only for Accessible. Any other type is saved as false.
     */
    private fun saveNavAccessibilityTypeSideEffect() {
        val llSharedPreferences = LLSharedPreferences()

        llSharedPreferences.saveBooleanSharedPreference(
            R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation,
            NavAccessibilityType.Accessible==llState.value!!.navAccessibilityType)
    }

    private fun saveRecentSearchesSideEffect() {
        val json = recentSearchesObjToJSON(llState.value!!.recentSearches)
        // Recent searches are saved per venue id, so a venue must be set before this runs.
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.value!!.venue!!.id, json)
    }

    /**
     * Writes one preference entry for each queue type, keyed by that type's id.
     */
    private fun saveSelectedQueueSubtypesSideEffect() {
        for (queueType in llState.value!!.selectedQueueSubtypes.keys) {
            val json = queueSubtypesObjToJSON(llState.value!!.selectedQueueSubtypes.getValue(queueType))
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, json)
        }
    }

    private fun setNavPathAndMaybeToggleNavAccessibilityType(llAction: LLAction.CalculateNavPathFinish) {

        // Always set the navPathsByNavAccessibilityType
        llState.value!!.navPathsByNavAccessibilityType = llAction.navPathsByNavAccessibilityType

        // Always set the navSegmentsByNavAccessibilityType too
        llState.value!!.navSegmentsByNavAccessibilityType = llAction.navSegmentsByNavAccessibilityType
        val currentNavAccessibilityType = llState.value!!.navAccessibilityType
        val otherNavAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(currentNavAccessibilityType)


        // Switches only when the current type has no segments and the other type has some. If
        // neither has segments, the current type is kept.
        if(!navSegmentsExist(llAction.navSegmentsByNavAccessibilityType[currentNavAccessibilityType]) &&
            navSegmentsExist(llAction.navSegmentsByNavAccessibilityType[otherNavAccessibilityType])) {
            // When no path exists for current NavAccessibilityType
            // but one exists for the other, switch to the other one.
            llState.value!!.navAccessibilityType = otherNavAccessibilityType
        }
    }

    /**
     * With no queue types the POIs are left alone and no SetPOIs action is dispatched.
     */
    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>) {
        if(!llState.value!!.venue!!.queueTypes.isEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, poisByID, llState.value!!.venue!!.queueTypes)
            dispatchAction(LLAction.SetPOIs(pois))
        }
    }

    /**
     * Returns null for a blank category. Otherwise looks the category up directly and, on a miss,
     * recurs on its super category until a bitmap is found or no non-blank super category is left.
     * For example, a sub-category that misses falls back to the bitmap of the category it extracts
     * to. Throws if categoryToBitmap is null.
     */
    fun bitmapForPOICategory(category: String) : Bitmap? {
        if(category.isBlank()) {
            return null
        }

        // First try the category as a super category...
        val bitmap = llState.value!!.categoryToBitmap!![category]
        if(null != bitmap) {
            return bitmap
        }
        else {
            // Otherwise, we have a sub-category... look up its super category...
            val superCategory = extractSuperCategoryFromCategory(category)

            // safe guard infinite recursion
            if(null == superCategory || superCategory.isBlank()) {
                return null
            }
            else {
                // Otherwise, recur and return the super category's bitmap...
                return bitmapForPOICategory(superCategory)
            }
        }
    }

}
