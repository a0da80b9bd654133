package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.PTRConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A pull-to-refresh ad as the list header shows it: a stored PTR config (image, schedule, the
 * channels it runs in) with how long it shows (ms) and the image url it was cached for.
 */
public class PtrAdInfo extends PTRConfig {
    private static final long serialVersionUID = 1L;

    /** The ad a stored config describes: every field of the config is copied. */
    public static PtrAdInfo of(PTRConfig config) {
        PtrAdInfo info = new PtrAdInfo();
        try {
            for (Class<?> c = PTRConfig.class; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(info, f.get(config));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    public int getShowDuration() {
        return getAdDuration();
    }

    /** The image the header shows: the url the cache entry was made for, else the config's image. */
    public String getUrl() {
        return !TextUtils.isEmpty(getSource()) ? getSource() : getImageUrl();
    }
}
