/*
 * Member-injection helper that writes the given ViewModelProvider.Factory straight into the
 * fragment's viewModelFactory field, replacing any earlier value.
 */
package app.poi3;

import androidx.lifecycle.ViewModelProvider;

import com.selnolin.zalritor.poi.POIAreaPickerFragment;

public final class PoiFragmentInjector {
    public static void injectViewModelFactory(POIAreaPickerFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
