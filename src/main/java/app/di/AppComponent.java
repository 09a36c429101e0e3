/*
 * Declares the component contract: an AndroidInjector for the application, built only through
 * Factory.create from the Application, which DaggerAppComponent.factory() supplies.
 */
package app.di;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application's component: injects the application and, through the injector map it hands to
 * dagger-android, every activity and fragment. {@link DaggerAppComponent} implements it.
 */
public interface AppComponent extends AndroidInjector<DaggerApplication> {

    interface Factory {
        AppComponent create(Application application);
    }
}
