package unnamed;

/**
 * Drives the theme screen: the tabs, the hot theme list and the user's themes.
 */
public interface HotThemePresenter {
    void start();

    void selectTab(int index);

    void attachHotView(HotThemeListView view);

    void attachMyView(MyThemeView view);

    void loadHotThemes();

    void loadMyThemes();

    void onHotResume();

    void onMyResume();
}
