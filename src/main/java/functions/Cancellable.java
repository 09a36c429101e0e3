/*
 * Declares a single cancel operation that may throw any checked exception.
 */
package functions;

public interface Cancellable {

    void cancel() throws Exception;
}
