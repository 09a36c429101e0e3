/*
 * Static setters that inject a ThreeDayDatePickerFragment's zone-id provider and date formatter by
 * writing its fields directly.
 */
package com.selnolin.flights.list;

import com.jalsanix.presentation.date.DateFormatter;

import java.time.ZoneId;

import javax.inject.Provider;

public final class ThreeDayDatePickerFragmentInjector {

    public static void injectZoneIdProvider(ThreeDayDatePickerFragment instance, Provider<ZoneId> zoneIdProvider) {
        // The provider itself is stored, so the fragment can obtain a ZoneId later through get()
        // instead of receiving one fixed value now.
        instance.zoneIdProvider = zoneIdProvider;
    }

    public static void injectDateFormatter(ThreeDayDatePickerFragment instance, DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }
}
