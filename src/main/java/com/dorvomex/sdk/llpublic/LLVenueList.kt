package com.dorvomex.sdk.llpublic

/**
 * The account's venue list: venue ID to the newest asset version of that venue and its files.
 */
class LLVenueList : HashMap<String, LLVenueListEntry>()
