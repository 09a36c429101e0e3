/*
 * Shows the parking personal details form inside a collapsing header and connects it to
 * PersonalDetailsViewModel. The view model's state flows are collected as Compose state, so any
 * new emission recomposes the form with fresh values. User actions either call view model methods
 * or navigate through the NavController of the hosting fragment. Tracking records the screen view,
 * the close and each legal-link tap. The system back gesture and the header chevron both end in
 * the same BackHandler, so both track the close and call onClose.
 */
package com.selnolin.parking.details.composables

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.generic.tracking.KeyEvent
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.dalrator.generic.tracking.Screen
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel
import com.selnolin.generic.compose.composables.CollapsingHeader
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.R
import com.selnolin.main.MainActivity
import app.theme.LocalFragment
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import app.theme3.AppThemeAccessor
import app.tracking.trackEvent
import app.tracking.trackEventParam
import app.tracking.trackScreen

/**
 * When no model is passed, one is obtained from the factory in LocalViewModelFactory; the body
 * runs with the model as receiver, so its members are used unqualified.
 */
@Composable
fun PersonalDetailsScreen(
    modifier: Modifier = Modifier,
    model: PersonalDetailsViewModel = viewModel(factory = LocalViewModelFactory.current)
) = with(model) {
    val form = this.form
    // This flag is passed on as isNewRegistration below.
    val argsFlag = argsState.collectAsState()
    val vehicleDetails = viewStateFlow.collectAsState()
    val loggedInFlag = isLoggedInState.collectAsState()
    val passwordFlag = showPasswordFields.collectAsState()
    // findNavController throws if the fragment from LocalFragment is not hosted by a navigation
    // host.
    val navController = LocalFragment.current.findNavController()
    val context = LocalContext.current
    val tracker = localEventTracker.current
    // This is null when no back-dispatcher owner is provided, in which case the chevron tap does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The handler is enabled by default, so it takes every back press while this screen is
    // composed, including those sent from the chevron.
    BackHandler {
        tracker.trackEvent(KeyEvent.PersonalDetailsScreenClose)
        onClose()
    }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition, so the screen view is counted once per visit.
    LaunchedEffect(Unit) {
        tracker.trackScreen(Screen.PersonalDetailsScreen)
    }

    CollapsingHeader(
        title = stringResource(R.string.personal_details_label),
        AppThemeAccessor.colors.primary,
        AppThemeAccessor.colors.primary,
        AppThemeAccessor.colors.primary,
        modifier = modifier,
        navigation = {
            Image(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = stringResource(R.string.back_button_description),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(role = Role.Button) {
                        // This goes through the dispatcher rather than calling onClose directly,
                        // so the BackHandler above still tracks the close.
                        dispatcher?.onBackPressed()
                    }
            )
        },
        actions = {
            LoyaltyGreeting(
                greetingType = LoyaltyGreetingType.Tier,
                screenName = "parking_personal_details",
                navigateToLogin = { (context as? MainActivity)?.startSignIn() },
                onAccountEntryTap = {
                    navController.popBackStack(R.id.parkingProductsFragment, false)
                }
            )
        }
    ) {
        // Each .value read here subscribes the content to its flow. Both link-tap events log the
        // URL from string resources before navigating.
        PersonalDetailsScreenContent(
            form = form,
            vehicleState = vehicleDetails.value,
            useTermsAndConditionsLabel = loggedInFlag.value,
            isNewRegistration = argsFlag.value,
            showPasswordFields = passwordFlag.value,
            onUSStateClick = { navController.navigate(R.id.usStateSelectorFragment) },
            onVehicleClick = model::onVehicleClicked,
            onUseOtherVehicleClick = model::clearSelectedVehicle,
            onSaveVehicleChange = model::setTermsAccepted,
            onTermsAndConditionsClick = {
                tracker.trackEventParam(
                    event = KeyEvent.PersonalDetailsLinkTap,
                    param = KeyEventParam.Url,
                    value = context.getString(R.string.url_terms)
                )
                navigateToTerms()
            },
            onTermsAndConditionsCheck = model::onTermsAndConditionsCheckChanged,
            onPrivacyPolicyClick = {
                tracker.trackEventParam(
                    event = KeyEvent.PersonalDetailsLinkTap,
                    param = KeyEventParam.Url,
                    value = context.getString(R.string.url_privacy)
                )
                navigateToPrivacy()
            }
        )
    }
}
