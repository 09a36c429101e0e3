/*
 * Completes the TaskCompletionSource of a fetchStatusCode call from the service's integer reply.
 * Every other callback keeps the throwing behaviour it inherits.
 */
package app.pay.internal;

import com.google.android.gms.common.api.Status;

import remote.TaskUtil;

import tasks.TaskCompletionSource;

final class StatusCallback extends UnsupportedPayServiceCallbacks {
    final TaskCompletionSource completer;

    StatusCallback(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final void onIntResult(Status status, int i) {
        // Example: value 1 is reported as 2. Value 3 becomes a null result with Status.E only when
        // status.t() holds; otherwise 3, like any other value, passes on with its own status.
        if (status.t() && i == 3) {
            TaskUtil.setResultOrApiException(Status.E, (Object) null, this.completer);
        } else if (i == 1) {
            TaskUtil.setResultOrApiException(status, 2, this.completer);
        } else {
            TaskUtil.setResultOrApiException(status, i, this.completer);
        }
    }
}
