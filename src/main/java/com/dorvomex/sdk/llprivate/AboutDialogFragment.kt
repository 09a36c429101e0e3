/*
 * Shows an About dialog with the local and server asset versions, a fixed format version, the SDK
 * version name and code, and the install ID, all driven by flags in the parent fragment's view
 * model. onViewCreated binds the views and hides the root. The observers then react to the show,
 * hide and theme flags: each does its view work and dispatches the matching Finish action. The
 * views are lateinit and are only set in initIDs, so the observer handlers work only after
 * onViewCreated has run.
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

class AboutDialogFragment : DialogFragment(), LLUIObserver {

    // Shares the view model of the hosting parent fragment
    private val llViewModel: LLViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned in initIDs; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llAboutDialogFragmentContainerLayout: View
    private lateinit var llAboutTitleTextView: TextView
    private lateinit var llAboutLocalVersionNumberTextView: TextView
    private lateinit var llAboutServerVersionNumberTextView: TextView
    private lateinit var llAboutFormatVersionNumberTextView: TextView
    private lateinit var llAboutLocusMapsAndroidSDKVersionTextView: TextView
    private lateinit var llAboutInstallIDTextView: TextView
    private lateinit var llAboutOkButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_about_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initDialogProperties(dialog)
            initIDs()
            initEventHandlers()
            // Starts hidden; it is later shown or hidden by toggling visibility from the observers
            // rather than by dismissing the dialog.
            requireView().visibility = View.GONE
        }
    }

    override fun initUIObservers() {
        // The llState.value!! throws if the state holder is unset. The handler acts only on true
        // and ignores false.
        llViewModel.llState.value!!.isShowAboutDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isShowAboutDialogInProgress ->
            if (isShowAboutDialogInProgress) {
                // Text is filled before the view is made visible, so the old values are never
                // shown.
                populate()
                requireView().visibility = View.VISIBLE
                // The Finish action is sent only after the view work succeeds, so a thrown error
                // leaves it unsent.
                llViewModel.dispatchAction(LLAction.ShowAboutDialogFinish)
            }
        })

        llViewModel.llState.value!!.isHideAboutDialogInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isHideAboutDialogInProgress ->
            if (isHideAboutDialogInProgress) {
                // This only sets the visibility to GONE and leaves the dialog attached, so a later
                // show request can reuse the same views.
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideAboutDialogFinish)
            }
        })

        llViewModel.llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { isApplyLLUIThemeToAboutDialogFragmentInProgress ->
            if (isApplyLLUIThemeToAboutDialogFragmentInProgress) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish)
            }
        })
    }

    private fun initIDs() {
        llAboutDialogFragmentContainerLayout = requireView().findViewById(R.id.llAboutDialogFragmentContainerLayout)

        llAboutTitleTextView = requireView().findViewById(R.id.llAboutTitleTextView)
        llAboutLocalVersionNumberTextView = requireView().findViewById(R.id.llAboutLocalVersionNumberTextView)
        llAboutServerVersionNumberTextView = requireView().findViewById(R.id.llAboutServerVersionNumberTextView)
        llAboutFormatVersionNumberTextView = requireView().findViewById(R.id.llAboutFormatVersionNumberTextView)
        llAboutLocusMapsAndroidSDKVersionTextView = requireView().findViewById(R.id.llAboutLocusMapsAndroidSDKVersionTextView)
        llAboutInstallIDTextView = requireView().findViewById(R.id.llAboutInstallIDTextView)
        llAboutOkButton = requireView().findViewById(R.id.llAboutOkButton)
    }

    private fun initEventHandlers() {
        llAboutOkButton.setOnClickListener(LLFaultTolerantClickListener {
            // Does not hide the view itself; it sends the hide start action through the view
            // model, and the hide observer does the hiding.
            llViewModel.dispatchAction(LLAction.HideAboutDialogStart)
        })
    }

    private fun populate() {
        // Strings are read from the application context supplied by llConfig rather than from the
        // fragment's own context.
        val resources = llConfig().requireApplicationContext().getResources()

        // venue!! throws if no venue has been loaded yet; the asset version fills the string's
        // placeholder.
        llAboutLocalVersionNumberTextView.text = resources.getString(R.string.ll_about_local_version_number, llViewModel.llState.value!!.venue!!.assetVersion)
        llAboutServerVersionNumberTextView.text = resources.getString(R.string.ll_about_server_version_number, llViewModel.llState.value!!.assetVersionToDownload)
        // The format version is the fixed literal "v5", not a value read from state.
        llAboutFormatVersionNumberTextView.text = resources.getString(R.string.ll_about_format_version_number, "v5")
        // The format string takes two arguments, the version name followed by the version code.
        llAboutLocusMapsAndroidSDKVersionTextView.text = resources.getString(R.string.ll_about_locusmaps_android_sdk_version_number, getLocusMapsAndroidSDKVersionName(), getLocusMapsAndroidSDKVersionCode())
        llAboutInstallIDTextView.text = resources.getString(R.string.ll_about_install_id, getInstallID())
    }

    private fun applyLLUITheme() {
        // The !! requires a theme to be present in state before this dispatch arrives.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llAboutDialogFragmentContainerLayout)

        applyLLUIThemeToTextView(llUITheme.h1Regular, llUITheme.globalPrimaryText, llAboutTitleTextView)

        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocalVersionNumberTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutServerVersionNumberTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutFormatVersionNumberTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutLocusMapsAndroidSDKVersionTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llAboutInstallIDTextView)

        // The OK button gets a rounded background with normal and hover colours, then its own text
        // style.
        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llAboutOkButton)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llAboutOkButton)
    }
}
