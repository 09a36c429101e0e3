package app.feedback.factory;

import com.selnolin.count.IncrementVersionedCount;

/**
 * Wraps the same IncrementVersionedCount type as IncrementCountHolderFactory, but produces a
 * VersionedCountHolder.
 */
public final class VersionedCountHolderFactory implements Df.c_2<VersionedCountHolder> {
  private final ng.a_2<IncrementVersionedCount> incrementCount;

  public VersionedCountHolderFactory(ng.a_2<IncrementVersionedCount> incrementCount) {
    this.incrementCount = incrementCount;
  }

  @Override
  public VersionedCountHolder get() {
    // The count is resolved eagerly, and each call yields a fresh holder.
    return provideVersionedCountHolder(incrementCount.get());
  }

  public static VersionedCountHolderFactory create(
      ng.a_2<IncrementVersionedCount> incrementCount) {
    return new VersionedCountHolderFactory(incrementCount);
  }

  public static VersionedCountHolder provideVersionedCountHolder(
      IncrementVersionedCount incrementCount) {
    return new VersionedCountHolder(incrementCount);
  }
}
