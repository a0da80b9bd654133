package unnamed;

import androidx.annotation.Nullable;

/** Loads a value off the main thread (PublishUtils.runAsync). */
public interface DataLoader<T> {
    @Nullable
    T load();
}
