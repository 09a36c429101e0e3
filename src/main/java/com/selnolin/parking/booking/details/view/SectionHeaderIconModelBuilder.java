package com.selnolin.parking.booking.details.view;

import functions.ClickAction;
import runtime.Unit;

import android.graphics.Bitmap;

/**
 * Chained setters for a section header that shows a bitmap icon. Each returns the builder.
 */
public interface SectionHeaderIconModelBuilder {
    SectionHeaderIconModelBuilder setIcon(Bitmap bitmap);

    SectionHeaderIconModelBuilder setIsContinuousSeparator(boolean isContinuousSeparator);

    SectionHeaderIconModelBuilder setLabel(CharSequence charSequence);

    SectionHeaderIconModelBuilder setOnClick(ClickAction<Unit> onClick);
}
