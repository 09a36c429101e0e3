/*
 * Returns the fragment it was constructed with on every call.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment

class NavigationFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
