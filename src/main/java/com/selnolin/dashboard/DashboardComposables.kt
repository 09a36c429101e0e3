package com.selnolin.dashboard

import androidx.compose.runtime.Composable
import com.selnolin.dalrator.dashboard.DashboardViewModel

/*
 * The dashboard's two Compose slots. Their content is the loyalty part's (J11): the greeting
 * (com.selnolin.loyalty.greeting.LoyaltyGreeting) and the offers cross-sell
 * (com.selnolin.loyalty.offer.list.horizontal.LoyaltyOfferList), both still out of the build, so
 * until they come in the slots compose nothing.
 */

/** The greeting above the bookmarked flights. */
@Composable
internal fun DashboardGreeter(@Suppress("UNUSED_PARAMETER") viewModel: DashboardViewModel) = Unit

/** The loyalty offers under the quick tiles. */
@Composable
internal fun OffersCrosssellingUnit(@Suppress("UNUSED_PARAMETER") viewModel: DashboardViewModel) = Unit
