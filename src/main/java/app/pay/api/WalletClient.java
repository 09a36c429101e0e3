/*
 * Single-method contract: fetchStatusCode returns an asynchronous Task that yields an Integer for
 * the given appId.
 */
package app.pay.api;

import com.google.android.gms.tasks.Task;

public interface WalletClient {
    Task<Integer> fetchStatusCode(int appId);
}
