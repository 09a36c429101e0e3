/*
 * Builds exact-match keyword maps from POIs and answers searches, autocomplete and proximity
 * suggestions over them. buildIndices files each POI under its canonicalized name and tags, and
 * keeps programmatic tags in a separate map that combineKeywordIndices can merge in. search then
 * looks up canonicalized terms in whichever map it is given, treating the outer list as OR and
 * each inner list as AND. Category prefixes of the form "category:term" are stripped for lookup by
 * search and applied afterwards by maybeFilterOutSearchResultsForCategorySearch, so category
 * filtering needs both steps. The remaining functions reorder results by level, distance or walk
 * time and trim them to llConfig().maxSearchResults.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale
import me.xdrop.fuzzywuzzy.FuzzySearch
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult

/**
 * Keys are whole canonicalized strings, not split into words, and a POI whose name equals one of
 * its tags is added twice under that key. A later POI with an id already seen replaces the earlier
 * one in poiForID. Canonicalization here uses the default locale, so lookups only hit when queries
 * are canonicalized the same way.
 */
internal fun buildIndices(pois: List<POI>): SearchIndices {
    val keywordIndex = mutableMapOf<String, MutableList<POI>>()
    val programmaticSearchKeywordIndex = mutableMapOf<String, MutableList<POI>>()
    val poiForID = mutableMapOf<String, POI>()
    pois.forEach { poi ->
        addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(poi.name, Locale.getDefault()), poi)
        poi.tags.forEach { tag -> addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(tag, Locale.getDefault()), poi) }
        poi.programmaticSearchTags.forEach { tag -> addPOIToKeywordIndexForKeyword(programmaticSearchKeywordIndex, canonicalizeTokens(tag, Locale.getDefault()), poi)  }
        poiForID[poi.id] = poi
    }
    return SearchIndices(keywordIndex, programmaticSearchKeywordIndex, poiForID)
}

internal fun addPOIToKeywordIndexForKeyword(
    keywordIndex: MutableMap<String, MutableList<POI>>,
    keyword: String,
    poi: POI
) {
    // Creates the list on first use, so each keyword's POIs keep insertion order.
    if (!keywordIndex.containsKey(keyword)) {
        keywordIndex[keyword] = mutableListOf<POI>()
    }
    keywordIndex.getValue(keyword).add(poi)
}

internal fun combineKeywordIndices(
    keywordIndex: Map<String, List<POI>>,
    programmaticSearchKeywordIndex: Map<String, List<POI>>
): Map<String, List<POI>> {
    // A keyword present in both maps keeps its name and tag hits, followed by the programmatic
    // ones.
    return keywordIndex + programmaticSearchKeywordIndex.mapValues { (keyword, pois) -> (keywordIndex[keyword] ?: listOf()) + pois }
}

/**
 * Scores the canonicalized query against every keyword with the library's default scorer, dropping
 * results below the cutoff of 89 and sorting the rest best first. Keywords are compared as given,
 * so they must already be canonical, as buildIndices keys are.
 */
internal fun fuzzySearch(
    partialQuery: String,
    keywords: Set<String>,
    locale: Locale
): List<BoundExtractedResult<String>> {
    val canonicalizedPartialQuery = canonicalizeTokens(partialQuery, locale)
    return FuzzySearch.extractSorted(
        canonicalizedPartialQuery,
        keywords,
        { it },
        89
    )
}

/**
 * The first group is greedy, so the split falls at the last colon: "food:a:b" yields ("food:a",
 * "b"). Matching uses the trimmed term, but a term with no colon comes back untrimmed, and a colon
 * with nothing on one side fails the match.
 */
internal fun maybeExtractCategoryFromCategoryQuery(searchTerm: String): Pair<String?, String> {
    // When category search, query is of the form "[categoryID]:[searchTerm]" without the brackets.
    val matchResult = Regex("(.+):(.+)").find(searchTerm.trim())
    return matchResult?.let {
        val categoryID = it.groupValues[1]
        val query = it.groupValues[2]
        Pair(categoryID, query)
    } ?: run {
        Pair(null, searchTerm)
    }
}

