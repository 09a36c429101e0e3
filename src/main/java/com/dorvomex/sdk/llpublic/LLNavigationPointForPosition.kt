/*
 * Names one navigation point by its latitude, longitude and level ID.
 */
package com.dorvomex.sdk.llpublic

data class LLNavigationPointForPosition(val name: String, val latitude: Double, val longitude: Double, val levelID: String): LLNavigationPoint()
