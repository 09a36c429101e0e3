package app.measurement;

import android.adservices.measurement.DeletionRequest;

/**
 * Entry point for obtaining a fresh deletion request builder per call.
 */
public final class DeletionRequestBuilderFactory {
  /** Creates a new, empty {@code DeletionRequest.Builder}. */
  public static DeletionRequest.Builder createBuilder() {
    return new DeletionRequest.Builder();
  }
}
