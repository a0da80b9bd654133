package unnamed;

/**
 * Request of the use cases that count a list's users up or down or tell it about a change; it
 * carries nothing, the use case itself knows its repository.
 */
public class RefCountParams {
    public static RefCountParams create() {
        return new RefCountParams();
    }

    public static RefCountParams build() {
        return create();
    }

    public static RefCountParams obtain() {
        return create();
    }

    public static RefCountParams empty() {
        return create();
    }

    public static RefCountParams defaultParams() {
        return create();
    }
}
