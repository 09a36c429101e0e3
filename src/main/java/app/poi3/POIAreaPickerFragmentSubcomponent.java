/*
 * Dagger subcomponent that injects a POIAreaPickerFragment, with a nested Factory that creates one
 * per fragment instance.
 */
package app.poi3;

import com.selnolin.zalritor.poi.POIAreaPickerFragment;

import dagger.android.AndroidInjector;

public interface POIAreaPickerFragmentSubcomponent
        extends AndroidInjector<POIAreaPickerFragment> {
    interface Factory extends AndroidInjector.Factory<POIAreaPickerFragment> {}
}
