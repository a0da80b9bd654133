package unnamed;

import android.content.Context;

/**
 * The theme screen with its two tabs (hot themes, my themes) as the presenter drives it.
 */
public interface HotThemeView {
    void setPresenter(HotThemePresenter presenter);

    Context getContext();

    void setDataForTab(CharSequence[] array);

    void showLoading();

    void hideLoading();
}
