/*
 * Builds the account tab in Compose, with a guest or member header on top and, below it, the My
 * Account list, the More list and a sign-out row. AccountScreen reads state from AccountViewModel
 * and turns each tap into a handler that logs an analytics event and then calls the view model.
 * The view model replies through two event flows. HandleNavigation turns AccountEffect values into
 * navigation, activities, dialogs or toasts, and HandleEvents turns AccountOverviewEvent values
 * into snackbars. AccountScreenContents keeps no screen state of its own and only calls back
 * through the lambdas it is given.
 */
package com.selnolin.account.overview

import android.content.Intent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.theme.CltSnackbarHost
import app.theme.AppSpacing
import app.theme.LocalViewModelFactory
import app.theme.localEventTracker
import app.theme3.AppThemeAccessor
import app.theme.LocalFragment
import app.tracking.trackScreenOrigin
import com.selnolin.R
import com.selnolin.dalrator.account.overview.AccountEffect
import com.selnolin.dalrator.account.overview.AccountHeader
import com.selnolin.dalrator.account.overview.AccountOverviewEvent
import com.selnolin.dalrator.account.overview.AccountViewModel
import com.selnolin.welmevel.WelmeVelActivity
import com.selnolin.feedback.FeedbackActivity
import com.selnolin.generic.compose.extensions.SnackBarStyle
import com.selnolin.generic.view.DialogUtils
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import extensions.toast
import events.EventFlow
import app.welmevel.CLTFeatureProvider
import ui.compose.showSnackBar
import app.modifiers.sectionTitle
import account.loyalty.AccountUIModel
import com.selnolin.account.modify.ModifyAccountResources
import loyalty.composables.AccountLoyaltyHeader
import loyalty.composables.AccountGuestHeader

/**
 * Takes everything from its parameters, so it can be previewed or tested with a plain
 * AccountUIModel and no-op callbacks. The header is chosen from content.header, and the sections
 * below it are chosen from content.isLoggedIn.
 */
@Composable
private fun AccountScreenContents(
    content: AccountUIModel,
    snackbarHostState: SnackbarHostState,
    onContactClick: () -> Unit,
    onAboutThisAppClick: () -> Unit,
    onPrivacyLegalClick: () -> Unit,
    onWhatsNewClick: () -> Unit,
    onPermissionsClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onModifyDetailsClick: () -> Unit,
    onParkingBookingsClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onMyVehicleClick: () -> Unit,
    onLoyaltyProgramInfoClick: () -> Unit,
    onSignInCreateAccountClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onAirportInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The content insets are zero, so the Scaffold adds no system-bar padding around the body. The
    // snackbar host pads itself with navigationBarsPadding so snackbars sit above the navigation
    // bar.
    Scaffold(
        snackbarHost = {
            CltSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        containerColor = AppThemeAccessor.colors.background,
        contentWindowInsets = WindowInsets(0.dp),
    ) { padding ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
        ) {
            // Remembered so the same FocusRequester lives across recompositions. The guest and
            // member header contents and the focus effect below must all share this one instance.
            val focusRequester = remember { FocusRequester() }
            val context = LocalContext.current

            // Keyed on content.header, so the effect runs again whenever the header value changes,
            // for example from Guest to Member after signing in.
            // requestFocusIfAccessibilityEnabled is then called with the shared focusRequester.
            LaunchedEffect(content.header) {
                requestFocusIfAccessibilityEnabled(context, focusRequester)
            }

            // Guest is matched by equality, while Member is matched with a type check because its
            // instance carries data that is handed on to AccountLoyaltyHeader.
            when (val header = content.header) {
                AccountHeader.Guest -> {
                    // GuestHeaderContent(focusRequester) returns a lambda, which is called at once
                    // with the header's content receiver as this.
                    AccountGuestHeader(
                        onSignInClicked = onSignInCreateAccountClick,
                        onSecondaryClicked = onLoyaltyProgramInfoClick,
                        content = { GuestHeaderContent(focusRequester)(this) },
                    )
                }

                is AccountHeader.Member -> {
                    // The same header object is passed both as accountHeader and into
                    // StateContent, so the header and its inner content always render from one
                    // Member value.
                    AccountLoyaltyHeader(
                        accountHeader = header,
                        onProgramInformationClick = onLoyaltyProgramInfoClick,
                        onTryAgainClick = onTryAgainClick,
                        content = { StateContent(header, focusRequester)(this) },
                    )
                }

            }

            // The crossfade animates between the signed-out and signed-in sections: My Account and
            // sign-out show only when signed in.
            Crossfade(
                targetState = content.isLoggedIn,
                label = "Content crossfade",
            ) { isLoggedIn ->
                Column {
                    // Uses the crossfade's isLoggedIn parameter rather than content.isLoggedIn.
                    // During the animation, the outgoing and incoming frames each draw their own
                    // state, so the sign-in change fades instead of jumping.
                    if (isLoggedIn) MyAccountSection(
                        onModifyDetailsClick = onModifyDetailsClick,
                        onParkingBookingsClick = onParkingBookingsClick,
                        onChangePasswordClick = onChangePasswordClick,
                        onMyVehicleClick = onMyVehicleClick,
                    )
                    // Drawn in both states, between the account-only list and the sign-out row.
                    MoreSection(
                        onContactClick = onContactClick,
                        onAboutThisAppClick = onAboutThisAppClick,
                        onPrivacyLegalClick = onPrivacyLegalClick,
                        onAirportInfoClick = onAirportInfoClick,
                        onWhatsNewClick = onWhatsNewClick,
                        onPermissionsClick = onPermissionsClick,
                        onFeedbackClick = onFeedbackClick,
                    )
                    if (isLoggedIn) SignOutButton(
                        onClick = onLogOutClick,
                    )
                }
            }
        }
    }
}

