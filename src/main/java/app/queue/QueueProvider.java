package app.queue;

import io.reactivex.Observable;

/**
 * Exposes an Observable of items through getQueue.
 */
public interface QueueProvider<T> {

  Observable<T> getQueue();
}
