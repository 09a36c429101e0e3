package com.selnolin.loyalty.greeting

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingAction
import com.selnolin.dalrator.loyalty.greeting.LoyaltyGreetingViewModel
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import components.EmptyGreeting
import components.LoadingIndicator
import components.LoyaltyGreetingContent
import effects.handle
import resource.Resource
import app.theme.localEventTracker
import app.theme.ViewModelFactoryLocal
import loyaltydetails.isComplete
import statecontent.StateContent
import app.theme3.AppThemeAccessor

@Composable
fun LoyaltyGreeting(
    greetingType: LoyaltyGreetingType,
    screenName: String,
    navigateToLogin: () -> Unit,
    onAccountEntryTap: (() -> Unit)? = null,
    model: LoyaltyGreetingViewModel = viewModel(factory = ViewModelFactoryLocal.current)
) {
    // collectAsState needs the flow's current value, so the first frame shows whatever state the
    // model already holds.
    val greetingDetails by model.detailsFlow.collectAsState()
    val tracker = localEventTracker.current
    // Navigation runs only from one-off actions emitted by the view model, so a recomposition
    // never repeats a navigation; the taps below ask the model, which then emits the action.
    model.actions.RetrieveAsEffect { action ->
        when (action) {
            LoyaltyGreetingAction.OpenLogin -> {
                navigateToLogin()
            }
            LoyaltyGreetingAction.OpenAccount -> {
                // With no callback the action is dropped; isTapEnabled below also turns the tap
                // off in that case.
                onAccountEntryTap?.invoke()
            }
        }
    }

    // Reload the details on lifecycle events
    handle {
        model.reloadDetails()
    }

    greetingDetails.StateContent { state ->
        when (state) {
            is Resource.Loading -> {
                LoadingIndicator(greetingType)
            }
            Resource.Empty -> {
                EmptyGreeting(greetingType)
            }
            is Resource.Loaded -> {
                // The three !! below rely on isComplete implying firstName, points and tier are
                // non-null; relaxing that check without changing this line would throw here.
                if (state.value.isLoggedIn && state.value.isComplete) {
                    LoyaltyGreetingContent(
                        type = greetingType,
                        firstName = state.value.firstName!!,
                        points = state.value.points!!,
                        tier = state.value.tier!!,
                        imageUrl = state.value.imageUrl,
                        tapAction = {
                            tracker.track(
                                "account_entry_loyalty_greeting_tap",
                                "screenName",
                                screenName
                            )
                            model.openAccount()
                        },
                        isTapEnabled = onAccountEntryTap != null
                    )
                } else {
                    // Shown for a loaded but logged-out or incomplete profile, so a partial
                    // profile is treated like a signed-out user.
                    TextButton(
                        onClick = {
                            tracker.track(
                                "sign_in_tap",
                                "screenName",
                                screenName
                            )
                            model.openLogin()
                        }
                    ) {
                        Text(
                            stringResource(2132017980),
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
