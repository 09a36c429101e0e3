package functions;

/**
 * Represents an operation that accepts two arguments and returns no result. It can throw checked exceptions.
 *
 * @param <T1> the type of the first argument
 * @param <T2> the type of the second argument
 */
public interface ThrowingBiConsumer<T1, T2> {

    /**
     * Performs this operation on the given arguments.
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
