/*
 * Chooses whether a picked location fills the origin or the destination field.
 */
package com.dorvomex.sdk.llprivate

sealed class LocationFieldToPopulate
{
    object  Origin:LocationFieldToPopulate()
    object  Destination:LocationFieldToPopulate()
}
