/*
 * Narrows Callable so that call() declares no checked exception for callers.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableSupplier<T> extends Callable<T> {

  @Override
  T call();
}
