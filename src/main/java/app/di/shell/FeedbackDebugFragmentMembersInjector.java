/*
 * Static setters that give a feedback debug fragment its view model factory, a BouncerSetup held
 * as bouncerHandler, and the same DebugNavigator type the debug fragment receives. The private
 * constructor blocks instantiation, and each setter only assigns its field without checks, so
 * calls can come in any order.
 */
package app.di.shell;

import androidx.lifecycle.ViewModelProvider;
import app.bouncer.BouncerSetup;
import com.selnolin.debugging.DebugNavigator;
import com.selnolin.debugging.FeedbackDebugFragment;

/**
 * Writes FeedbackDebugFragment's fields directly, as Dagger's generated members injectors do.
 */
public final class FeedbackDebugFragmentMembersInjector {
  private FeedbackDebugFragmentMembersInjector() {
  }

  public static void injectViewModelFactory(FeedbackDebugFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBouncerHandler(FeedbackDebugFragment instance, BouncerSetup bouncerHandler) {
    instance.bouncerHandler = bouncerHandler;
  }

  public static void injectNavigator(FeedbackDebugFragment instance, DebugNavigator navigator) {
    instance.navigator = navigator;
  }
}
