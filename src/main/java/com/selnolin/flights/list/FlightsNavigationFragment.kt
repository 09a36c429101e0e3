/*
 * Hosts a nested navigation container. Once the view exists, it takes the NavController of the
 * fragment inside that container and hands it to the hosting activity. The hosting activity must
 * be a MainActivity, or the cast fails with an exception.
 */
package com.selnolin.flights.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.main.MainActivity

class FlightsNavigationFragment : Fragment(R.layout.fragment_flights_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentContainer = view.findViewById<FragmentContainerView>(R.id.nested_flight_nav_host_controller)
        // findNavController is called on the container's child fragment, so it returns the nested
        // graph's controller and not the outer one.
        val navController: NavController = fragmentContainer.getFragment<Fragment>().findNavController()
        (activity as MainActivity).setNavController(navController)
    }
}
