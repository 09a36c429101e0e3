/*
 * Static setters that write dependencies straight into package-visible fields of a
 * DashboardFragment. Each assigns its argument as given, with no null check. Each touches a
 * different field, so they can run in any order.
 */
package com.selnolin.dashboard;

import analytics.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import app.alert.HomeAnalyticsTracker;

public final class DashboardFragmentMembersInjector {
  public static void injectNavigator(DashboardFragment instance, QuickTileNavigator navigator) {
    instance.quickTileNavigator = navigator;
  }

  public static void injectTracker(DashboardFragment instance, HomeAnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAnalyticsTracker(DashboardFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
