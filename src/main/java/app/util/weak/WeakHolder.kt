/*
 * Keeps its target only through a WeakReference, so it doesn't stop garbage collection.
 */
package app.util.weak

import java.lang.ref.WeakReference

class WeakHolder<T : Any>(target: T) {
  private val weakTarget: WeakReference<T> = WeakReference(target)
}
