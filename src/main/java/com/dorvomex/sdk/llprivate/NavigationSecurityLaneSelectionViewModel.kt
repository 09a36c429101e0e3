/*
 * Holds the selected queue subtypes; reading the lateinit list before it is assigned throws.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel

class NavigationSecurityLaneSelectionViewModel: ViewModel(){

    lateinit var queueSubtypesSelected :  MutableList<QueueSubtype>

}
