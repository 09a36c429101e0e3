/*
 * Serves as an action creator whose returned Refresher starts the trigger activity, passing the
 * given features wrapped as parcels. Nothing is launched until refresh is called, and the features
 * list is captured when invoke runs.
 */
package com.selnolin.welmevel

import app.sync.Refresher
import android.content.Context
import com.selnolin.welmevel.model.CLTFeature
import com.selnolin.welmevel.model.QuariNixParcel
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import creator.ActionCreator

class WelmeVelLauncher(private val context: Context) : ActionCreator<CLTFeature> {

    override fun invoke(
        features: List<QuariNix<CLTFeature>>
    ): Refresher = object : Refresher {
        override suspend fun refresh() {
            context.startActivity(
                WelmeVelTriggerActivity.createIntent(
                    context, features.map { QuariNixParcel(it) }
                )
            )
        }
    }
}
