/*
 * Runs the screen where a user looks up a booking by its reference and email. Edits to either
 * field re-check whether the submit sheet is enabled. A submit from the Done key or the sheet is
 * tracked, then the trimmed inputs go to the presenter. The presenter calls back through the
 * BookingView methods to show loading, a message or an error snackbar. The login-state presenter
 * is started and stopped with the fragment, and the booking presenter is released when the view is
 * destroyed.
 */
package com.selnolin.parking.booking.retrieve

import base.BaseFragment
import loginstate.FragmentCallbacks
import loginstatemvp.LoginStatePresenterContract as LoginStatePresenter
import loginstate.NavigationDoneListener
import retrievebooking.BookingTracker
import retrievebooking.BookingView
import retrievebooking.RetrieveBookingPresenterContract
import app.ui.helpers.hideKeyboard
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentRetrieveBookingBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.main.MainActivity
import extensions.inputText
import extensions.onEditorDone
import extensions.onTextChanged
import extensions.showSnackbar

/**
 * @see BookingView
 */
class RetrieveBookingFragment :
    BaseFragment(R.layout.fragment_retrieve_booking),
    BookingView,
    NavigationDoneListener,
    FragmentCallbacks,
    MainActivity.BackPressHandler,
    BottomSheet.BottomSheetHost {
    // Dependencies
    lateinit var tracker: BookingTracker
    lateinit var presenter: RetrieveBookingPresenterContract
    lateinit var loginStatePresenter: LoginStatePresenter

    // Views
    private val ui: FragmentRetrieveBookingBinding by viewBinding(CreateMethod.BIND)

    // Features
    override val backEnabled = true
    private val scrollEnabled = true


    /**
     * Starts the login-state presenter only once the fragment is visible, paired with the stop in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        loginStatePresenter.onStart()
    }

    override fun onStop() {
        loginStatePresenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // A lookup still running ends with the view, so it reports to no destroyed view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the binding once, so the listeners below keep the binding of this view.
        val ui = ui
        ui.toolbar.setNavigationOnClickListener {
            tracker.trackBack()
            findNavController().navigateUp()
        }

        // A change to either field re-evaluates the submit button, so it always reflects the
        // current text.
        ui.retrieveBookingReference.onTextChanged {
            updateSubmitButton()
        }

        ui.retrieveBookingEmail.onTextChanged {
            updateSubmitButton()
        }

        // Enablement is recomputed before the check, so Done submits only when both fields are
        // filled; the keyboard is hidden either way.
        ui.retrieveBookingEmail.onEditorDone {
            updateSubmitButton()
            if (ui.retrieveBookingButtonSheet.isEnabled) {
                submitRetrieve()
            }
            activity?.hideKeyboard()
        }

        ui.retrieveBookingButtonSheet.setOnClickListener { submitRetrieve() }
        tracker.trackView()
        ui.retrieveBookingButtonSheet.setScrollPaddingListener(ui.retrieveBookingScrollContainer)
    }

    /**
     * Both inputs are trimmed, so the reference " AB12 " reaches the presenter as "AB12"; the
     * action is tracked before the presenter is called.
     */
    private fun submitRetrieve() {
        tracker.trackActionRetrieve()
        presenter.onSubmit(
            ui.retrieveBookingReference.inputText.trim(),
            ui.retrieveBookingEmail.inputText.trim()
        )
    }

    /**
     * Enabled only when neither field is blank: reference "AB12" with email "   " gives false.
     */
    private fun updateSubmitButton() {
        val ui = ui
        ui.retrieveBookingButtonSheet.isEnabled =
            ui.retrieveBookingReference.inputText.isNotBlank() && ui.retrieveBookingEmail.inputText.isNotBlank()
    }

    override fun showLoading() {
        ui.retrieveBookingButtonSheet.setLoading(true)
    }

    override fun hideLoading() {
        ui.retrieveBookingButtonSheet.setLoading(false)
    }

    override fun showDefaultMessage() {
        ui.textView.setText(R.string.find_optimal_parking_description)
    }

    override fun showEmptyMessage() {
        ui.textView.setText(R.string.find_optimal_parking_description)
    }

    /**
     * Clears the loading state first, then shows the error anchored to the sheet and sends the
     * same text to the tracker.
     */
    override fun showInvalidEmailError() {
        hideLoading()
        showSnackbar(ui.retrieveBookingContainer, R.string.error_cant_find_booking, anchor = ui.retrieveBookingButtonSheet)
        val string = getString(R.string.error_cant_find_booking)
        tracker.trackGenericError(string)
    }

    override fun showGenericError() {
        hideLoading()
        showSnackbar(ui.retrieveBookingContainer, R.string.generic_error_message, anchor = ui.retrieveBookingButtonSheet)
        val string = getString(R.string.generic_error_message)
        tracker.trackGenericError(string)
    }

    /**
     * Exposes the submit button sheet to the host as this screen's bottom sheet.
     */
    override fun getSheet(): BottomSheet = ui.retrieveBookingButtonSheet

    override fun onNavigationDone() = Unit

    override fun onBackPressed(): Boolean {
        tracker.trackBack()
        return false
    }
}
