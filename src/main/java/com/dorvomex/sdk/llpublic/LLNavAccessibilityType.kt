/*
 * Two kinds of route for navigation: Direct and Accessible.
 */
package com.dorvomex.sdk.llpublic

enum class LLNavAccessibilityType {
    Direct,
    Accessible
}
