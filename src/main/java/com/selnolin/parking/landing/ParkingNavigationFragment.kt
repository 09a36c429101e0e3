/*
 * Hosts a nested navigation container in its layout and hands that container's NavController to
 * MainActivity once the view exists.
 */
package com.selnolin.parking.landing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.main.MainActivity

class ParkingNavigationFragment : Fragment(R.layout.fragment_parking_nav_host) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast below throws if any other activity hosts this fragment.
        val navHost = view.findViewById<FragmentContainerView>(R.id.bookingNavigationFragment)

        (activity as MainActivity).setNavController(
            navHost.getFragment<Fragment>().findNavController()
        )
    }
}
