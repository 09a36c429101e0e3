/*
 * Static setters that give a feedback fragment its navigator, feedback analytics and view model
 * factory. Each writes one field and touches nothing else, so the calls can come in any order and
 * a repeated call leaves the last value.
 */
package app.di.feedback;

import androidx.lifecycle.ViewModelProvider;

import com.selnolin.feedback.FeedbackFragment;
import com.selnolin.feedback.FeedbackNavigator;

import feedback.FeedbackAnalytics;

/**
 * Assigns the fields every feedback step (FeedbackFragment) reads, directly and without null
 * checks; the navigator is the step's own.
 */
public final class FeedbackFragmentMembersInjector {
    public static void injectNavigator(FeedbackFragment instance, FeedbackNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectTracker(FeedbackFragment instance, FeedbackAnalytics tracker) {
        instance.tracker = tracker;
    }

    public static void injectViewModelFactory(FeedbackFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
