/*
 * Presents saved credit cards. On load it shows the provider's cards, enables actions only when
 * there is exactly one card, and forwards add and back taps to the navigator. Deleting a card runs
 * the use case on an IO thread and returns to the main thread. It then hides loading and reports
 * success, or it reports failure to the view. The delete subscription is kept so that onDestroy
 * can dispose of it.
 */
package parking.payment.cards

import logging.ErrorReporter
import threading.subscribeOnIo
import app.ui.helpers.observeOnMainCompletable
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.parking.booking.TokenizeCreditCardUseCase

class CardSelectionPresenterImpl(
    private val view: CardSelectionView,
    private val provider: CardProvider,
    private val navigator : CardNavigation,
    private val deleteCreditCard: TokenizeCreditCardUseCase
) : CardSelectionPresenter {

    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
    }

    override fun onViewLoaded() {
        view.showCards(provider.cards)
        // For example, two cards leave actions disabled until onSelectionChanged(true) is called.
        view.setActionsEnabled(provider.cards.count() == 1)
    }

    override fun onAddCardClick() {
        // Adding a card opens the hosted card page.
        navigator.navigate()
    }

    override fun onDeleteCardClick(card: CreditCardUIModel) {
        disposable = deleteCreditCard.tokenize(card.model)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnComplete { hideLoadingAfterDelete() }
            .subscribeBy(
                onError = { handleDeleteFailure(it, card) },
                onComplete = { onDeleteSuccess(card) }
            )
    }

    override fun onSelectionChanged(selected: Boolean) {
        view.setActionsEnabled(selected)
    }

    override fun onBackClick() {
        navigator.navigate(true)
    }

    private fun onDeleteSuccess(card: CreditCardUIModel) {
        ErrorReporter.log("Credit card: ${card.title} successfully deleted")
        view.showCardDeleted()
    }

    /**
     * Logs the error first, then marks the failed card and shows the generic error.
     */
    private fun handleDeleteFailure(error: Throwable, card: CreditCardUIModel) {
        ErrorReporter.logException(error)
        view.showDeleteFailure(card)
        view.showError()
    }

    private fun hideLoadingAfterDelete() {
        view.hideLoading()
    }
}
