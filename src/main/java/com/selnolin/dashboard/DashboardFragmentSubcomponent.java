package com.selnolin.dashboard;

import dagger.android.AndroidInjector;

/**
 * Injects the members of a {@link DashboardFragment}.
 */
public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    /**
     * Builder is the factory the injector map uses to create this subcomponent for each
     * DashboardFragment instance.
     */
    interface Builder extends AndroidInjector.Factory<DashboardFragment> {}
}
