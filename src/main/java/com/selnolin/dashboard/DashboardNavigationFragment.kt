/*
 * Hosts the dashboard's nested navigation. Once its view exists, it passes the NavController of
 * the fragment inside dashboardNavigationHost to MainActivity.
 */
package com.selnolin.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.main.MainActivity

class DashboardNavigationFragment : Fragment(R.layout.fragment_navigation_dashboard) {

    /**
     * The host activity must be MainActivity; any other host throws on the cast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).setNavController(
            view.findViewById<FragmentContainerView>(R.id.dashboardNavigationHost)
                .getFragment<Fragment>().findNavController()
        )
    }
}
