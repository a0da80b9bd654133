package unnamed;

import javax.inject.Provider;

/** Wraps a provider so that its instance is created once and then reused (double-checked). */
public final class a34<T> implements n44<T> {
    private static final Object UNSET = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNSET;

    private a34(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> n44<T> a(Provider<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        if (delegate instanceof a34) {
            return (a34<T>) delegate;
        }
        return new a34<>(delegate);
    }
}
