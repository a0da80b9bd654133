package unnamed;

import javax.inject.Provider;

/** Hands out an instance of T on each get(); the dependency provider the generated injection code passes around. */
public interface n44<T> extends Provider<T> {
}
