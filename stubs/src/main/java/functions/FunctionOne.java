package functions;

/** Stand-in: a function of one argument. */
public interface FunctionOne<T, R> {
    R invoke(T value);
}