/**
 * Entry composable for the screen. If no model is given, it takes one from the factory in
 * LocalViewModelFactory, so the caller's composition must provide that local.
 */
@Composable
internal fun AccountScreen(
    model: AccountViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val tracker = localEventTracker.current
    // Remembered once and shared: HandleEvents shows snackbars on it, and the Scaffold's host
    // displays them.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the screen-view event is logged once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        tracker.track("account_screen")
    }

    // Both event handlers are set up before the early return at the state read below. They keep
    // collecting even while uiStateFlow still holds null and nothing is drawn.
    HandleNavigation(
        events = model.navigation,
        onChangePasswordSuccess = model::onShowChangePasswordSuccess,
        onLogOutResult = { onLogOutDialogResult(tracker, model, it) },
    )

    HandleEvents(
        events = model.overview,
        snackbarHostState = snackbarHostState,
    )

    // A null state ends composition here, so the screen stays blank until the view model publishes
    // its first AccountUIModel.
    val content = model.uiStateFlow.collectAsState().value ?: return
    // Each callback closes over tracker and model and forwards to a top-level handler below. The
    // vehicle row is the exception: it calls the model directly and logs no event.
    AccountScreenContents(
        content = content,
        snackbarHostState = snackbarHostState,
        onContactClick = { onContactClick(tracker, model) },
        onAboutThisAppClick = { onAboutThisAppClick(tracker, model) },
        onPrivacyLegalClick = { onPrivacyLegalClick(tracker, model) },
        onWhatsNewClick = { onWhatsNewClick(tracker, model) },
        onPermissionsClick = { onPermissionsClick(tracker, model) },
        onFeedbackClick = { onFeedbackClick(tracker, model) },
        onLogOutClick = { onLogOutClick(tracker, model) },
        onModifyDetailsClick = { onModifyDetailsClick(tracker, model) },
        onParkingBookingsClick = { onParkingBookingsClick(tracker, model) },
        onChangePasswordClick = { onChangePasswordClick(tracker, model) },
        onMyVehicleClick = { model.onOpenMyVehicle() },
        onLoyaltyProgramInfoClick = { onLoyaltyProgramInfoClick(tracker, model) },
        onSignInCreateAccountClick = { onSignInCreateAccountClick(tracker, model) },
        onTryAgainClick = { onTryAgainClick(tracker, model) },
        onAirportInfoClick = { onAirportInfoClick(tracker, model) },
    )
}

