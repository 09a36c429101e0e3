/*
 * Bottom sheet base whose onAttach has Dagger inject its members before the superclass's onAttach
 * runs, so subclasses have their dependencies from attach onward.
 */
package app.ui.common

import android.content.Context
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import dagger.android.support.AndroidSupportInjection

abstract class TrackedFragment : BaseBottomSheetFragment {
  constructor() : super()
  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

  @CallSuper
  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }
}