internal fun canonicalizeTokens(text: String, locale: Locale): String {
    return removeDiacriticalMarks(text).lowercase(locale)
}

/**
 * Keeps the OR-of-AND shape and canonicalizes each term in place.
 */
internal fun canonicalizeSearchTerms(searchTermsToORThenAND: List<List<String>>, locale: Locale): List<List<String>> {
    return searchTermsToORThenAND.map { searchTerms ->
        searchTerms.map { searchTerm -> canonicalizeTokens(searchTerm, locale) }
    }
}

internal fun search(
    keywordIndex: Map<String, List<POI>>,
    searchTermsToORThenAND: List<List<String>>,
    locale: Locale
): List<SearchResultPOI> {
    val canonicalizedSearchTermsToORThenAND = canonicalizeSearchTerms(searchTermsToORThenAND, locale)

    // Each OR group yields its AND-matched POIs, and the groups are concatenated, so a POI matched
    // by two groups appears twice before toUniqueList. For example, [["coffee","gate 3"],["bar"]]
    // gives the POIs keyed under both "coffee" and "gate 3", followed by those keyed under "bar".
    val allVerifiedMatchingPOIs = canonicalizedSearchTermsToORThenAND.flatMap { searchTerms ->
        if (searchTerms.isEmpty()) {
            listOf<POI>()
        } else {
            // Only the part after a category prefix is looked up; the category itself is checked
            // later by maybeFilterOutSearchResultsForCategorySearch.
            val maybeExtractedCategoryIDAndQuery = maybeExtractCategoryFromCategoryQuery(searchTerms[0])
            var result = if (keywordIndex.containsKey(maybeExtractedCategoryIDAndQuery.second)) {
                keywordIndex.getValue(maybeExtractedCategoryIDAndQuery.second)
            } else {
                listOf<POI>()
            }
            // The AND part of search terms is an intersection, one search term at a time.
            searchTerms.subList(1, searchTerms.size).forEach { searchTerm ->
                val maybeExtractedTermCategoryIDAndQuery = maybeExtractCategoryFromCategoryQuery(searchTerm)
                // Any term missing from the index empties the whole group, and later terms cannot
                // refill it. The intersection keeps the order of the running result.
                if (keywordIndex.containsKey(maybeExtractedTermCategoryIDAndQuery.second)) {
                    val pois = keywordIndex.getValue(maybeExtractedTermCategoryIDAndQuery.second)
                    result = (result intersect pois.toSet()).toList()
                } else {
                    result = listOf<POI>()
                }
            }
            result
        }
    }
    val uniqueVerifiedMatchingPOIs = toUniqueList(allVerifiedMatchingPOIs)
    Log.d("dorvomex", "search |${searchTermsToORThenAND}| found |${uniqueVerifiedMatchingPOIs.size}| unique POI matches")
    return uniqueVerifiedMatchingPOIs.map { SearchResultPOI(poi= it) }
}

internal fun maybeFilterOutSearchResultsForCategorySearch(
    searchResults: List<SearchResultPOI>,
    searchTermsToORThenAND: List<List<String>>
): List<SearchResultPOI> {
    var categorysForCategorySearch = mutableListOf<String>()
    searchTermsToORThenAND.forEach { searchTerms ->
        searchTerms.forEach { searchTerm ->
            maybeExtractCategoryFromCategoryQuery(searchTerm).first?.let { maybeExtractedCategory ->
                categorysForCategorySearch.add(maybeExtractedCategory)
            }
        }
    }
    // Categories from every term in every OR group are pooled, so one category term filters the
    // results of all groups: [["food:pizza"],["bar"]] keeps only POIs in category "food", bar POIs
    // included. Results pass unchanged when no term has a prefix.
    val filteredResults = if (categorysForCategorySearch.isNotEmpty()) {
        searchResults.filter { searchResult ->
            searchResult.poi.category in categorysForCategorySearch
        }
    } else {
        searchResults
    }
    return filteredResults
}

