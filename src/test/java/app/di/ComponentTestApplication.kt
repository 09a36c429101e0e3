package app.di

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

/**
 * The application as CLTApplication injects it (DaggerAppComponent), without its start-up work:
 * for tests that open a screen through the app's own injectors before CLTApplication is in the
 * build.
 */
class ComponentTestApplication : DaggerApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.factory().create(this)
}
