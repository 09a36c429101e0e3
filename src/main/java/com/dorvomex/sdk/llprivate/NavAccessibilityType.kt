/*
 * Two routing preferences, direct and accessible, with a helper that flips one to the other, so
 * Direct gives Accessible.
 */
package com.dorvomex.sdk.llprivate

enum class NavAccessibilityType {
    Direct,
    Accessible;

    companion object {
        fun getOppositeNavAccessibilityType(navAccessibilityType: NavAccessibilityType): NavAccessibilityType =
            when (navAccessibilityType) {
                Direct -> Accessible
                Accessible -> Direct
            }
    }
}
