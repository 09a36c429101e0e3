package app.queue;

import app.flow.Stream;

/**
 * Exposes a Stream of items through getQueue.
 */
public interface QueueProvider<T> {

  Stream<T> getQueue();
}
