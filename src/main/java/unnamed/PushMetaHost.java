package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * A screen opened from a push, which hands out the push's metadata.
 */
public interface PushMetaHost {
    PushMeta getPushMeta();
}
