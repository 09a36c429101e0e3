/*
 * Chained setters for the image model's url and id.
 */
package res;

public interface ParkingProductImageModelBuilder {

  ParkingProductImageModelBuilder setUrl(String p0);

  ParkingProductImageModelBuilder id(CharSequence p0);
}
