/*
 * Queue whose poll() is redeclared without a checked exception, so callers need not catch.
 */
package app.queue;

public interface PollableQueue<T> extends Queue<T> {

  @Override
  T poll();
}
