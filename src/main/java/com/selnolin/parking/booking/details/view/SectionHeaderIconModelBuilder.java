/*
 * Chainable setter contract for a section header with a bitmap icon, a separator flag, a label and
 * a click callback; each call returns the builder.
 */
package com.selnolin.parking.booking.details.view;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.graphics.Bitmap;

public interface SectionHeaderIconModelBuilder {
    SectionHeaderIconModelBuilder setIcon(Bitmap bitmap);

    SectionHeaderIconModelBuilder setIsContinuousSeparator(boolean isContinuousSeparator);

    SectionHeaderIconModelBuilder setLabel(CharSequence charSequence);

    SectionHeaderIconModelBuilder setOnClick(Function0<Unit> onClick);
}
