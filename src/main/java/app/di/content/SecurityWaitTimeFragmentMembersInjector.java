/*
 * Static setters that hand a security wait time fragment its view model factory, tracker, content
 * controller and link handler. They match the bus wait times injector except that the tracker here
 * is a WaitTimeAnalytics, not a WaitTimeTracker. Each writes only its own field, so calls need no
 * order and a repeated call keeps the last value.
 */
package app.di.content;

import androidx.lifecycle.ViewModelProvider;

import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.selnolin.waittime.security.SecurityWaitTimeFragment;

import app.genericcontent.ui.FragmentLinkHandler;
import app.waittime.ui.WaitTimeAnalytics;

/**
 * Assigns SecurityWaitTimeFragment fields directly, so they must stay visible from this package,
 * and no null checks are made.
 */
public final class SecurityWaitTimeFragmentMembersInjector {
    public static void injectViewModelFactory(SecurityWaitTimeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectTracker(SecurityWaitTimeFragment instance, WaitTimeAnalytics tracker) {
        instance.tracker = tracker;
    }

    public static void injectContentController(SecurityWaitTimeFragment instance, GenericContentController contentController) {
        instance.contentController = contentController;
    }

    public static void injectContentNavigator(SecurityWaitTimeFragment instance, FragmentLinkHandler contentNavigator) {
        instance.contentNavigator = contentNavigator;
    }
}
