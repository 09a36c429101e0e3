package com.selnolin.parking.booking.details

import base.BaseFragment
import bookingdetails.BookingDetailsPresenter
import bookingdetails.BookingDetailsTracker
import bookingdetails.BookingDetailsView
import app.booking.detail.BookingDetailUIModel
import dialogs.showDialog
import snackbars.showSnackbar
import snackbars.showSnackbarText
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
    presenter.onStart()
  }

  /**
   * The presenter stops before the superclass, reversing the order used in onStart.
   */
  override fun onStop() {
    presenter.onStop()
    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    ui.toolbar.setNavigationOnClickListener {
      findNavController().g0()
    }

    tracker.trackScreenViewed()

    controller.setOnEditBookingDetails {
      tracker.trackEditBookingDetailsClicked()
      presenter.onEditBookingDetails()
    }

    controller.setOnEditPersonalDetails {
      tracker.trackEditPersonalDetailsClicked()
      presenter.onEditPersonalDetails()
    }

    controller.setOnAddToGoogleWallet {
      presenter.onAddToGoogleWallet()
    }

    // Maps taps pass straight to the presenter, without tracking, unlike the edit actions.
    controller.setOnOpenMaps(presenter::onOpenMaps)

    controller.setOnCancelBooking {
      presenter.onCancelBooking()
    }

    // Callbacks are set before the controller is attached, so the first rendered rows already have
    // their handlers.
    ui.recyclerView.setController(controller)
  }

  override fun showEditBookingDialog() {
    // A detached fragment has no context, and then the dialog is silently skipped.
    val context = context ?: return

    context.showDialog {
      // The shown event is tracked while the dialog is built, before it appears.
      tracker.trackEditBookingDialogShown()

      setTitle(R.string.dialog_edit_booking_title)
      setMessage(R.string.dialog_edit_booking_message)

      setPositiveButton(R.string.dialog_edit_booking_positive) { _, _ ->
        tracker.trackEditBookingDialogConfirmed()
        presenter.onEditBookingConfirmed()
      }

      setNegativeButton(R.string.dialog_edit_booking_negative) { _, _ ->
        tracker.trackEditBookingDialogDismissed()
      }

      setCancelable(true)
    }
  }

  /**
   * The only button here just closes the dialog; nothing reaches the presenter from it.
   */
  override fun showCancelBookingDialog() {
    val context = context ?: return

    context.showDialog {
      setTitle(R.string.dialog_cancel_booking_title)
      setMessage(R.string.dialog_cancel_booking_message)

      setNegativeButton(R.string.dialog_cancel_booking_negative_button) { _, _ ->
        // No-op
      }

      setCancelable(true)
    }
  }

  override fun setBookingData(booking: BookingDetailUIModel) {
    controller.setData(booking)
  }

  override fun showErrorMessage() {
    ui.bookingDetailsContainer.showSnackbar(R.string.generic_error_message)
  }

  override fun showWarningMessage() {
    ui.bookingDetailsContainer.showSnackbar(R.string.booking_cancelled)
  }

  /**
   * Unlike showErrorMessage, this resolves the string first and passes it through the text
   * variant.
   */
  override fun showSnackbarMessage() {
    ui.bookingDetailsContainer.showSnackbarText(getString(R.string.generic_error_message))
  }

  override fun showLoading() {
    ui.loadingBinding.root.isVisible = true
  }

  override fun hideLoading() {
    ui.loadingBinding.root.isVisible = false
  }
}
