/*
 * Shows a themed dialog saying no navigation route was found, driven entirely by in-progress flags
 * in a view model shared with the parent fragment. The view is inflated and then hidden. Observers
 * for theming, showing and hiding each change the view and then dispatch the matching Finish
 * action. Taps send a hide-start action instead of dismissing the dialog directly, so closing also
 * goes through the state flow. initIDs has to run before the theme observer fires, because
 * applyLLUITheme reads the lateinit view fields.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvomex.sdk.R

internal class NavigationNoRouteFoundDialogFragment : DialogFragment(), LLUIObserver {

    /**
     * The owner is the parent fragment, so this dialog reads and dispatches on the parent's view
     * model instance, not its own.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    private lateinit var llNavigationNoRouteFoundDialogContent: View
    private lateinit var llNavigationNoRouteFoundTitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundSubtitleTextView: TextView
    private lateinit var llNavigationNoRouteFoundButton: Button

    /**
     * Sent as a list by closeDialogFragment; its one action starts the hide flow that the hide
     * observer below completes.
     */
    private val fragmentCloseActions = listOf(LLAction.HideNavigationNoRouteFoundDialogStart)

    private fun applyLLUITheme() {
        // Both the current state and its theme are asserted non-null, so applying the theme before
        // either is set throws NullPointerException.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llNavigationNoRouteFoundDialogContent)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationNoRouteFoundTitleTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llNavigationNoRouteFoundSubtitleTextView)
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llNavigationNoRouteFoundButton)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationNoRouteFoundButton)
    }

    private fun closeDialogFragment() {
        llViewModel.dispatchMultipleActions(fragmentCloseActions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ll_navigation_no_route_found_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            initDialogProperties(dialog)

            initIDs()
            initEventHandlers()

            // The dialog starts invisible; only the show observer sets it to VISIBLE.
            requireView().visibility = View.GONE
        }
    }

    override fun initUIObservers() {
        // Each observer acts only when its flag is true and then dispatches the matching Finish
        // action; false values are ignored.
        llViewModel.llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                applyLLUITheme()

                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish)
            }
        })

        llViewModel.llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                requireView().visibility = View.VISIBLE

                llViewModel.dispatchAction(LLAction.ShowNavigationNoRouteFoundDialogFinish)
            }
        })

        llViewModel.llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isInProgress ->
            if (isInProgress) {
                requireView().visibility = View.GONE

                llViewModel.dispatchAction(LLAction.HideNavigationNoRouteFoundDialogFinish)
            }
        })
    }

    private fun initEventHandlers() {
        llNavigationNoRouteFoundButton.setOnClickListener(LLFaultTolerantClickListener {
            closeDialogFragment()
        })

        // A tap anywhere on the root view closes the dialog the same way the button does.
        requireView().setOnClickListener {
            closeDialogFragment()
        }
    }

    private fun initIDs() {
        // requireView() throws if no view exists, so these lookups are valid only after
        // onCreateView has returned the inflated layout.
        llNavigationNoRouteFoundDialogContent = requireView().findViewById(R.id.llNavigationNoRouteFoundDialogContent)
        llNavigationNoRouteFoundTitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundTitleTextView)
        llNavigationNoRouteFoundSubtitleTextView = requireView().findViewById(R.id.llNavigationNoRouteFoundSubtitleTextView)
        llNavigationNoRouteFoundButton = requireView().findViewById(R.id.llNavigationNoRouteFoundButton)
    }
}
