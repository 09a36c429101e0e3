/*
 * Conditional subscriber that adds a matches(item) predicate for testing items.
 */
package app.queue;

import io.reactivex.internal.fuseable.ConditionalSubscriber;

public interface FilterableQueue<T> extends ConditionalSubscriber<T> {

  boolean matches(T item);
}
