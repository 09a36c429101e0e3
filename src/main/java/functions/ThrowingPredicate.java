package functions;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 * @param <T> the type of the argument to the function
 */
public interface ThrowingPredicate<T> {

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
     */
    boolean test(T t) throws Exception;
}
