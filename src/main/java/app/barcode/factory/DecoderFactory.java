/*
 * Supplies a new BarcodeDecoder on each get call, built from the config the held provider returns
 * at that moment. provideBarcodeDecoder does the construction and can also be called directly,
 * without a factory.
 */
package app.barcode.factory;

public final class DecoderFactory implements Df.c_2<BarcodeDecoder> {
  private final ng.a_2<DecoderConfig> decoderConfig;

  public DecoderFactory(ng.a_2<DecoderConfig> decoderConfig) {
    this.decoderConfig = decoderConfig;
  }

  @Override
  public BarcodeDecoder get() {
    return provideBarcodeDecoder(decoderConfig.get());
  }

  public static DecoderFactory create(ng.a_2<DecoderConfig> decoderConfig) {
    return new DecoderFactory(decoderConfig);
  }

  public static BarcodeDecoder provideBarcodeDecoder(DecoderConfig decoderConfig) {
    return new BarcodeDecoder(decoderConfig);
  }
}
