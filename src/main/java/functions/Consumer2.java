package functions;

/**
 * Represents an operation that accepts a single argument and returns no result. It can throw checked exceptions.
 *
 * @param <T> the type of the input to the operation
 */
public interface Consumer2<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param arg the argument to use for the action
     */
    void accept(T arg) throws Exception;
}
