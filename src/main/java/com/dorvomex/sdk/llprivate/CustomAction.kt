/*
 * Plain data for one custom action: behavior, value, name, icon, color.
 */
package com.dorvomex.sdk.llprivate

data class CustomAction(
    val behavior: CustomActionBehavior,
    val value: String,
    val name: String,
    val icon: String,
    val normalColor: Int
)
