package com.selnolin.parking.booking.details.view;

/**
 * Builder for the model that binds {@link PersonalDetailsRowView}.
 */
public interface PersonalDetailsRowViewModelBuilder {

    PersonalDetailsRowViewModelBuilder ids(Number... ids);

    PersonalDetailsRowViewModelBuilder setLabelRes(int labelRes);

    /**
     * setValueRes and setValue are alternatives, and either one satisfies the required value.
     */
    PersonalDetailsRowViewModelBuilder setValueRes(int valueRes);

    PersonalDetailsRowViewModelBuilder setValue(CharSequence value);
}
