/*
 * Refresher whose refresh opens UpdateActivity in the dismissible preferred-update layout, leaving
 * the existing task underneath it.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import app.sync.Refresher

internal class AppUpdatePreferredAction : Refresher {

	/**
	 * The Context comes from the Bouncer Koin container and is resolved lazily on first use.
	 */
	private val context: Context by Bouncer.koinApplication.koin.inject()

	override suspend fun refresh() {
		context.startActivity(UpdateActivity.createIntent(context, VersionUpdateType.APP_UPDATE_PREFERRED))
	}
}
