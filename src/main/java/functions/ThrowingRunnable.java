package functions;

/**
 * Represents an operation that takes no arguments, returns no result and can throw checked exceptions.
 */
public interface ThrowingRunnable {
    /**
     * Runs the operation.
     */
    void run() throws Exception;
}
