/*
 * Renders the loyalty information screen and turns view model actions into navigation. State
 * collected from the view model feeds LoyaltyInfoScreenContent, with openLogin passed as its login
 * callback. Actions emitted on actionFlow are collected by HandleNavigation. It maps OpenLogin to
 * a navigation from the current fragment to the login destination, with booking-flow mode on.
 */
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
import com.selnolin.dalrator.loyalty.info.LoyaltyInformationAction
import events.EventFlow
import com.selnolin.dalrator.loyalty.info.LoyaltyInformationViewModel
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import app.loyalty.info.LoyaltyInfoScreenContent
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory

@Composable
fun LoyaltyInfoScreen(
    markyMark: MarkyMark<View>,
    modifier: Modifier = Modifier,
    loyaltyInformationViewModel: LoyaltyInformationViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsState recomposes the screen each time royaltyInformation emits a new value.
    val viewState by loyaltyInformationViewModel.royaltyInformation.collectAsState()
    loyaltyInformationViewModel.actionFlow.HandleNavigation()
    LoyaltyInfoScreenContent(
        markyMark,
        viewState,
        loyaltyInformationViewModel::openLogin,
        modifier
    )
}

@Composable
private fun EventFlow<LoyaltyInformationAction>.HandleNavigation() {
    val fragment = LocalFragment.current

    // Keyed on fragment, so the same handler lambda is reused across recompositions and is rebuilt
    // only when a different fragment is provided.
    val onEvent = remember(fragment) {
        LoyaltyInfoEventHandler(fragment)
    }

    RetrieveAsEffect(collector = onEvent)
}

/**
 * Returns the callback passed to RetrieveAsEffect. Every LoyaltyInformationAction must have a branch for this
 * when to stay exhaustive.
 */
private fun LoyaltyInfoEventHandler(
    fragment: Fragment
): suspend (LoyaltyInformationAction) -> Unit {
    return { event ->
        when (event) {
            LoyaltyInformationAction.OpenLogin -> fragment
                .findNavController()
                .navigate(LoyaltyInfoDirections.actionToLogin(true))
        }
    }
}
