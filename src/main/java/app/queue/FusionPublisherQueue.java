/*
 * Joins FusionQueue with Disposable so a fusable queue can also be disposed.
 */
package app.queue;

import io.reactivex.disposables.Disposable;

public interface FusionPublisherQueue<T> extends FusionQueue<T>, Disposable {
}
