/*
 * Builds a Notifications instance and the object graph behind it for one configuration and
 * context. Every dependency is a lazy property, so reading notifications in create builds, on
 * first access, the refresher, registrar and confirmer. Building those in turn creates the shared
 * token storage, Firebase token provider, repository and a Retrofit SubscriptionApi backed by one
 * OkHttpClient. Each create call makes a new factory and therefore a fresh graph; within one
 * graph, storage, provider, API and repository are single shared instances.
 */
package com.jalsanix.dap.fcm

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import api.HeaderInterceptor
import api.SubscriptionApi
import com.google.gson.Gson
import app.notification.DeviceTokenProvider
import app.notification.DeviceTokenRefresher
import app.notification.FirebaseDeviceTokenProvider
import app.notification.NotificationRegistrar
import app.notification.RemoteNotificationConfirmer
import app.notification.RemoteNotificationSender
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.notification2.DapNotificationEventSender
import app.notification2.DapNotificationRepository
import app.notification2.GsonHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import config.NotificationCallback
import config.NotificationConfig
import app.fcm.SharedPreferencesTokenStorage

/**
 * The constructor is private, so instances come only from Creator.create; the parameters are
 * captured by the lazy initializers rather than kept as fields.
 */
internal class NotificationFactory private constructor(
	config: NotificationConfig,
	context: Context,
	interceptors: List<Interceptor>,
	remoteNotificationSender: RemoteNotificationSender?,
	notificationCallback: NotificationCallback?
) {

	private val okHttpClient: OkHttpClient by lazy {
		OkHttpClient.Builder().apply {
			addInterceptor(HeaderInterceptor(config))
			// Added after HeaderInterceptor, so the logs include its headers. Caller interceptors
			// come later, so their changes are not logged. In debuggable builds, BODY logs full
			// request and response bodies; other builds log nothing.
			val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
			addInterceptor(HttpLoggingInterceptor().apply {
				level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
			})

			// Caller interceptors run in list order; the default empty list adds none.
			for (interceptor in interceptors) {
				addInterceptor(interceptor)
			}
		}.build()
	}

	private val dapNotificationService: SubscriptionApi by lazy {
		// Calls return RxJava 2 types through the call adapter and are parsed with Gson; Retrofit
		// rejects a base URL whose path does not end in '/'.
		Retrofit.Builder()
				.baseUrl(config.baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.client(okHttpClient)
				.build()
				.create(SubscriptionApi::class.java)
	}

	private val deviceTokenProvider: DeviceTokenProvider by lazy {
		FirebaseDeviceTokenProvider()
	}

	/**
	 * A fixed file name in private mode, so the stored token outlives this factory and is seen by
	 * every later factory in the same app.
	 */
	private val deviceTokenSharedPrefs: SharedPreferences by lazy {
		context.getSharedPreferences(
			"com.jalsanix.fcm.core.data.storage.DEVICE_TOKEN_STORAGE",
			Context.MODE_PRIVATE
									)
	}

	/**
	 * One instance shared by the refresher, registrar and confirmer, so all three work on the same
	 * preferences.
	 */
	private val sharedDeviceTokenStorage: SharedPreferencesTokenStorage by lazy {
		SharedPreferencesTokenStorage(deviceTokenSharedPrefs)
	}

	private val encryptionIdentifierBuilder: GsonHolder by lazy {
		GsonHolder(Gson())
	}

	private val dapNotificationRegister: DapNotificationRepository by lazy {
		DapNotificationRepository(dapNotificationService, config)
	}

	/**
	 * A caller-supplied sender takes precedence; only when it is null is the default built, which
	 * is the only path here where this property forces the API client to be created.
	 */
	private val remoteNotificationConfirmer: RemoteNotificationSender by lazy {
		remoteNotificationSender ?: DapNotificationEventSender(dapNotificationService)
	}

	private val notificationRefresher: DeviceTokenRefresher by lazy {
		DeviceTokenRefresher(
			sharedDeviceTokenStorage,
			deviceTokenProvider,
			dapNotificationRegister
							)
	}

	private val notificationRegister: NotificationRegistrar by lazy {
		NotificationRegistrar(
			sharedDeviceTokenStorage,
			deviceTokenProvider,
			dapNotificationRegister,
			encryptionIdentifierBuilder
							 )
	}

	private val notificationConfirmer: RemoteNotificationConfirmer by lazy {
		RemoteNotificationConfirmer(
			remoteNotificationConfirmer,
			sharedDeviceTokenStorage
								   )
	}

	/**
	 * Reading this property in create triggers the whole lazy chain above.
	 */
	private val notifications: Notifications by lazy {
		Notifications(
			notificationRefresher,
			notificationRegister,
			notificationConfirmer,
			context,
			config,
			notificationCallback
					 )
	}

	companion object Creator {

		fun create(
			config: NotificationConfig,
			context: Context,
			interceptors: List<Interceptor> = listOf(),
			remoteNotificationSender: RemoteNotificationSender? = null,
			notificationCallback: NotificationCallback? = null
				  ): Notifications {

			// Only the built Notifications is returned; the factory is not kept, and the graph
			// stays reachable through that instance.
			return NotificationFactory(
				config,
				context,
				interceptors,
				remoteNotificationSender,
				notificationCallback
									  ).notifications
		}
	}
}