internal fun partitionSearchResultPOIs(
    searchResults: List<SearchResultPOI>,
    filterPredicate: (SearchResultPOI) -> Boolean
): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    // The predicate runs twice per result, once for each side, and both sides keep input order.
    return Pair(
        searchResults.filter { filterPredicate(it) },
        searchResults.filter { !filterPredicate(it) }
    )
}

internal fun partitionSearchResultPOIsByLevelID(
    searchResults: List<SearchResultPOI>,
    levelID: String
): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults) { levelID == it.poi.level.id }
}

internal fun partitionSearchResultPOIsByOrdinal(
    searchResults: List<SearchResultPOI>,
    ordinal: Int
): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults) { it.poi.level.ordinal == ordinal }
}

internal fun sortSearchResultPOIsByLocation(
    searchResults: List<SearchResultPOI>,
    centerLatLng: LatLng
): List<SearchResultPOI> {
    // Distances are computed once per result before sorting, and ties keep their input order.
    return searchResults.map { Pair(it, it.poi.latLng.distanceTo(centerLatLng)) }.sortedBy { it.second  }.map { it.first }
}

internal fun filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(
    searchResults: List<SearchResultPOI>,
    latitude: Double,
    longitude: Double,
    levelID: String
): List<SearchResultPOI> {
    // Results on other levels are discarded, not appended.
    val partitionedSearchResults =
        partitionSearchResultPOIsByLevelID(searchResults, levelID)
    return sortSearchResultPOIsByLocation(
        partitionedSearchResults.first,
        LatLng(latitude, longitude)
    )
}

internal fun suggestedLocationsSortedWithCurrentLocation(
    suggestedLocations: List<SearchResultPOI>,
    currentWalkTimes: Map<LLLocation, Double>
): List<SearchResultPOI> {
    // remove duplicates
    val poiToSearchResultPOI = mutableMapOf<POI, SearchResultPOI>()
    // Keying by POI keeps one entry per POI at its first position; transitTime is that POI's entry
    // in currentWalkTimes, or null. sortedBy puts null transit times ahead of every known time.
    suggestedLocations.forEach { suggestedLocation ->
        poiToSearchResultPOI[suggestedLocation.poi] = SearchResultPOI(suggestedLocation.poi, currentWalkTimes[suggestedLocation.poi])
    }
    val searchResultsDeduplicated = poiToSearchResultPOI.values.toList()
    return searchResultsDeduplicated.sortedBy { it.transitTime }
}

internal fun suggestedLocationsSortedAndMaybeFilteredAndTrimmed(
    llState: LLState
): List<SearchResultPOI> {
    val suggestedLocationsSortedAndMaybeFilteredAndTrimmed =
        if (llState.proximitySearchQuery != null && llState.suggestedLocations != null) {
            // With a current location, results are ordered by walk time; otherwise they are
            // ordered by the query's ordinal and then distance.
            val suggestedLocationsSortedAndMaybeFiltered = if (llState.currentLocation != null) {
                suggestedLocationsSortedWithCurrentLocation(
                    llState.suggestedLocations!!,
                    llState.currentWalkTimes
                )
            } else {
                suggestedLocationsSortedWithoutCurrentLocation(
                    llState.proximitySearchQuery!!,
                    llState.suggestedLocations!!
                )
            }
            val suggestedLocationsSortedAndMaybeFilteredAndTrimmedByDefault =
                trimSuggestedLocations(
                    when (llState.isNavigationInputDisplayed) {
                        true -> filterOutNonNavigableLocations(suggestedLocationsSortedAndMaybeFiltered)
                        else -> suggestedLocationsSortedAndMaybeFiltered
                    }
                )

            val sortedSearchResultPOIsQuantityTrimmedAndMaybeNavigableOnly =
                suggestedLocationsSortedAndMaybeFilteredAndTrimmedByDefault
            sortedSearchResultPOIsQuantityTrimmedAndMaybeNavigableOnly
        } else {
            listOf()
        }
    return suggestedLocationsSortedAndMaybeFilteredAndTrimmed
}

