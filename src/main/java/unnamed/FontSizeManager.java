package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The user's font size level (0 small, 1 normal, 2 big, 3 extra big) and the text sizes that
 * follow from it. Views that show text register as {@link FontSizeListener} and are told when
 * the level changes.
 */
public final class FontSizeManager {
    private static final String PREFS_NAME = "font_size";
    private static final String KEY_LEVEL = "font_size_level";
    private static final int DEFAULT_LEVEL = 1;
    /** Title size in sp at the normal level. */
    private static final float TITLE_SIZE = 16f;
    private static final float SUMMARY_SIZE = 14f;
    private static final float[] FACTORS = {0.875f, 1f, 1.125f, 1.25f};
    private static final Map<FontSizeListener, Boolean> listeners = Collections.synchronizedMap(new WeakHashMap<FontSizeListener, Boolean>());
    private static int level = -1;

    public interface FontSizeListener {
        void onFontSizeChange();
    }

    private FontSizeManager() {
    }

    public static int getFontSizeLevel() {
        if (level < 0) {
            Context context = AppContext.getContext();
            level = context == null ? DEFAULT_LEVEL
                    : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_LEVEL, DEFAULT_LEVEL);
        }
        return level;
    }

    public static int getFontSizeIndex() { return getFontSizeLevel(); }
    public static int getFontSizeType() { return getFontSizeLevel(); }

    /** Stores the new level (out-of-range values are clamped) and tells every listener. */
    public static void setFontSize(int newLevel) {
        newLevel = Math.max(0, Math.min(FACTORS.length - 1, newLevel));
        if (newLevel == getFontSizeLevel()) {
            return;
        }
        level = newLevel;
        Context context = AppContext.getContext();
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_LEVEL, newLevel).apply();
        }
        List<FontSizeListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners.keySet());
        }
        for (FontSizeListener listener : copy) {
            listener.onFontSizeChange();
        }
    }

    /** Listeners are held weakly: a view that is gone drops out by itself. */
    public static void addListener(FontSizeListener listener) {
        if (listener != null) {
            listeners.put(listener, Boolean.TRUE);
        }
    }

    public static void register(FontSizeListener listener) { addListener(listener); }
    public static void registerListener(FontSizeListener listener) { addListener(listener); }

    public static void unregister(FontSizeListener listener) {
        listeners.remove(listener);
    }

    /** {@code size} (sp at the normal level) at the current level. */
    public static float getScaledSize(float size) {
        return size * FACTORS[getFontSizeLevel()];
    }

    public static float scale(float size) { return getScaledSize(size); }
    public static float scaleSize(float size) { return getScaledSize(size); }
    public static float scaleFontSize(float size) { return getScaledSize(size); }
    public static float scaleSp(float size) { return getScaledSize(size); }
    public static float scaleTextSize(float size) { return getScaledSize(size); }
    public static float scaledSize(float size) { return getScaledSize(size); }
    public static float toScaledSize(float size) { return getScaledSize(size); }
    public static float adjust(float size) { return getScaledSize(size); }
    public static float adjustFontSize(float size) { return getScaledSize(size); }
    public static float getScaledFontSize(float size) { return getScaledSize(size); }
    public static float getScaledTextSize(float size) { return getScaledSize(size); }
    public static float getFontSizeScale(float size) { return getScaledSize(size); }
    public static float getFontSize(float size) { return getScaledSize(size); }
    public static float f(float size) { return getScaledSize(size); }

    /** Title size in sp at the current level, rounded. */
    public static int getFontSize() { return Math.round(getTitleSize()); }

    public static float getTitleSize() { return getScaledSize(TITLE_SIZE); }
    public static float getTitleTextSize() { return getTitleSize(); }
    public static float getTextSize() { return getTitleSize(); }
    public static float getCurrentFontSize() { return getTitleSize(); }
    public static float getDefaultFontSize() { return TITLE_SIZE; }
    public static float getSummaryFontSize() { return getScaledSize(SUMMARY_SIZE); }
    public static float scaleType() { return getSummaryFontSize(); }

    /** Title size in sp at {@code fontLevel}. */
    public static float getTextSize(int fontLevel) {
        return TITLE_SIZE * FACTORS[Math.max(0, Math.min(FACTORS.length - 1, fontLevel))];
    }
}
