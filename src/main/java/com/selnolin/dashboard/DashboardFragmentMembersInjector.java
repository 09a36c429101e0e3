package com.selnolin.dashboard;

import androidx.lifecycle.ViewModelProvider;

import injector.Injector;

import tracking.Tracker;

/**
 * Static setters that write each dependency straight into a DashboardFragment field, so those
 * fields must stay non-private.
 */
public final class DashboardFragmentMembersInjector {
  /**
   * Overwrites any injector already set; nothing is checked, and a null is stored as given.
   */
  public static void injectAndroidInjector(DashboardFragment instance, Injector androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectNavigator(DashboardFragment instance, QuickTileNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(DashboardFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModelFactory(DashboardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
