/*
 * Chainable setters for the transfer row model. Each returns the builder, so calls can be strung
 * together.
 */
package res;

import com.selnolin.parking.booking.model.TransferType;

public interface ParkingProductTransferModelBuilder {
  ParkingProductTransferModelBuilder setType(TransferType type);

  ParkingProductTransferModelBuilder id(CharSequence key);

  ParkingProductTransferModelBuilder name(String name);
}