/**
 * Collects AccountOverviewEvent values through RetrieveAsEffect. The only case is
 * ShowChangePasswordSuccess, which shows the password-updated text as a success-style snackbar on
 * the shared host.
 */
@Composable
private fun HandleEvents(
    events: EventFlow<AccountOverviewEvent>,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    events.RetrieveAsEffect {
        when (it) {
            AccountOverviewEvent.ShowChangePasswordSuccess -> {
                snackbarHostState.showSnackBar(
                    context.getString(R.string.account_my_password_updated),
                    style = SnackBarStyle.Success)
            }
        }
    }
}

/**
 * Every click handler in this file follows the same order: log the event name first, then call the
 * view model. The string is the analytics key, so renaming it changes what is reported.
 */
private fun onAboutThisAppClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_about_this_app")
    model.onOpenAboutThisApp()
}

/**
 * Receives the answer from the yes/no dialog. Example: if the user taps no, confirmed is false,
 * only account_log_out_cancel_tap is logged and the model is not called, so the session stays as
 * it is.
 */
private fun onLogOutDialogResult(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
    confirmed: Boolean,
) {
        if (confirmed) {
            tracker.track("account_log_out_confirm_tap")
            model.onLogoutConfirmed()
        } else {
            tracker.track("account_log_out_cancel_tap")
        }
}

private fun onPrivacyLegalClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_privacy_legal_tap")
    model.onOpenPrivacyAndLegalNotices()
}

private fun onWhatsNewClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_whats_new_tap")
    model.onOpenIntroduction()
}

private fun onPermissionsClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_permissions_tap")
    model.onOpenNotificationSettings()
}

private fun onFeedbackClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_feedback")
    model.onOpenFeedback()
}

private fun onContactClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_contact_tap")
    model.onOpenContactClt()
}

/**
 * Does not sign out by itself. The model is asked for the dialog, whose ShowLogoutDialog effect is
 * handled in HandleNavigation, and the answer comes back through onLogOutDialogResult.
 */
private fun onLogOutClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_log_out_tap")
    model.onShowLogoutDialog()
}

private fun onModifyDetailsClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_my_modify_details_tap")
    model.onOpenModifyDetails()
}

private fun onParkingBookingsClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_my_parking_bookings_tap")
    model.onOpenParkingBookings()
}

private fun onChangePasswordClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_my_change_password_tap")
    model.onOpenChangePassword()
}

private fun onAirportInfoClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("more_airport_info_tap")
    model.onOpenAirportInfo()
}

/**
 * Unlike the other handlers, this one logs a screen with its origin ("account") through
 * trackScreenOrigin instead of a plain tap event.
 */
private fun onLoyaltyProgramInfoClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.trackScreenOrigin("loyalty_program_info_screen", "account")
    model.onOpenLoyaltyInfo()
}

/**
 * Shown by the member header as a retry. It calls onStartObservingLoginState on the model, so new
 * state arrives through uiStateFlow.
 */
private fun onTryAgainClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_try_again_tap")
    model.onStartObservingLoginState()
}

private fun onSignInCreateAccountClick(
    tracker: AnalyticsTracker,
    model: AccountViewModel,
) {
    tracker.track("account_sign_in_create_account_tap")
    model.onOpenLoginCreateAccount()
}

/**
 * Maps each AccountEffect to an action. Most cases navigate with the fragment's NavController, a
 * few start activities, and the rest show a dialog or a toast. Also listens for the
 * change-password result.
 */
