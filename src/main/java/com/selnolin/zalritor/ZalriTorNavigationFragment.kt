/*
 * Hosts a nested navigation container. Once its view exists, it hands that container's
 * NavController to the hosting MainActivity.
 */
package com.selnolin.zalritor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.main.MainActivity

class ZalriTorNavigationFragment : Fragment(R.layout.fragment_zalritor_navigation) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs in onViewCreated because the container and its child fragment are looked up
        // through the inflated view.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setZalriTorNavController(
            view.findViewById<FragmentContainerView>(R.id.zalriTorNavHostContainer).getFragment<Fragment>()
                .findNavController()
        )
    }
}
