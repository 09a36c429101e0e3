package res;

/**
 * Chained setters for the feature model, each returning the builder.
 */
public interface ParkingProductFeatureModelBuilder {

  ParkingProductFeatureModelBuilder id(CharSequence p0);

  ParkingProductFeatureModelBuilder setFeature(String p0);
}
