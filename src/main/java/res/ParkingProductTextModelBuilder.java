package res;

/**
 * Builder contract for a text model, with chained id and text setters.
 */
public interface ParkingProductTextModelBuilder {

  ParkingProductTextModelBuilder id(CharSequence p0);

  ParkingProductTextModelBuilder setText(String p0);
}
