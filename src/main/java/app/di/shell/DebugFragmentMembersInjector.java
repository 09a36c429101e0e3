/*
 * Static setters that give a debug fragment its navigator, view model factory and a BouncerSetup
 * held in the field named settings. The private constructor keeps the class from being
 * instantiated, and each setter assigns its field without checks, so calls can come in any order.
 */
package app.di.shell;

import androidx.lifecycle.ViewModelProvider;
import app.bouncer.BouncerSetup;
import com.selnolin.debugging.DebugFragment;
import com.selnolin.debugging.DebugNavigator;

/**
 * Writes DebugFragment's injected fields directly, as Dagger's generated members injectors do.
 */
public final class DebugFragmentMembersInjector {
  private DebugFragmentMembersInjector() {
  }

  public static void injectNavigator(DebugFragment instance, DebugNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(DebugFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettings(DebugFragment instance, BouncerSetup settings) {
    instance.settings = settings;
  }
}
