/*
 * Shows one booking's details in a list driven by an injected controller, and passes user actions
 * to a presenter that answers through the BookingDetailsView methods. onViewCreated assigns every
 * controller callback to a presenter call before attaching the controller to the RecyclerView. Two
 * of these callbacks are also logged through the tracker. The presenter runs only between onStart
 * and onStop, and its results come back as dialogs, snackbars, loading toggles or new data for the
 * controller.
 */
package com.selnolin.parking.booking.details

import base.BaseFragment
import bookingdetails.BookingDetailsPresenter2 as BookingDetailsPresenter
import bookingdetails.BookingDetailsTracker
import bookingdetails.BookingDetailsView
import app.booking.detail.BookingDetailUIModel
import app.ui.helpers.showDialog
import ui.extensions.showSnackbarRes as showSnackbar
import ui.extensions.showSnackbar as showSnackbarText
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentBookingDetailsBinding
import com.selnolin.parking.booking.details.view.BookingDetailsController
import javax.inject.Inject

class BookingDetailsFragment : BaseFragment(R.layout.fragment_booking_details), BookingDetailsView {
  @Inject
  lateinit var presenter: BookingDetailsPresenter

  @Inject
  lateinit var tracker: BookingDetailsTracker

  @Inject
  lateinit var controller: BookingDetailsController

  private val ui by viewBinding<FragmentBookingDetailsBinding>()

  override fun onStart() {
    super.onStart()
    presenter.startPresenting()
  }

  override fun onStop() {
    // Presenting stops before super.onStop runs, the reverse of onStart, where it begins after
    // super.
    presenter.stopPresenting()
    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    ui.toolbar.setNavigationOnClickListener {
      findNavController().navigateUp()
    }

    tracker.trackScreenViewed()

    // Editing booking details goes straight to modification; the confirmation dialog in
    // showEditBookingDialog leads to the same presenter call.
    controller.onEditBookingDetails = {
      tracker.trackEditBookingDetailsClicked()
      presenter.onModifyBookingClicked()
    }

    controller.onEditPersonalDetails = {
      tracker.trackEditPersonalDetailsClicked()
      presenter.onEditPersonalDetails()
    }

    controller.onAddToGoogleWallet = {
      presenter.onAddToWalletClicked()
    }

    // A bound reference, so it captures the presenter instance that is injected when the view is
    // created.
    controller.onOpenMaps = presenter::onDirectionsClicked

    controller.onCancelBooking = {
      presenter.onCancelClicked()
    }

    // Every callback is already assigned when the controller is attached to the list.
    ui.recyclerView.setController(controller)
  }

  fun showEditBookingDialog() {
    // Returns without showing anything when the fragment has no context.
    val context = context ?: return

    context.showDialog {
      // The shown event is logged from inside the builder block, together with the title and
      // button setup.
      tracker.trackEditBookingDialogShown()

      setTitle(R.string.dialog_edit_booking_title)
      setMessage(R.string.dialog_edit_booking_message)

      setPositiveButton(R.string.dialog_edit_booking_positive) { _, _ ->
        tracker.trackEditBookingDialogConfirmed()
        presenter.onModifyBookingClicked()
      }

      setNegativeButton(R.string.dialog_edit_booking_negative) { _, _ ->
        tracker.trackEditBookingDialogDismissed()
      }

      setCancelable(true)
    }
  }

  override fun showCancelConfirmation() {
    val context = context ?: return

    context.showDialog {
      setTitle(R.string.dialog_cancel_booking_title)
      setMessage(R.string.dialog_cancel_booking_message)

      setPositiveButton(R.string.dialog_cancel_booking_positive_button) { _, _ ->
        presenter.onCancelConfirmed()
      }

      setNegativeButton(R.string.dialog_cancel_booking_negative_button) { _, _ ->
        // No-op
      }

      setCancelable(true)
    }
  }

  override fun showBookingDetails(booking: BookingDetailUIModel) {
    // Hands the whole model to the controller; the fragment keeps no copy of its own.
    controller.setData(booking)
  }

  /**
   * Cancel failures and unavailable directions both show the same generic error text.
   */
  override fun showCancelBookingError() {
    ui.coordinatorLayout.showSnackbar(R.string.generic_error_message)
  }

  override fun showBookingAlreadyCancelledError() {
    ui.coordinatorLayout.showSnackbar(R.string.booking_cancelled)
  }

  /**
   * Unlike showCancelBookingError, this resolves the string first and passes it through the text
   * variant.
   */
  override fun showBookingNotModifiable() {
    ui.coordinatorLayout.showSnackbarText(getString(R.string.generic_error_message))
  }

  override fun showDirectionsUnavailable() {
    ui.coordinatorLayout.showSnackbar(R.string.generic_error_message)
  }

  override fun showLoading() {
    // The ?. operators leave visibility unchanged when loadingView or its root is null.
    ui.loadingView?.root?.isVisible = true
  }

  override fun hideLoading() {
    ui.loadingView?.root?.isVisible = false
  }
}
