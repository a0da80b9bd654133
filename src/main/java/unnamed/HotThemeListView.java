/*
 * HotThemePresenterImpl calls these methods when a hot-themes load ends and again on onHotResume.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

/**
 * The hot themes tab.
 */
public interface HotThemeListView {
    void setHotThemes(List<ThemeSubscribedChannel> themeSubscribedList);

    void onDataChanged();

    void showEmpty();

    void hideEmpty();
}
