/*
 * Contract for objects that expose their items as a Flow publisher.
 */
package app.queue;

import app.flow.Flow;

public interface FlowSource<T> {

  Flow<T> getPublisher();
}
