/*
 * loadCustomActions reads these values by their exact names using valueOf.
 */
package com.dorvomex.sdk.llprivate

/**
 * What tapping a custom action of the search screen does: show a POI, open Grab ordering, or
 * search for the action's value.
 */
enum class CustomActionBehavior {
    POI,
    Grab,
    Search
}
