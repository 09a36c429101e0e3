/*
 * Dagger factory that resolves an IncrementVersionedCount and wraps it in a new
 * IncrementCountHolder on each get call.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.count.IncrementVersionedCount;

public final class IncrementCountHolderFactory implements Factory<IncrementCountHolder> {
  private final Provider<IncrementVersionedCount> incrementCount;

  public IncrementCountHolderFactory(Provider<IncrementVersionedCount> incrementCount) {
    this.incrementCount = incrementCount;
  }

  @Override
  public IncrementCountHolder get() {
    // A fresh holder is built on every call around whatever instance the provider returns then, so
    // whether holders share a count depends on how that provider is scoped.
    return provideIncrementCountHolder(incrementCount.get());
  }

  public static IncrementCountHolderFactory create(
      Provider<IncrementVersionedCount> incrementCount) {
    return new IncrementCountHolderFactory(incrementCount);
  }

  public static IncrementCountHolder provideIncrementCountHolder(
      IncrementVersionedCount incrementCount) {
    return new IncrementCountHolder(incrementCount);
  }
}
