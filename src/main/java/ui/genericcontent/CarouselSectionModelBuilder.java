package ui.genericcontent;

import app.content.section.CarouselSection;

/**
 * Chained setters for the carousel section model: varargs ids and the required section.
 */
public interface CarouselSectionModelBuilder {

  CarouselSectionModelBuilder ids(Number... p0);

  CarouselSectionModelBuilder setSection(CarouselSection p0);
}
