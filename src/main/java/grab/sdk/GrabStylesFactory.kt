/*
 * Builds the SDK's GrabStyles from app color resources. The primary color is resolved once through
 * the held context and reused for most backgrounds and accent text, with plain white and black
 * filling the rest. The order-status snackbars take their own resource colors. Each createStyles
 * call returns a fresh GrabStyles object.
 */
package grab.sdk

import android.content.Context
import android.graphics.Color
import app.ui.helpers.getColorCompat
import com.selnolin.R
import com.welsanix.sky.grabsdk.GrabStyles

class GrabStylesFactory(
  private val context: Context
) {

  /**
   * Colors are read from resources on each call, so the result follows whatever the held context
   * resolves at that moment.
   */
  fun createStyles(): GrabStyles {
    return GrabStyles().apply {
      val primaryColor = context.getColorCompat(R.color.colorPrimary)

      setActivityViewBackgroundColor(primaryColor)
      setActivityViewTextColor(Color.BLACK)
      setNavigationControllerBackgroundColor(Color.WHITE)
      setNavigationControllerTextColor(primaryColor)
      setGrabNavigationBarBottomLineColor(Color.WHITE)
      setFoodRetailServicesButtonBackgroundColor(Color.WHITE)
      setFoodRetailServicesButtonTextColor(primaryColor)
      setHomeTopFilterButtonBorderColor(primaryColor)
      setHomeTopFilterButtonBackgroundColor(Color.WHITE)
      setGrabWebServiceModalActivityViewBackgroundColor(primaryColor)
      setGrabWebServiceModalActivityTextBackgroundColor(Color.WHITE)
      setStoreMenuInfoBackgroundColor(primaryColor)
      // Featured menu items use the secondary text color resource rather than the primary color.
      setMenuFeaturedItemBackgroundColor(context.getColorCompat(R.color.textColorSecondary))
      // Highlighted and non-highlighted category buttons invert each other: primary background
      // with white text, against white background with primary text.
      setStoreMenuCategoryButtonBackgroundColor(primaryColor)
      setStoreMenuCategoryButtonBackgroundColorNonHighlighted(Color.WHITE)
      setStoreMenuCategoryButtonTextColorNonHighlighted(primaryColor)
      setStoreMenuCategoryButtonTextColor(Color.WHITE)
      setMenuOptionSelectionColor(primaryColor)
      setGrabContinueButtonBackgroundColor(primaryColor)
      setGrabContinueButtonTextColor(Color.WHITE)
      setGrabHighlightedTextColor(primaryColor)
      setCartButtonBackgroundColor(context.getColorCompat(R.color.colorPrimary))
      setPlaceOrderButtonBackgroundColor(primaryColor)
      setHoldOrderButtonBackgroundColor(Color.WHITE)
      // Each order state (placed, ready, complete, canceled) gets its own background and border
      // resource, while its top text and icon stay black.
      setSnackbarOrderPlacedBackgroundColor(context.getColorCompat(R.color.grabOrderPlacedColor))
      setSnackbarOrderPlacedBorderColor(context.getColorCompat(R.color.grabOrderPlacedBorder))
      setSnackbarOrderPlacedTopTextAndIconColor(Color.BLACK)
      setSnackbarOrderReadyBackgroundColor(context.getColorCompat(R.color.grabOrderReadyColor))
      setSnackbarOrderReadyBorderColor(context.getColorCompat(R.color.grabOrderReadyBorder))
      setSnackbarOrderReadyTopTextAndIconColor(Color.BLACK)
      setSnackbarOrderCompleteBackgroundColor(context.getColorCompat(R.color.grabOrderCompleteColor))
      setSnackbarOrderCompleteBorderColor(context.getColorCompat(R.color.grabColorOrderCompleteBorder))
      setSnackbarOrderCompleteTopTextAndIconColor(Color.BLACK)
      setSnackbarOrderCanceledBackgroundColor(context.getColorCompat(R.color.grabOrderCanceledColor))
      setSnackbarOrderCanceledBorderColor(context.getColorCompat(R.color.grabOrderCanceledBorder))
      setSnackbarOrderCanceledTopTextAndIconColor(Color.BLACK)
      setSnackbarHoldOrderTextColor(Color.BLACK)
    }
  }
}
