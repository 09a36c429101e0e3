/*
 * Dagger factory that builds a new VersionedCountHolder around an IncrementVersionedCount, the
 * same input type that IncrementCountHolderFactory uses.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.count.IncrementVersionedCount;

public final class VersionedCountHolderFactory implements Factory<VersionedCountHolder> {
  private final Provider<IncrementVersionedCount> incrementCount;

  public VersionedCountHolderFactory(Provider<IncrementVersionedCount> incrementCount) {
    this.incrementCount = incrementCount;
  }

  @Override
  public VersionedCountHolder get() {
    // Resolves the count on every get, so two holders share one count only if the provider returns
    // the same instance both times.
    return provideVersionedCountHolder(incrementCount.get());
  }

  public static VersionedCountHolderFactory create(
      Provider<IncrementVersionedCount> incrementCount) {
    return new VersionedCountHolderFactory(incrementCount);
  }

  public static VersionedCountHolder provideVersionedCountHolder(
      IncrementVersionedCount incrementCount) {
    return new VersionedCountHolder(incrementCount);
  }
}
