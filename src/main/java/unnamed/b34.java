package unnamed;

import dagger.internal.Factory;

/** A provider that builds its instance from other providers (the generated *_Factory classes). */
public interface b34<T> extends n44<T>, Factory<T> {
}
