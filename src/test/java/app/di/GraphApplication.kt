package app.di

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/**
 * Test helper: an application that builds the app's real graph (DaggerAppComponent) and nothing
 * else, for the screens a test starts while CLTApplication is still out of the build.
 */
class GraphApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
