/*
 * Inflates a layout holding a nested navigation host and, once the view exists, hands that host's
 * NavController to MainActivity. The cast throws unless the hosting activity is MainActivity, and
 * getFragment needs the container to already hold a fragment.
 */
package com.selnolin.account.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.main.MainActivity

class AccountNavigationFragment: Fragment(R.layout.fragment_account_navigation) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setNavController(view.findViewById<FragmentContainerView>(R.id.account_navigation_host_fragment).getFragment<Fragment>().findNavController())
    }
}
