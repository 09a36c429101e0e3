/*
 * Refresher whose refresh opens UpdateActivity in the OS-update layout, which shows neither update
 * nor cancel.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import app.sync.Refresher

internal class OSUpdateRequiredAction : Refresher {

	private val context: Context by Bouncer.koinApplication.koin.inject()

	override suspend fun refresh() {
		// createIntent clears the existing task for this type, so the prompt becomes the task's
		// root.
		context.startActivity(UpdateActivity.createIntent(context, VersionUpdateType.OS_UPDATE_REQUIRED))
	}
}
