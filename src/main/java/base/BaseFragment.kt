/*
 * Subclasses may pass a layout id, which Fragment inflates in onCreateView. A value of 0 inflates
 * none.
 */
package base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment whose @Inject members are set through dagger-android before it attaches, so they are
 * ready in onCreate and every later callback. The fragment's injector must be registered in the
 * app component's injector map.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        // Runs on every attach, including for a fragment re-created after a configuration change.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
