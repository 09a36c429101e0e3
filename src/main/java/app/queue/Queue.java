/*
 * Minimal queue contract: offer, a poll that may throw, an emptiness check and clear.
 */
package app.queue;

public interface Queue<T> {

  boolean offer(T value);

  T poll() throws Exception;

  boolean isEmpty();

  void clear();
}
