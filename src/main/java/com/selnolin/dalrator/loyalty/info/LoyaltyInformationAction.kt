package com.selnolin.dalrator.loyalty.info

/**
 * Actions emitted by the loyalty information screen.
 */
sealed interface LoyaltyInformationAction {

    /**
     * Open the login page.
     */
    data object OpenLogin : LoyaltyInformationAction
}
