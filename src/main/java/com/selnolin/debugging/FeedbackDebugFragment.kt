/*
 * A debug screen whose three buttons each register a different bouncer event and show a toast,
 * while the toolbar's navigation icon tells the view model the feedback is closing.
 * viewModelFactory, bouncerHandler and navigator are lateinit and must be assigned before
 * onViewCreated runs. Otherwise the first access throws UninitializedPropertyAccessException. When
 * the view is ready, the layout binding gets the view model, and the view model's events are
 * routed to the DebugNavigator.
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
import com.selnolin.dalrator.debugging.FeedbackDebugViewModel
import com.selnolin.databinding.FragmentFeedbackDebugBinding
import extensions.toast

public class FeedbackDebugFragment : BaseFragment(R.layout.fragment_feedback_debug) {

    /**
     * The viewModels delegate reads this lazily, on the first access of viewModel, which happens
     * in onViewCreated.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: FeedbackDebugViewModel by viewModels { viewModelFactory }

    /**
     * CreateMethod.BIND binds to the fragment's existing view, so the binding is usable only once
     * the view has been created.
     */
    private val binding: FragmentFeedbackDebugBinding by viewBinding(CreateMethod.BIND)

    internal lateinit var bouncerHandler: BouncerSetup
    internal lateinit var navigator: DebugNavigator

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        // The button names do not follow handler order: eighth runs the first trigger, sixth the
        // second and seventh the third.
        binding.eighthButton.setOnClickListener(::onFirstTriggerClicked)
        binding.sixthButton.setOnClickListener(::onSecondTriggerClicked)
        binding.seventhButton.setOnClickListener(::onThirdTriggerClicked)
    }

    private fun onNavigationClicked(view: View) {
        viewModel.onCloseFeedback()
    }

    private fun onFirstTriggerClicked(view: View){
        bouncerHandler.registerBookingEvent()
        this.context?.toast("Triggered!")
    }

    private fun onSecondTriggerClicked(view: View){
        bouncerHandler.registerFlightBookmarkedEvent()
        this.context?.toast("Triggered!")
    }

    private fun onThirdTriggerClicked(view: View){
        bouncerHandler.registerMapEvent()
        this.context?.toast("Triggered!")
    }


     override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a lifecycle owner lets data-binding expressions in the layout observe LiveData
        // and stop with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The observer is tied to viewLifecycleOwner, so the subscription ends when the view is
        // destroyed. This means a recreated view does not add a second observer.
        viewModel.events.observe(viewLifecycleOwner, navigator)
        bindListeners()
    }

}
