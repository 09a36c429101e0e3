package app.feedback.factory;

import com.selnolin.count.IncrementVersionedCount;

/**
 * Wraps the resolved IncrementVersionedCount in a new IncrementCountHolder on every get().
 */
public final class IncrementCountHolderFactory implements Df.c_2<IncrementCountHolder> {
  private final ng.a_2<IncrementVersionedCount> incrementCount;

  public IncrementCountHolderFactory(ng.a_2<IncrementVersionedCount> incrementCount) {
    this.incrementCount = incrementCount;
  }

  @Override
  public IncrementCountHolder get() {
    // The count is resolved at construction time, unlike the chained factories, which pass
    // providers through.
    return provideIncrementCountHolder(incrementCount.get());
  }

  public static IncrementCountHolderFactory create(
      ng.a_2<IncrementVersionedCount> incrementCount) {
    return new IncrementCountHolderFactory(incrementCount);
  }

  public static IncrementCountHolder provideIncrementCountHolder(
      IncrementVersionedCount incrementCount) {
    return new IncrementCountHolder(incrementCount);
  }
}
