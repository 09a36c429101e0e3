/*
 * Builds QuickTileStrings objects for dependency injection. get() asks contextProvider for a
 * Context on every call and passes it to newInstance, so each call yields a new QuickTileStrings
 * and nothing is cached.
 */
package com.selnolin.dashboard;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class DashboardContextFactory implements Factory<QuickTileStrings> {
  private final Provider<Context> contextProvider;

  public DashboardContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DashboardContextFactory create(Provider<Context> contextProvider) {
    return new DashboardContextFactory(contextProvider);
  }

  public static QuickTileStrings newInstance(Context context) {
    return new QuickTileStrings(context);
  }

  @Override
  public QuickTileStrings get() {
    return newInstance(contextProvider.get());
  }
}
