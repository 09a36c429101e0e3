/*
 * Hosts a web card-payment form inside a booking summary screen and passes the form's results to
 * an injected payment presenter. The WebView client reports page loading to a view model that
 * drives a progress bar. It also catches redirects on a custom scheme that carry a token, an error
 * or a storeCard flag. The summary bottom sheet's submit button runs a script in the page. The
 * presenter answers through the PaymentView overrides, which show snackbars, dialogs and the
 * sheet's loading state. onStart asks the presenter for the form and onStop disposes it, so the
 * presenter's work is tied to the started state.
 */
package com.selnolin.parking.payment.add

import base.BaseFragment
import app.booking.flow.OngoingBooking
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.databinding.FragmentAddCreditCardBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.generic.view.BottomSheet.BottomSheetHost
import com.selnolin.generic.view.DialogUtils
import com.selnolin.main.MainActivity.BackPressHandler
import com.selnolin.parking.BookingSummaryNavigator
import com.selnolin.parking.payment.model.CreditCard
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import parking.payment.callbacks.PaymentContract
import parking.payment.callbacks.PaymentView
import app.norvizo.NorviZoViewModel
import app.norvizo.NorviZoTracker
import app.booking.BookingEvent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ui.extensions.showSnackbarRes as showSnackbar
import javax.inject.Inject

class AddCreditCardFragment :
    BaseFragment(R.layout.fragment_add_credit_card),
    BackPressHandler, PaymentView,
    BottomSheetHost {

    /**
     * Set true by disablePaymentButton and false by enablePaymentButton. While it is true,
     * onBackPressed reports the press as handled and does not navigate.
     */
    private var paymentCompleted = false

    @Inject
    lateinit var tracker: NorviZoTracker

    @Inject
    lateinit var paymentPresenter: PaymentContract

    @Inject
    lateinit var bookingSummaryNavigator: BookingSummaryNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val ui by viewBinding<FragmentAddCreditCardBinding>(CreateMethod.BIND)
    private val bookingSummaryViewModel by viewModels<BookingSummaryViewModel> { viewModelFactory }
    private val paymentViewModel by viewModels<NorviZoViewModel> { viewModelFactory }

    override fun getSheet(): BottomSheet = ui.summarySheet

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the background requests the form again after
        // onStop disposed the presenter.
        paymentPresenter.showPaymentForm()
    }

    override fun onStop() {
        paymentPresenter.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_PAN pans the window instead of resizing it, so the keyboard can open over the
        // form without shrinking the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setupWebView()
        setupToolbarAndScroll()
        observeViewModels()
    }

    private fun observeViewModels() {
        // BookingSummaryViewModel
        bookingSummaryViewModel.summary.observe(viewLifecycleOwner) { summary ->
            ui.summarySheet.summary = summary
        }
        bookingSummaryViewModel.events.observe(viewLifecycleOwner, bookingSummaryNavigator::handleNavAction)

        //PaymentViewModel
        paymentViewModel.stateFlow.collectWhenStarted(viewLifecycleOwner) { loadingState ->
            ui.progressBar.visibility = if (loadingState.isLoading) View.VISIBLE else View.GONE
        }

        // getContentIfNotHandled yields null for an event already consumed, so an event delivered
        // again falls into the null branch and does nothing.
        paymentViewModel.events.collectWhenStarted(viewLifecycleOwner) { event ->
            when (val action = event?.getContentIfNotHandled()) {
                is BookingEvent.MakeBooking -> paymentPresenter.submit(action.creditCard, action.saveCard)
                is BookingEvent.OpenUrl -> {
                    // The URL loads into the same WebView, so its start and finish reach the
                    // loading callbacks below.
                    ui.webView.loadUrl(action.url)
                }
                null -> Unit
            }
        }
    }

    private fun setupToolbarAndScroll() = with(ui) {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        summarySheet.setScrollPaddingListener(scrollView)
    }

    private fun setupWebView() = with(ui.webView) {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                paymentViewModel.updateLoading(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                paymentViewModel.updateLoading(true)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val token = request.url.getQueryParameter("token")
                // Kotlin's nullable toBoolean gives true only for "true" in any case, so a missing
                // error parameter counts as false.
                val hasError = request.url.getQueryParameter("error").toBoolean()
                val containsTransient = request.url.toString().contains("cltapp://transientToken")

                if (containsTransient) {
                    when {
                        // A non-blank token wins over the error flag. If the scheme matches but
                        // there is neither a token nor error=true, the method returns false and
                        // the WebView loads the URL.
                        !token.isNullOrBlank() -> {
                            tracker.trackPayTap()
                            val saveCard = request.url.getQueryParameter("storeCard")?.toBoolean() ?: false
                            if (saveCard) tracker.trackRememberCard()
                            paymentPresenter.submit(CreditCard.Transient(token), saveCard)
                        }
                        hasError -> {
                            hideLoading()
                            showBookingAlreadyAmendedError()
                        }
                        else -> return false
                    }
                    return true
                }
                return false
            }
        }
        settings.apply {
            // JavaScript must be on for the evaluateJavascript call in onSubmit to run.
            javaScriptEnabled = true
        }

        ui.summarySheet.apply {
            isEnabled = true
            onSubmit = {
                ui.webView.evaluateJavascript("submitPaymentForm()", null)
                showLoading()
            }
            // Date changes from the sheet go straight to the summary view model.
            onChange = bookingSummaryViewModel::onChangeDates
        }
    }

    override fun enablePaymentButton() {
        paymentCompleted = false
    }

    /**
     * When payment is not completed, it navigates up and returns false. When completed, it returns
     * true without navigating.
     */
    override fun onBackPressed(): Boolean {
        if (!paymentCompleted)
            findNavController().navigateUp()
        return paymentCompleted
    }

    override fun showPaymentError() {
        ui.coordinator.showSnackbar(R.string.message_add_card_failure, ui.summarySheet, duration = 8000)
    }

    override fun showGenericError() {
        // Skipped when the fragment has no context, for example after it is detached. The same
        // guard applies to the other dialogs.
        context?.let { context -> with(DialogUtils) { context.showSimpleDialog() } }
    }

    override fun showBookingAlreadyAmendedError() {
        ui.coordinator.showSnackbar(R.string.coordinator_secure_card_failure_message, ui.summarySheet)
    }

    override fun hideLoading() {
        ui.summarySheet.setLoading(false)
    }

    override fun showLoading() {
        ui.summarySheet.setLoading(true)
    }

    override fun disablePaymentButton() {
        paymentCompleted = true
    }

    override fun showProductNotAvailableError() {
        context?.let {
            with(DialogUtils) { it.showActionDialog(paymentPresenter::retrySession) }
        }
    }

    override fun showAmendmentConfirmation(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean) {
        // The booking is created only from the dialog's OK action, with the card, booking and save
        // flag captured from this call.
        context?.let { with(DialogUtils) { it.showOkDialog { paymentPresenter.createBooking(card, ongoingBooking, save) } } }
    }

    override fun showInvalidTotalAmountError() {
        ui.coordinator.showSnackbar(R.string.validation_message_add_card_incomplete, ui.summarySheet)
    }

    override fun showQuoteExpiredError() {
        // An expired quote shows the same retry dialog as an unavailable product.
        showProductNotAvailableError()
    }

    override fun showDuplicateBookingError() {
        ui.coordinator.showSnackbar(R.string.message_add_card_hosted_page_error, ui.summarySheet)
    }

    companion object
}
