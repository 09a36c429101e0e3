package com.pandulapeter.beagle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pandulapeter.beagle.common.contracts.BeagleContract
import com.pandulapeter.beagle.core.BeagleImplementation
import com.pandulapeter.beagle.core.manager.UiManagerContract
import com.pandulapeter.beagle.core.util.extension.applyTheme
import com.pandulapeter.beagle.core.view.InternalDebugMenuView

/**
 * Stand-in for Beagle's ui-dialog flavour (io.github.pandulapeter.beagle:ui-dialog; the registry
 * serves only ui-view, whose menu shows only inside a view the host places): Beagle's own core
 * (internal-core), with the debug menu shown in a dialog over the current activity whenever Beagle
 * opens it, by default on a shake of the device.
 */
object Beagle : BeagleContract by BeagleImplementation(DialogUiManager())

private const val MENU_TAG = "beagleDebugMenu"

private class DialogUiManager : UiManagerContract {

    override fun show(activity: FragmentActivity): Boolean {
        if (activity.supportFragmentManager.findFragmentByTag(MENU_TAG) != null) return false
        DebugMenuDialogFragment().show(activity.supportFragmentManager, MENU_TAG)
        return true
    }

    override fun hide(activity: FragmentActivity?): Boolean =
        (activity?.supportFragmentManager?.findFragmentByTag(MENU_TAG) as? DialogFragment)?.dismiss() != null

    override fun isFragmentDebugMenu(fragment: Fragment) = fragment is DebugMenuDialogFragment
}

/** The menu's dialog: Beagle's menu view, themed with the app's Appearance. */
class DebugMenuDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InternalDebugMenuView(requireContext().applyTheme())

    override fun onStart() {
        super.onStart()
        BeagleCore.implementation.notifyVisibilityListenersOnShow()
    }

    override fun onDestroyView() {
        BeagleCore.implementation.notifyVisibilityListenersOnHide()
        super.onDestroyView()
    }
}
