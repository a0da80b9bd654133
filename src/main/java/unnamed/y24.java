package unnamed;

import dagger.MembersInjector;

/** Sets the injected fields of an already created instance (the generated *_MembersInjector classes). */
public interface y24<T> extends MembersInjector<T> {
}