// Results on the query's ordinal come first, sorted by distance; the rest follow unsorted.
internal fun suggestedLocationsSortedWithoutCurrentLocation(
    proximitySearchQuery: ProximitySearchQuery,
    suggestedLocations: List<SearchResultPOI>
): List<SearchResultPOI> {
    val partitionedSearchResults = partitionSearchResultPOIsByOrdinal(
        suggestedLocations,
        proximitySearchQuery.centerOrdinal
    )
    return sortSearchResultPOIsByLocation(
        partitionedSearchResults.first,
        proximitySearchQuery.centerLatLng
    ) + partitionedSearchResults.second
}

internal fun trimSearchSuggestions(searchSuggestions: List<SearchSuggestion>): List<SearchSuggestion> {
    var trimmedSearchSuggestions = searchSuggestions
    val llConfig = llConfig()
    val maxSearchResults = llConfig.maxSearchResults
    // subList returns a view of the input; with 30 suggestions and a maximum of 20, indices 0 to
    // 19 are kept.
    if (trimmedSearchSuggestions.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Search Suggestions) trimmed from |${trimmedSearchSuggestions.size}| to |${maxSearchResults}|")
        trimmedSearchSuggestions = trimmedSearchSuggestions.subList(0, maxSearchResults)
    }
    return trimmedSearchSuggestions
}

internal fun trimSuggestedLocations(suggestedLocationsSorted: List<SearchResultPOI>): List<SearchResultPOI> {
    var trimmedSuggestedLocations = suggestedLocationsSorted
    val llConfig = llConfig()
    val maxSearchResults = llConfig.maxSearchResults
    // Same limit as trimSearchSuggestions, applied after sorting so the first-ranked locations
    // survive.
    if (trimmedSuggestedLocations.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Suggested Locations) trimmed from |${trimmedSuggestedLocations.size}| to |${maxSearchResults}|")
        trimmedSuggestedLocations = trimmedSuggestedLocations.subList(0, maxSearchResults)
    }
    return trimmedSuggestedLocations
}

internal fun autocomplete(
    keywords: Set<String>,
    partialQuery: String,
    doExpandQueriesDespiteExactMatch: Boolean,
    locale: Locale
): List<String> {
    val fuzzySearchResults = fuzzySearch(partialQuery, keywords, locale)

    val exactMatch = fuzzySearchResults.firstOrNull { it.score == 100 }
    // The minimum score handed on depends on whether an exact hit exists. With one, 100 admits
    // only exact keywords when expansion is off, and 90 admits near matches when it is on. Without
    // one, 89 equals the fuzzySearch cutoff. For example, a keyword scoring 95 passes with
    // expansion or with no exact hit, but not with an exact hit and expansion off.
    val minScore = if (exactMatch != null) {
        if (doExpandQueriesDespiteExactMatch) {
            90
        } else {
            100
        }
    } else { 89 }

    val keywordMatches = extractUniqueStringsFromStringMatches(fuzzySearchResults, minScore)

    Log.d("dorvomex", "autocomplete |${partialQuery}| found |${keywordMatches.size}| unique matches")
    return keywordMatches
}

/**
 * The POI ID a query like "gate [42]" names, or null.
 */
internal fun maybeExtractHiddenPOIIDFromQuery(query: String?): String? =
    query?.let { HIDDEN_POI_ID_QUERY_REGEX.find(it)?.groupValues?.get(1) }
