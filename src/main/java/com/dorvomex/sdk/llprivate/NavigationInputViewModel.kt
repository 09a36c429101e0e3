/*
 * Remembers which location field a chosen result fills; it defaults to Origin.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationInputViewModel : ViewModel() {

    var locationFieldToPopulate: LocationFieldToPopulate = LocationFieldToPopulate.Origin
}
