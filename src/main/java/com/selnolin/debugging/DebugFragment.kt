/*
 * Hosts the debug screen. The injected factory builds the DebugViewModel, and the data-binding
 * layout gets the view model and the view lifecycle. A tap on the toolbar's navigation icon asks
 * the view model to close, and the view model's events go to the injected navigator.
 */
package com.selnolin.debugging

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.bouncer.BouncerSetup
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.debugging.DebugViewModel
import com.selnolin.databinding.FragmentDebugBinding
import javax.inject.Inject

class DebugFragment : BaseFragment(R.layout.fragment_debug) {

    private val ui by viewBinding<FragmentDebugBinding>(CreateMethod.BIND)

    @Inject
    internal lateinit var navigator: DebugNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var settings: BouncerSetup

    /**
     * Created lazily on first access, so viewModelFactory must be injected before then.
     */
    private val viewModel by viewModels<DebugViewModel> { viewModelFactory }

    private fun handleNavigationClick(view: View) {
        viewModel.onClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ui) {
            // Lets bound expressions follow the view lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DebugFragment.viewModel
            toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        }
        // Tying the observer to the view lifecycle drops it when the view is destroyed, so
        // navigation events never reach a dead view.
        viewModel.events.observe(viewLifecycleOwner, navigator)
    }
}
