/*
 * Enumerates the four kinds of link a POI can offer.
 */
package com.dorvomex.sdk.llprivate

/**
 * What a POI's link leads to: its web site (PRIMARY), its menu, its shop or its Grab ordering.
 */
enum class LinkType {
    PRIMARY,
    MENU,
    SHOP,
    GRAB
}
