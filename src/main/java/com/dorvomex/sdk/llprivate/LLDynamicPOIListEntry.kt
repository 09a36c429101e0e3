/*
 * Holds a POI's dynamic attributes by name, and its dynamic values by attribute name and then ID.
 */
package com.dorvomex.sdk.llprivate

data class LLDynamicPOIListEntry(
    // AttributeName:Attribute
    val dynamicAttributes: Map<String, Any>,
    // AttributeName:Id:Value
    val dynamicData: Map<String, Map<String, Any>>
)
