/*
 * Shows the components debug layout and, when the toolbar navigation icon is tapped, goes back one
 * step through the navigation controller.
 */
package com.selnolin.debugging

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentComponentsDebugBinding

class ComponentsDebugFragment : Fragment(R.layout.fragment_components_debug) {

    /**
     * Binds to the view inflated from the constructor's layout instead of inflating a new one.
     */
    private val ui by viewBinding<FragmentComponentsDebugBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.toolbar.setNavigationOnClickListener { navigateUp(it) }
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }
}
