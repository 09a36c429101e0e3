package com.selnolin.zalritor

import app.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/** The app's Dagger graph, as CLTApplication builds it (CLTApplication is not in the build yet). */
class AppGraphTestApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
