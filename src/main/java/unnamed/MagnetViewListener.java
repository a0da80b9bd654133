package unnamed;

import com.wellatro.news.ui.widgets.floatingview.FloatingMagnetView;

/** Told when the user taps a floating magnet view. */
public interface MagnetViewListener {
    void onMagnetClick(FloatingMagnetView view);
}
