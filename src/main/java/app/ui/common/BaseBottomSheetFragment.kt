/*
 * Base for bottom sheet dialogs shown through Navigation. Once the view exists, it sizes and
 * rounds the sheet and tunes its BottomSheetBehavior, and it hooks the dialog so the sheet expands
 * when shown and pops the back stack when dismissed. Subclasses steer it through isFullHeight,
 * shouldSkipCollapsed, dismissAndPop and resetWindowFlags; the last two also set the system bar
 * icon style on the dialog window.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selnolin.R
import ui.extensions.setBottomSheetCallbacks
import ui.extensions.setLightNavigationBarIcons
import ui.extensions.setLightStatusBarIcons
import views.cornerRadius

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment {
  constructor() : super()
  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

  protected open fun isFullHeight(): Boolean = true

  protected open fun shouldSkipCollapsed(): Boolean = true

  /**
   * The dialog's dismiss listener calls this, so the navigation entry is popped together with the
   * sheet.
   */
  protected open fun dismissAndPop() {
    findNavController().popBackStack()

    dialog?.let { dialog ->
      dialog.window?.let { window ->
        window.setLightNavigationBarIcons(true)
        window.setLightStatusBarIcons(true)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupBottomSheet returns null when there is no dialog, and the behavior it returns is not
    // used here.
    setupBottomSheet()
  }

  protected open fun resetWindowFlags(){
    dialog?.let { dialog ->
      dialog.window?.let { window ->
        window.setLightNavigationBarIcons(false)
        window.setLightStatusBarIcons(true)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupBottomSheet(): BottomSheetBehavior<FrameLayout>? {
    val dialog = dialog ?: return null
    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
      bottomSheet.layoutParams.also { params ->
        // Only set the bottom sheet height if the child asks for it.
        if (isFullHeight()){
          params.height = MATCH_PARENT
        }
        bottomSheet.layoutParams = params
        bottomSheet.cornerRadius(bottomSheet.resources.getDimensionPixelSize(R.dimen.local_unit_14))
        // The listener returns false, so touches still pass on to the sheet's normal handling.
        bottomSheet.setOnTouchListener { _, _ -> false }
      }
    }
    dialog.setOnShowListener { dialogInterface ->
      onSheetShown(dialogInterface)
    }
    dialog.setOnDismissListener { dialogInterface ->
      onSheetDismissed(dialogInterface)
    }
    val bottomSheetDialog = dialog as? BottomSheetDialog
    bottomSheetDialog?.behavior?.apply {
      // When isFullHeight is false, fit-to-contents is turned off, which lets the behavior use its
      // half-expanded state.
      isFitToContents = isFullHeight()
      isHideable = true
      skipCollapsed = shouldSkipCollapsed()
    }?.let { bottomSheetBehavior ->
      return bottomSheetBehavior.apply {
        // The first callback passed here sets the sheet view's background to a transparent
        // drawable.
        setBottomSheetCallbacks({ bottomSheet, _ ->
          setBottomSheetBackground(bottomSheet = bottomSheet)
        })
      }
    }
    return null
  }

  private fun onSheetShown(dialogInterface: DialogInterface) {
    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    resetWindowFlags()
  }

  private fun onSheetDismissed(dialogInterface: DialogInterface) {
    dismissAndPop()
  }

  private fun setBottomSheetBackground(bottomSheet: View) {
    bottomSheet.setBackgroundResource(R.drawable.local_background_transparent)
  }
}
