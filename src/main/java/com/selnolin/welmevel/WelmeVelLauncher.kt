package com.selnolin.welmevel

import action.BookingOverviewActions
import android.content.Context
import com.selnolin.welmevel.model.CLTFeature
import com.selnolin.welmevel.model.QuariNixParcel
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import notifier.ActionFactory

/**
 * Turns a list of features into an action that opens the trigger dialog.
 */
class WelmeVelLauncher(private val context: Context) : ActionFactory {

    override fun createAction(
        features: List<QuariNix<CLTFeature>>
    ): BookingOverviewActions = object : BookingOverviewActions {
        override suspend fun execute() {
            // Features are wrapped as parcels so they can travel through the intent.
            context.startActivity(
                WelmeVelTriggerActivity.createIntent(
                    context, features.map { QuariNixParcel(it) }
                )
            )
        }
    }
}
