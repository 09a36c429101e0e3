package app.analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.Y0_2;
import com.google.android.gms.measurement.internal.N3_2;

import java.util.List;
import java.util.Map;

/**
 * Thin pass-through to the measurement client. Each method forwards its arguments unchanged to one
 * call on it.
 */
public class AppMeasurementBridge {
  private final Y0_2 measurement;

  public AppMeasurementBridge(Y0_2 measurement) {
    this.measurement = measurement;
  }

  /**
   * Marker type, so callers can register listeners without referring to N3_2 directly.
   */
  public interface AnalyticsEventListener extends N3_2 {}

  public void logEvent(String origin, String name, Bundle params) {
    measurement.s(origin, name, params);
  }

  public List<Bundle> getConditionalUserProperties(String origin, String name) {
    return measurement.g(origin, name);
  }

  public int getMaxUserProperties(String origin) {
    return measurement.a(origin);
  }

  public Map<String, Object> getUserProperties(
      String origin, String name, boolean includeInternal) {
    return measurement.h(origin, name, includeInternal);
  }

  public void setConditionalUserProperty(String origin, String name, Bundle params) {
    measurement.B(origin, name, params);
  }

  public void registerEventListener(AnalyticsEventListener listener) {
    measurement.p(listener);
  }

  public void setDefaultEventParameters(Bundle params) {
    measurement.k(params);
  }

  /**
   * The fourth argument is always true here; callers cannot choose it.
   */
  public void setUserProperty(String origin, String name, Object value) {
    measurement.u(origin, name, value, true);
  }

  /**
   * This is the only final method, so subclasses cannot change how collection is toggled.
   */
  public final void setDataCollectionEnabled(boolean enabled) {
    measurement.v(enabled);
  }
}
