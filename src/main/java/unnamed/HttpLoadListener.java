package unnamed;

/**
 * Hears the end of an HttpLoader load: the data, or an error code.
 */
public interface HttpLoadListener {
    void onFinish(Object data);

    void onError(int code);
}
