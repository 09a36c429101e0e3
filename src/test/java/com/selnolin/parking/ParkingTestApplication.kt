package com.selnolin.parking

import app.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/**
 * The app's Dagger graph (DaggerAppComponent) on an application of its own, for the parking
 * screens' tests while CLTApplication is not in the build: it injects each screen the way the app
 * does.
 */
class ParkingTestApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
