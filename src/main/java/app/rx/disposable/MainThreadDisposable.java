/*
 * Base Disposable that runs its onDispose cleanup at most once, and always on the Android main
 * thread.
 */
package app.rx.disposable;

import android.os.Looper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {
  private final AtomicBoolean disposed = new AtomicBoolean();

  @Override
  public final void dispose() {
    // compareAndSet lets only the first of any repeated or concurrent dispose calls proceed.
    // isDisposed turns true at once, even while the cleanup is still queued.
    if (disposed.compareAndSet(false, true)) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        onDispose();
      } else {
        // Off the main thread, the cleanup is posted to the main-thread scheduler, so it runs
        // later rather than before dispose returns.
        AndroidSchedulers.mainThread()
            .scheduleDirect(
                new Runnable() {
                  @Override
                  public void run() {
                    onDispose();
                  }
                });
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }

  protected abstract void onDispose();
}
