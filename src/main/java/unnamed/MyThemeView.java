/*
 * Callbacks a presenter uses to drive the my-themes tab: show subscribed channels, refresh, or
 * switch between error, empty and hidden states.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

/**
 * The my-themes tab.
 */
public interface MyThemeView {
    void showMyTheme(List<ThemeSubscribedChannel> themeSubscribedList);

    void onDataChanged();

    void showError();

    void showEmptyLayout();

    void hideError();

    void hideAllView();
}
