package unnamed;

import androidx.annotation.Nullable;

/** Takes a loaded value on the main thread (PublishUtils.runAsync). */
public interface DataCallback<T> {
    void onResult(@Nullable T result);
}
