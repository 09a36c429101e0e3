/*
 * Shows the saved credit cards passed in navigation arguments above a booking summary bottom
 * sheet, where the user picks one card to pay with, swipes a card away to delete it with an undo
 * option, or starts adding a card. Card list, selection and deletion calls go to
 * CardSelectionPresenter, which answers through the CardSelectionView methods. Payment submission
 * goes to PaymentContract, which answers through the PaymentView methods. Both presenters are
 * started in onStart and torn down in onStop. While payment is in progress, disabling the payment
 * button also blocks back navigation.
 */
package com.selnolin.parking.payment.select

import base.BaseFragment
import app.booking.flow.OngoingBooking
import app.payment.ui.CreditCardSwipeCallback
import app.payment.ui.SelectCreditCardFragmentArgs
import parking.payment.cards.CardProvider
import parking.payment.cards.CardSelectionPresenter
import parking.payment.cards.CardSelectionView
import parking.payment.cards.PaymentScreenEvents
import ui.extensions.showSnackbarRes as showSnackbarResDefaults
import parking.payment.callbacks.PaymentContract
import parking.payment.callbacks.PaymentView
import app.ui.model.SelectableItem

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.selnolin.R
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.databinding.FragmentSelectCreditCardBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.generic.view.DialogUtils
import com.selnolin.main.MainActivity
import com.selnolin.parking.BookingSummaryNavigator
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.parking.payment.select.view.CreditCardController

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class SelectCreditCardFragment : BaseFragment(R.layout.fragment_select_credit_card),
    CardSelectionView, CardProvider, PaymentView, MainActivity.BackPressHandler,
    BottomSheet.BottomSheetHost {

    companion object

    @Inject
    lateinit var presenter: CardSelectionPresenter
    @Inject
    lateinit var tracker: PaymentScreenEvents

    @Inject
    lateinit var paymentPresenter: PaymentContract
    @Inject
    lateinit var bookingSummaryNavigator: BookingSummaryNavigator
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val ui: FragmentSelectCreditCardBinding by viewBinding(CreateMethod.BIND)

    private val navArgs by navArgs<SelectCreditCardFragmentArgs>()
    /**
     * The injected factory must be set before the first access, which happens in onViewCreated.
     */
    private val viewModel by viewModels<BookingSummaryViewModel> { viewModelFactory }
    /**
     * Set only through setLoading, by disablePaymentButton and enablePaymentButton; onBackPressed
     * reads it to decide whether to leave the screen.
     */
    private var navigationLocked = false

    override fun getSheet(): BottomSheet = ui.bookingSummarySheet

    /**
     * Recomputed from the navigation arguments on every read, so it does not reflect deletions
     * made on this screen.
     */
    override val cards: List<CreditCardUIModel>
        get() = navArgs.transientCards
            .map { it.card }

    private val controller: CreditCardController by lazy { buildController() }

    private fun buildController(): CreditCardController =
        CreditCardController(::onCardSelected, ::onAddCardClicked)

    /**
     * Forwards only the selected flag, not which card changed.
     */
    private fun onCardSelected(item: SelectableItem<CreditCardUIModel>) =
        presenter.onSelectionChanged(selected = item.isSelected)

    private fun onAddCardClicked() {
        tracker.trackAddNewTap()
        presenter.onAddCardClick()
    }

    /**
     * Removes the card from the list at once, but asks the presenter to delete it only after the
     * snackbar closes without its undo action. Timing out or being swiped away both count. If
     * currentData is null, the filter yields null and null is passed on to setData.
     */
    private fun onCardDeleted(item: SelectableItem<CreditCardUIModel>) {
        controller.currentData
            ?.filter { it != item }
            .also { controller.setData(it) }

        // Loading stays shown until undo calls restoreCard or the presenter reports back.
        showLoading()

        // Show snackbar.
        Snackbar.make(
            ui.coordinatorLayout,
            getString(R.string.cardRemoved, item.data.title),
            Snackbar.LENGTH_SHORT,
        ).apply {
            setBackgroundTint(this.context.getColor(R.color.black))
            setTextColor(this.context.getColor(R.color.white))
            setAnchorView(ui.bookingSummarySheet)
            // Tapping undo closes the snackbar with DISMISS_EVENT_ACTION, so the check below skips
            // the delete call.
            setAction(R.string.undo) { restoreCard(item, it) }
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onShown(transientBottomBar)
                    if (event != DISMISS_EVENT_ACTION) {
                        tracker.trackManageTap()
                        presenter.onDeleteCardClick(card = item.data)
                    }
                }
            })
            show()
        }
    }

    /**
     * Appends the card to the end of the list, so with cards A, B, C and B undone, the order
     * becomes A, C, B.
     */
    private fun restoreCard(item: SelectableItem<CreditCardUIModel>, view: View) {
        (controller.currentData ?: emptyList())
            .plus(item)
            .also { controller.setData(it) }
        hideLoading()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onSubmit() {
        tracker.trackPayTap()
        // Does nothing when no card is selected; the card is never saved for later from here.
        controller.getSelectedCard()?.let {
            // Pay with selected card.
            paymentPresenter.submitCardModel(card = it, save = false)
        }
    }

    private fun bindSummary(binding: FragmentSelectCreditCardBinding, model: BookingSummaryUIModel) {
        binding.bookingSummarySheet.summary = model
    }

    private fun setupCardList() {
        ui.recyclerView.setController(controller)
        // The swipe callback is given the recycler view and onCardDeleted and is not kept in a
        // field.
        CreditCardSwipeCallback(ui.recyclerView, ::onCardDeleted)
    }

    override fun hideLoading() = ui.bookingSummarySheet.setLoading(loading = false)
    override fun showLoading() = ui.bookingSummarySheet.setLoading(loading = true)
    override fun setActionsEnabled(enable: Boolean) =
        ui.bookingSummarySheet.setEnabled(enable)

    override fun showError() {
        hideLoading()
        ui.coordinatorLayout.showSnackbarResDefaults(R.string.errorDefault, ui.bookingSummarySheet)
    }

    /**
     * The card is re-added at the end of the list, not at its former position.
     */
    override fun showDeleteFailure(card: CreditCardUIModel) {
        (controller.currentData ?: emptyList())
            .plus(SelectableItem(card))
            .also { controller.setData(it) }
    }

    override fun showGenericError() {
        // Does nothing once the fragment is detached and has no context.
        context?.let { with(DialogUtils) { it.showSimpleDialog() } }
    }

    /**
     * Only toggles navigationLocked; no view state changes here.
     */
    override fun disablePaymentButton() = setLoading(value = true)
    override fun enablePaymentButton() = setLoading(value = false)
    override fun showPaymentError() {
        ui.coordinatorLayout.showSnackbarResDefaults(
            R.string.errorSubmittingPayment,
            ui.bookingSummarySheet,
            duration = 8_000,
        )
    }

    override fun showProductNotAvailableError() {
        context?.let { with(DialogUtils) { it.showActionDialog(paymentPresenter::retrySession) } }
    }

    override fun showCards(cards: List<CreditCardUIModel>) {
        // A card starts selected only when it is the sole entry: one card gives one selected item,
        // while three cards give three unselected items.
        cards.map { SelectableItem(data = it, isSelected = cards.size == 1) }
            .also { controller.setData(it) }
    }

    /**
     * An empty or missing list after a deletion sends the user back through the presenter.
     */
    override fun showCardDeleted() {
        if (controller.currentData.isNullOrEmpty()) {
            presenter.onBackClick()
        }
    }

    private fun setLoading(value: Boolean) {
        navigationLocked = value
    }

    /**
     * Runs on every return to the foreground, so cards and the payment form are reloaded each time
     * onStop has torn them down.
     */
    override fun onStart() {
        super.onStart()
        presenter.onViewLoaded()
        paymentPresenter.showPaymentForm()
    }

    override fun onStop() {
        presenter.onDestroy()
        paymentPresenter.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCardList()
        with(ui) {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            // The sheet stays disabled until the presenter calls setActionsEnabled.
            bookingSummarySheet.setEnabled(false)
            bookingSummarySheet.onSubmit = ::onSubmit
            // Date changes go to the view model, whose navigation events are routed to the
            // navigator observed below.
            bookingSummarySheet.onChange = viewModel::onChangeDates
            tracker.trackScreenView()
            bookingSummarySheet.setScrollPaddingListener(recyclerView)
            setupSummary()
            viewModel.events.observe(viewLifecycleOwner, bookingSummaryNavigator::handleNavAction)
        }
    }

    /**
     * The booking is created only after the user confirms the dialog, using the same card, booking
     * and save flag passed in here.
     */
    override fun showAmendmentConfirmation(
        card: CreditCard,
        ongoingBooking: OngoingBooking,
        saveForLater: Boolean,
    ) {
        context?.let {
            with(DialogUtils) {
                it.showOkDialog {
                    savePaymentCard(card, ongoingBooking, saveForLater)
                }
            }
        }
    }

    override fun showInvalidTotalAmountError() {
        ui.coordinatorLayout.showSnackbarResDefaults(
            R.string.errorSubmittingOngoingBooking,
            ui.bookingSummarySheet,
        )
    }

    override fun showDuplicateBookingError() {
        ui.coordinatorLayout.showSnackbarResDefaults(
            R.string.paymentConfirmed,
            ui.bookingSummarySheet,
        )
    }

    /**
     * Reuses the product-not-available dialog, whose action retries the payment session.
     */
    override fun showQuoteExpiredError() = showProductNotAvailableError()
    override fun showBookingAlreadyAmendedError() {
        ui.coordinatorLayout.showSnackbarResDefaults(
            R.string.alreadyOpenExit,
            ui.bookingSummarySheet,
        )
    }

    private fun savePaymentCard(card: CreditCard, ongoingBooking: OngoingBooking, saveForLater: Boolean) =
        paymentPresenter.createBooking(card, ongoingBooking, saveForLater)

    /**
     * While navigationLocked is true, it returns true without navigating. Otherwise it tracks the
     * close, navigates up and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!navigationLocked) {
            tracker.trackScreenClose()
            findNavController().navigateUp()
        }
        return navigationLocked
    }

    private fun setupSummary() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.summary.observe(viewLifecycleOwner) { model -> bindSummary(ui, model) }
    }
}
