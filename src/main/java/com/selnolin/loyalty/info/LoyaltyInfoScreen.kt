package com.selnolin.loyalty.info

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.selnolin.dalrator.loyalty.info.LoyaltyInfoEvent
import com.selnolin.dalrator.loyalty.info.LoyaltyInformationViewModel
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import content.LoyaltyInfoScreenContent
import kotlinx.coroutines.flow.Flow
import app.theme.LocalFragment
import app.theme.ViewModelFactoryLocal

@Composable
fun LoyaltyInfoScreen(
    markyMark: MarkyMark<View>,
    modifier: Modifier = Modifier,
    loyaltyInformationViewModel: LoyaltyInformationViewModel = viewModel(factory = ViewModelFactoryLocal.current)
) {
    val viewState by loyaltyInformationViewModel.viewState.collectAsState()
    // Navigation events are collected from inside the composition, so they are handled only while
    // this screen is composed.
    loyaltyInformationViewModel.events.HandleNavigation()
    LoyaltyInfoScreenContent(
        markyMark,
        viewState,
        loyaltyInformationViewModel::onSignInClicked,
        modifier
    )
}

@Composable
private fun Flow<LoyaltyInfoEvent>.HandleNavigation() {
    val fragment = LocalFragment.current

    // Keyed on the fragment, so the handler is rebuilt only when the hosting fragment changes, not
    // on every recomposition.
    val onEvent = remember(fragment) {
        LoyaltyInfoEventHandler(fragment)
    }

    RetrieveAsEffect(collector = onEvent)
}

/**
 * Returns the callback passed to RetrieveAsEffect. Every LoyaltyInfoEvent must have a branch for this
 * when to stay exhaustive.
 */
private fun LoyaltyInfoEventHandler(
    fragment: Fragment
): suspend (LoyaltyInfoEvent) -> Unit {
    return { event ->
        when (event) {
            // The positional true sets isBookingFlow. isOverlay keeps its false default.
            LoyaltyInfoEvent.Login -> fragment
                .findNavController()
                .navigate(LoyaltyInfoDirections.actionToLogin(true))
        }
    }
}
