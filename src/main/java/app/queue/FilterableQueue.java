package app.queue;

import app.flow.ConditionalSubscriber;

/**
 * A conditional subscriber that can also test an item through matches.
 */
public interface FilterableQueue<T> extends ConditionalSubscriber<T> {

  boolean matches(T item);
}
