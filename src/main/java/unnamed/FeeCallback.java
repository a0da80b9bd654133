package unnamed;

/**
 * Hears the result of a fee (order) request.
 */
public interface FeeCallback<T> {
    void onResult(T result);
}
