/*
 * One-shot overview events, kept apart from navigation; the only event is a change-password
 * success notice.
 */
package com.selnolin.dalrator.account.overview

internal sealed interface AccountOverviewEvent {
    data object ShowChangePasswordSuccess : AccountOverviewEvent
}
