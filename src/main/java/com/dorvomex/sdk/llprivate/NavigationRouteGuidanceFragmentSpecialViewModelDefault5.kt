/*
 * Returns the same fragment it was built with, on every call.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment

class NavigationRouteGuidanceFragmentSpecialViewModelDefault5(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
