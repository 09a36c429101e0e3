/*
 * Wraps one measurement object and exposes named methods for logging events, reading and writing
 * user properties, setting default event parameters, registering an event listener and switching
 * data collection. Each method hands its arguments to one overload on the wrapped object and
 * returns that call's result. The bridge keeps no state beyond that single reference.
 */
package app.analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.measurement.internal.zzjj;

import java.util.List;
import java.util.Map;

public class AppMeasurementBridge {
  private final zzdv measurement;

  public AppMeasurementBridge(zzdv measurement) {
    this.measurement = measurement;
  }

  /**
   * Declares no members of its own, so any listener passed to registerEventListener is already of
   * the wrapped object's listener type.
   */
  public interface AnalyticsEventListener extends zzjj {}

  public void logEvent(String origin, String name, Bundle params) {
    measurement.zzb(origin, name, params);
  }

  public List<Bundle> getConditionalUserProperties(String origin, String name) {
    return measurement.zza(origin, name);
  }

  public int getMaxUserProperties(String origin) {
    return measurement.zza(origin);
  }

  public Map<String, Object> getUserProperties(
      String origin, String name, boolean includeInternal) {
    return measurement.zza(origin, name, includeInternal);
  }

  public void setConditionalUserProperty(String origin, String name, Bundle params) {
    measurement.zza(origin, name, params);
  }

  public void registerEventListener(AnalyticsEventListener listener) {
    measurement.zza(listener);
  }

  public void setDefaultEventParameters(Bundle params) {
    measurement.zzd(params);
  }

  public void setUserProperty(String origin, String name, Object value) {
    // The fourth argument is fixed to true, and callers of this bridge cannot choose any other
    // value.
    measurement.zza(origin, name, value, true);
  }

  public final void setDataCollectionEnabled(boolean enabled) {
    measurement.zza(enabled);
  }
}
