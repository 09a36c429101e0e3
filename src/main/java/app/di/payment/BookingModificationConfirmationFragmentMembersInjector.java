/*
 * Static setters that give a booking modification confirmation fragment its confirmation tracker
 * and a BouncerSetup, held in the field bouncerHandler. Each writes one field only, so the two
 * calls need no order, and calling one again replaces its value.
 */
package app.di.payment;

import com.selnolin.parking.payment.modification.confirmation.BookingModificationConfirmationFragment;

import app.bouncer.BouncerSetup;
import confirmation.ModificationConfirmationTracker;

/**
 * Assigns BookingModificationConfirmationFragment fields directly, so they must stay visible from
 * this package, and no null checks are made.
 */
public final class BookingModificationConfirmationFragmentMembersInjector {
    public static void injectTracker(BookingModificationConfirmationFragment instance, ModificationConfirmationTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectBouncerHandler(BookingModificationConfirmationFragment instance, BouncerSetup bouncerHandler) {
        instance.bouncerHandler = bouncerHandler;
    }
}