@Composable
private fun HandleNavigation(
    events: EventFlow<AccountEffect>,
    onChangePasswordSuccess: () -> Unit,
    onLogOutResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val fragment = LocalFragment.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The listener is on the parent fragment manager, so the change-password screen must set its
    // result on that same manager under the same key string.
    val fragmentManager = fragment.parentFragmentManager

    // Called in the composable body, so it registers again on each recomposition. FragmentManager
    // keeps one listener per key, so the newest one replaces the old, and it is tied to
    // lifecycleOwner. The result bundle is ignored: any result under this key counts as success.
    fragmentManager.setFragmentResultListener(
        "account_change_password_success",
        lifecycleOwner,
    ) { _, _ ->
        onChangePasswordSuccess()
    }

    events.RetrieveAsEffect {
        when (it) {
            AccountEffect.OpenLicenses -> Unit

            AccountEffect.OpenModifyDetails -> {
                fragment.findNavController().navigate(ModifyAccountResources.primaryStyle())
            }

            AccountEffect.OpenChangePassword -> {
                fragment.findNavController().navigate(ModifyAccountResources.secondaryStyle())
            }
            is AccountEffect.OpenContentPage -> {
                // The page to open comes from the effect's own pageId.
                fragment.findNavController().navigate(
                    OverviewNavigationActions.factory.actionToGenericContent(
                        pageId = it.pageId,
                        )
                )
            }
            AccountEffect.OpenFeedback -> {
                // Started from the composition's context as a separate activity, outside the nav
                // graph.
                context.startActivity(FeedbackActivity.createIntent(context))
            }
            AccountEffect.OpenLoyaltyInfo -> {
                fragment.findNavController().navigate(OverviewNavigationActions.factory.actionToLoyaltyInfo())
            }
            // What's new opens in a separate activity instead of going through the nav graph.
            AccountEffect.OpenIntroduction -> {
                // The features list is read from CLTFeatureProvider at the moment of the tap and
                // passed into the intent.
                context.startActivity(
                    WelmeVelActivity.createIntent(context, CLTFeatureProvider.getFeatures())
                )
            }
            AccountEffect.OpenNotificationSettings -> {
                // These literal strings are the platform's
                // Settings.ACTION_APP_NOTIFICATION_SETTINGS action and EXTRA_APP_PACKAGE extra.
                // Passing this app's package name opens the system notification settings for this
                // app.
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }
                context.startActivity(intent)
            }
            AccountEffect.ShowLogoutDialog -> {
                // with(DialogUtils) brings the showYesNoDialog extension into scope on context.
                // The dialog's Boolean answer goes straight to onLogOutResult.
                with(DialogUtils) {
                    context.showYesNoDialog(
                        onAnswer = onLogOutResult,
                    )
                }
            }
            AccountEffect.ShowInDevelopment -> {
                context.toast("This is still in development")
            }
            AccountEffect.OpenLoginCreateAccount -> {
                fragment.findNavController().navigate(OverviewNavigationActions.factory.actionToLogin())
            }

            AccountEffect.OpenParkingBookings -> {
                // Parking bookings open through the trips action.
                fragment.findNavController().navigate(OverviewNavigationActions.factory.actionToTrips())
            }

            AccountEffect.OpenMyVehicle -> {
                fragment.findNavController().navigate(OverviewNavigationActions.factory.actionToMyVehicle())
            }
        }
    }
}

/**
 * Title followed by one rounded card of rows. Every row but the last draws a divider, and only the
 * permissions and feedback rows show the trailing icon.
 */
