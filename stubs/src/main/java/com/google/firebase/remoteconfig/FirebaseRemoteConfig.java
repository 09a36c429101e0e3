package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
 * does not serve. It has no server: the values are the defaults handed to setDefaultsAsync (by the
 * app, a test or the launcher), fetchAndActivate succeeds at once, and a key with no value reads
 * as "" or 0, as in the real library.
 */
public class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  private final Map<String, String> values = new HashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(true);
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    synchronized (values) {
      for (Map.Entry<String, Object> entry : defaults.entrySet()) {
        values.put(entry.getKey(), String.valueOf(entry.getValue()));
      }
    }
    return Tasks.forResult(null);
  }

  public String getString(String key) {
    synchronized (values) {
      String value = values.get(key);
      return value == null ? "" : value;
    }
  }

  public long getLong(String key) {
    try {
      return Long.parseLong(getString(key));
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
