/*
 * Combines a fusable queue and a Reactive Streams Subscription in one type.
 */
package app.queue;

import org.reactivestreams.Subscription;

public interface FusionQueueSubscription<T> extends FusionQueue<T>, Subscription {
}
