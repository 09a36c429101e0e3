/*
 * Declares the Dagger Android injector for RetrieveBookingFragment and the factory type that
 * creates it.
 */
package ui.navigation;

import com.selnolin.parking.booking.retrieve.RetrieveBookingFragment;

import dagger.android.AndroidInjector;

public interface RetrieveBookingFragmentSubcomponent extends AndroidInjector<RetrieveBookingFragment> {

    /**
     * The builder adds nothing beyond AndroidInjector.Factory for RetrieveBookingFragment.
     */
    public interface Builder extends AndroidInjector.Factory<RetrieveBookingFragment> {
    }
}
