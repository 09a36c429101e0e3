/*
 * Registers a single FragmentLifecycleCallbacks on a FragmentManager and routes each lifecycle
 * event to an optional lambda. Callers pass only the events they care about. Every override checks
 * its lambda and does nothing when it is null. The recursive flag is handed to
 * registerFragmentLifecycleCallbacks, where true also reports fragments held by child fragment
 * managers, not only those directly in this one.
 */
package ui.extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * All lambdas are noinline because the anonymous callback object keeps them after this inline
 * function returns.
 */
inline fun FragmentManager.registerLifecycleCallbacks(
    recursive: Boolean,
    noinline onAttached: ((FragmentManager, Fragment, Context) -> Unit)? = null,
    noinline onPreAttached: ((FragmentManager, Fragment, Context) -> Unit)? = null,

    noinline onCreated: ((FragmentManager, Fragment, Bundle?) -> Unit)? = null,
    noinline onPreCreated: ((FragmentManager, Fragment, Bundle?) -> Unit)? = null,
    noinline onViewCreated: ((FragmentManager, Fragment, View, Bundle?) -> Unit)? = null,

    noinline onStarted: ((FragmentManager, Fragment) -> Unit)? = null,
    noinline onResumed: ((FragmentManager, Fragment) -> Unit)? = null,
    noinline onPaused: ((FragmentManager, Fragment) -> Unit)? = null,
    noinline onSaveInstanceState: ((FragmentManager, Fragment, Bundle) -> Unit)? = null,
    noinline onStopped: ((FragmentManager, Fragment) -> Unit)? = null,

    noinline onDestroyed: ((FragmentManager, Fragment) -> Unit)? = null,
    noinline onDetached: ((FragmentManager, Fragment) -> Unit)? = null
) = registerFragmentLifecycleCallbacks(
    object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            onAttached?.invoke(fm, fragment, context)
        }

        // The pre-attached and pre-created events arrive before the fragment's own onAttach and
        // onCreate run, while the attached and created events follow them.
        override fun onFragmentPreAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            onPreAttached?.invoke(fm, fragment, context)
        }

        override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
            onCreated?.invoke(fm, fragment, savedInstanceState)
        }

        override fun onFragmentPreCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
            onPreCreated?.invoke(fm, fragment, savedInstanceState)
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            fragment: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            // The view passed on is the one the fragment returned from onCreateView, and the
            // Bundle is null when there is no saved state.
            onViewCreated?.invoke(fm, fragment, v, savedInstanceState)
        }

        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            onStarted?.invoke(fm, fragment)
        }

        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            onResumed?.invoke(fm, fragment)
        }

        override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
            onPaused?.invoke(fm, fragment)
        }

        // outState is non-null here, unlike the nullable Bundle of the created events, so the
        // lambda can write into it.
        override fun onFragmentSaveInstanceState(fm: FragmentManager, fragment: Fragment, outState: Bundle) {
            onSaveInstanceState?.invoke(fm, fragment, outState)
        }

        override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
            onStopped?.invoke(fm, fragment)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
            onDestroyed?.invoke(fm, fragment)
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            onDetached?.invoke(fm, fragment)
        }

    },
    recursive
)
