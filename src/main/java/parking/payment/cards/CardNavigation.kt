/*
 * Because noCardsLeft defaults to false, a bare navigate() opens the add-card page on top of the
 * selection.
 */
package parking.payment.cards

/**
 * Leaves the card selection for the add-card page: on top of the selection while cards remain,
 * in its place once none are left.
 */
interface CardNavigation {
    fun navigate(noCardsLeft: Boolean = false)
}
