package app.time.zone;

import java.time.ZoneId;

/**
 * Wraps the resolved ZoneId in a new ZoneHolder on every get().
 */
public final class ZoneIdFactory implements Df.c_2<ZoneHolder> {
  private final ng.a_2<ZoneId> zoneIdProvider;

  public ZoneIdFactory(ng.a_2<ZoneId> zoneIdProvider) {
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public ZoneHolder get() {
    return provideZoneHolder(zoneIdProvider.get());
  }

  public static ZoneIdFactory create(ng.a_2<ZoneId> zoneIdProvider) {
    return new ZoneIdFactory(zoneIdProvider);
  }

  /**
   * The parameter is a resolved ZoneId despite its provider-like name.
   */
  public static ZoneHolder provideZoneHolder(ZoneId zoneIdProvider) {
    return new ZoneHolder(zoneIdProvider);
  }
}
