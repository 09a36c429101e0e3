/*
 * Dagger factory that resolves a ZoneId from its provider on each get and wraps it in a new
 * ZoneHolder. provideZoneHolder does the same wrapping for direct callers.
 */
package app.time.zone;

import java.time.ZoneId;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ZoneIdFactory implements Factory<ZoneHolder> {
  private final Provider<ZoneId> zoneIdProvider;

  public ZoneIdFactory(Provider<ZoneId> zoneIdProvider) {
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public ZoneHolder get() {
    return provideZoneHolder(zoneIdProvider.get());
  }

  public static ZoneIdFactory create(Provider<ZoneId> zoneIdProvider) {
    return new ZoneIdFactory(zoneIdProvider);
  }

  public static ZoneHolder provideZoneHolder(ZoneId zoneIdProvider) {
    return new ZoneHolder(zoneIdProvider);
  }
}
