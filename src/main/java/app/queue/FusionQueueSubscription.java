package app.queue;

import app.subscription.Subscription;

/**
 * A fusion-capable queue that also acts as a subscription.
 */
public interface FusionQueueSubscription<T> extends FusionQueue<T>, Subscription {
}
