/*
 * Static setters that hand a bus wait times fragment its view model factory, content controller,
 * link handler and wait time tracker. Each one writes a single field and reads nothing, so the
 * four share no state and can be called in any order. A repeated call on one instance keeps only
 * the last value.
 */
package app.di.content;

import androidx.lifecycle.ViewModelProvider;

import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController;
import com.selnolin.waittime.bus.BusWaitTimesFragment;

import app.genericcontent.ui.FragmentLinkHandler;
import app.waittime2.WaitTimeTracker;

/**
 * Assigns BusWaitTimesFragment fields directly, so they must stay visible from this package, and
 * no null checks are made.
 */
public final class BusWaitTimesFragmentMembersInjector {
    public static void injectViewModelFactory(BusWaitTimesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectContentController(BusWaitTimesFragment instance, GenericContentController contentController) {
        instance.contentController = contentController;
    }

    public static void injectContentNavigator(BusWaitTimesFragment instance, FragmentLinkHandler contentNavigator) {
        instance.contentNavigator = contentNavigator;
    }

    public static void injectTracker(BusWaitTimesFragment instance, WaitTimeTracker tracker) {
        instance.tracker = tracker;
    }
}
