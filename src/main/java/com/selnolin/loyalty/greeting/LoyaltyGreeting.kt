/*
 * Shows a loyalty greeting that follows the view model's details state: a loading placeholder, an
 * error view, the member's name, points and tier, or a sign-in button. Taps never navigate
 * directly. They log an event tagged with screenName and call the view model, and navigation
 * happens only when an action reaches the RetrieveAsEffect handler. greetingType selects the
 * variant of every view and the colour of the sign-in text.
 */
package com.selnolin.loyalty.greeting

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selnolin.R
import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingAction
import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingViewModel
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import r7.LoyaltyGreetingError
import r7.LoyaltyGreetingLoading
import r7.LoyaltyGreetingContent
import effects.OnResumeEffect
import resource.Resource
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import app.loyalty.ui2.isComplete
import states.StateContent
import app.theme3.AppThemeAccessor

@Composable
fun LoyaltyGreeting(
    greetingType: LoyaltyGreetingType,
    screenName: String,
    navigateToLogin: () -> Unit,
    onAccountEntryTap: (() -> Unit)? = null,
    model: LoyaltyGreetingViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Read through a delegated State, so each new value from detailsFlow recomposes the branches
    // below.
    val greetingDetails by model.detailsFlow.collectAsState()
    val tracker = localEventTracker.current
    // This is the only place the navigation callbacks run, so a new action type needs a branch
    // here.
    model.actions.RetrieveAsEffect { action ->
        when (action) {
            LoyaltyGreetingAction.OpenLogin -> {
                navigateToLogin()
            }
            LoyaltyGreetingAction.OpenAccount -> {
                // With no callback the action is dropped; enabled below also turns the tap
                // off in that case.
                onAccountEntryTap?.invoke()
            }
        }
    }

    // Reload the details on lifecycle events
    OnResumeEffect {
        model.reloadDetails()
    }

    StateContent(greetingDetails) { state ->
        when (state) {
            // Idle counts as loading, so the placeholder shows before the first load starts.
            Resource.Idle, Resource.Loading -> {
                LoyaltyGreetingLoading(greetingType)
            }
            is Resource.Error -> {
                LoyaltyGreetingError(greetingType)
            }
            is Resource.Success -> {
                // The details are shown only when both checks pass. A logged-in user whose details
                // are not complete gets the sign-in button, like a logged-out one.
                if (state.data.isLoggedIn && state.data.isComplete) {
                    // A tap logs the event before calling openAccount. With no onAccountEntryTap
                    // the tap is disabled, so nothing is logged.
                    LoyaltyGreetingContent(
                        greetingType = greetingType,
                        firstName = state.data.firstName!!,
                        points = state.data.points!!,
                        tier = state.data.tier!!,
                        tierIconUrl = state.data.imageUrl,
                        onClick = {
                            tracker.trackEventWithParam(
                                "account_entry_loyalty_greeting_tap",
                                "screenName",
                                screenName
                            )
                            model.openAccount()
                        },
                        enabled = onAccountEntryTap != null
                    )
                } else {
                    // A tap logs sign_in_tap and calls the view model. navigateToLogin runs only
                    // when an OpenLogin action arrives at the handler above.
                    TextButton(
                        onClick = {
                            tracker.trackEventWithParam(
                                "sign_in_tap",
                                "screenName",
                                screenName
                            )
                            model.openLogin()
                        }
                    ) {
                        // The text colour depends on greetingType: primary for Name, secondary for
                        // Tier.
                        Text(
                            stringResource(R.string.loyalty_greeting_sign_in),
                            style = AppThemeAccessor.typography.bodyLarge,
                            color = when (greetingType) {
                                LoyaltyGreetingType.Name -> {
                                    AppThemeAccessor.colors.primary
                                }
                                LoyaltyGreetingType.Tier -> {
                                    AppThemeAccessor.colors.secondary
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
