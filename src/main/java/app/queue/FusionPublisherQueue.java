package app.queue;

import app.rx.Disposable;

/**
 * A fusion-capable queue that can also be disposed.
 */
public interface FusionPublisherQueue<T> extends FusionQueue<T>, Disposable {
}
