package functions;

/**
 * Represents a predicate (boolean-valued function) of two arguments. It can throw exceptions.
 */
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param t1 The first argument of the predicate
     * @param t2 The second argument of the predicate
     * @return {@code true} if the input arguments match the predicate, otherwise {@code false}
     */
    boolean test(T1 t1, T2 t2) throws Exception;
}
