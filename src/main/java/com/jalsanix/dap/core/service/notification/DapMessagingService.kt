/*
 * Messaging service subclass that initializes Firebase, with this service as context, before
 * calling the base onCreate.
 */
package com.jalsanix.dap.core.service.notification

import messaging.MessagingService
import com.google.firebase.FirebaseApp

internal class DapMessagingService : MessagingService() {

	override fun onCreate() {
		FirebaseApp.initializeApp(this)
		super.onCreate()
	}
}