@Composable
internal fun MoreSection(
    onContactClick: () -> Unit,
    onAboutThisAppClick: () -> Unit,
    onPrivacyLegalClick: () -> Unit,
    onAirportInfoClick: () -> Unit,
    onWhatsNewClick: () -> Unit,
    onPermissionsClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.account_more_title),
            style = AppThemeAccessor.typography.title,
            modifier = Modifier.padding(bottom = AppSpacing.spacingXs).sectionTitle()
        )

        // clip comes before background, so the surface color is painted inside the rounded shape.
        // Swapping them would draw square corners behind the clip.
        Column(
            modifier = Modifier
                .clip(AppThemeAccessor.shapes.medium)
                .background(color = AppThemeAccessor.colors.surface)
        ) {
            MoreItem(
                text = stringResource(R.string.account_more_airport_info),
                onClick = onAirportInfoClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_privacy_and_legal),
                onClick = onPrivacyLegalClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_contact),
                onClick = onContactClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_about_this_app),
                onClick = onAboutThisAppClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_whats_new),
                onClick = onWhatsNewClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_permissions),
                onClick = onPermissionsClick,
                showDivider = true,
                showIcon = true,
            )
            MoreItem(
                text = stringResource(R.string.account_more_feedback),
                onClick = onFeedbackClick,
                showDivider = false,
                showIcon = true,
            )
        }
    }
}

/**
 * Built like MoreSection: a title and then a rounded card. The vehicle row is last, so it is the
 * only row without a divider.
 */
@Composable
internal fun MyAccountSection(
    onModifyDetailsClick: () -> Unit,
    onParkingBookingsClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onMyVehicleClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.account_my_account_title),
            style = AppThemeAccessor.typography.title,
            modifier = Modifier.padding(bottom = AppSpacing.spacingXs).sectionTitle()
        )

        Column(
            modifier = Modifier
                .clip(AppThemeAccessor.shapes.medium)
                .background(color = AppThemeAccessor.colors.surface)
        ) {
            MoreItem(
                text = stringResource(R.string.account_my_modify_details),
                onClick = onModifyDetailsClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_my_parking_bookings),
                onClick = onParkingBookingsClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_my_change_password),
                onClick = onChangePasswordClick,
                showDivider = true,
            )
            MoreItem(
                text = stringResource(R.string.account_my_vehicle),
                onClick = onMyVehicleClick,
                showDivider = false,
            )
        }
    }
}

/**
 * One row in a section card. The divider is emitted after the Row as a sibling, so it lands in the
 * caller's Column directly below the row.
 */
@Composable
private fun MoreItem(
    text: String,
    onClick: () -> Unit,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
) {
    // clickable is applied before the padding, so the whole padded row, not just the text, takes
    // taps and shows the ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = AppSpacing.spacingMd16)
            .padding(top = AppSpacing.spacingLg24, bottom = AppSpacing.spacingMd16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = AppThemeAccessor.typography.body,
            modifier = Modifier.weight(1f),
        )
        if (showIcon) {
            // The icon has a null contentDescription, so screen readers only read the row text.
            Image(painterResource(R.drawable.ic_external),
                contentDescription = null)
        }
    }
    if (showDivider) {
        // background comes after the start padding, so the 1dp line begins inset from the left
        // edge and runs to the right edge.
        Box(modifier = Modifier
            .height(1.dp)
            .padding(start = AppSpacing.spacingMd16)
            .fillMaxWidth()
            .background(color = AppThemeAccessor.colors.divider))
    }
}

/**
 * Centers an icon and the sign-out label across the full width. heightIn keeps the row at least
 * 52dp tall even if the text is short.
 */
@Composable
internal fun SignOutButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before heightIn and fillMaxWidth, so the whole sized row takes the tap.
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .heightIn(min = 52.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, with a null contentDescription, and the label text carries the
        // meaning for screen readers.
        Image(painterResource(id = R.drawable.ic_logout),
            contentDescription = null,
            modifier = Modifier.padding(end = AppSpacing.spacingXs))
        Text(text = stringResource(R.string.account_sign_out),
            color = AppThemeAccessor.colors.accent,
            style = AppThemeAccessor.typography.button)

    }
}
