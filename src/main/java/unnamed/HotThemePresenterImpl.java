/*
 * Drives the theme screen's two tabs and loads each list through its own ThemeListApi call. The
 * constructor registers itself with the view, and start hands over the two tab titles. The list
 * views are attached later and may still be null when a load ends, in which case that result is
 * dropped. A loading flag per list turns away a second load until the first finishes. My themes
 * are requested again when tab 1 is selected and on each onMyResume, while onHotResume only
 * redraws.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the hot themes ("channel/hot-themes") and the user's themes ("channel/my-themes") for the
 * theme screen; the user's themes are loaded again whenever their tab is shown.
 */
public class HotThemePresenterImpl implements HotThemePresenter {
    /**
     * The order follows selectTab: index 1 is the user's themes.
     */
    private static final CharSequence[] TABS = {"\u70ed\u95e8\u4e3b\u9898", "\u6211\u7684\u4e3b\u9898"};

    private final HotThemeView view;
    private HotThemeListView hotView;
    private MyThemeView myView;
    private boolean hotLoading;
    private boolean myLoading;

    public HotThemePresenterImpl(HotThemeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setDataForTab(TABS);
    }

    @Override
    public void selectTab(int index) {
        if (index == 1) {
            loadMyThemes();
        }
    }

    @Override
    public void attachHotView(HotThemeListView hotView) {
        this.hotView = hotView;
    }

    @Override
    public void attachMyView(MyThemeView myView) {
        this.myView = myView;
    }

    @Override
    public void loadHotThemes() {
        // A call made while a load is running returns at once without a new request.
        if (hotLoading) {
            return;
        }
        hotLoading = true;
        view.showLoading();
        new ThemeListApi("channel/hot-themes", new TaskListener<ThemeListApi>() {
            @Override
            public void onAllFinish(ThemeListApi task) {
                // The flag and the indicator are cleared before the null check, so a detached view
                // never leaves loading stuck.
                hotLoading = false;
                view.hideLoading();
                if (hotView == null) {
                    return;
                }
                // No success check here: a failed call leaves themes empty, so the empty state
                // shows.
                if (task.themes.isEmpty()) {
                    hotView.showEmpty();
                } else {
                    hotView.hideEmpty();
                    hotView.setHotThemes(task.themes);
                    hotView.onDataChanged();
                }
            }
        }).dispatch();
    }

    @Override
    public void loadMyThemes() {
        if (myLoading) {
            return;
        }
        // Unlike the hot list, this list shows no loading indicator; its view is cleared instead.
        myLoading = true;
        if (myView != null) {
            myView.hideAllView();
        }
        new ThemeListApi("channel/my-themes", new TaskListener<ThemeListApi>() {
            @Override
            public void onAllFinish(ThemeListApi task) {
                myLoading = false;
                if (myView == null) {
                    return;
                }
                // A missing or failed result shows the error rather than the empty layout.
                if (task.getAPIResult() == null || !task.getAPIResult().isSuccessful()) {
                    myView.showError();
                } else if (task.themes.isEmpty()) {
                    myView.hideError();
                    myView.showEmptyLayout();
                } else {
                    myView.hideError();
                    myView.showMyTheme(task.themes);
                    myView.onDataChanged();
                }
            }
        }).dispatch();
    }

    @Override
    public void onHotResume() {
        if (hotView != null) {
            hotView.onDataChanged();
        }
    }

    @Override
    public void onMyResume() {
        loadMyThemes();
    }

    /** A theme list call; the themes are in "result". */
    static class ThemeListApi extends BaseApi {
        final List<ThemeSubscribedChannel> themes = new ArrayList<>();

        ThemeListApi(String path, TaskListener listener) {
            super(listener);
            mApiRequest = new ApiRequest(path);
            mApiName = path;
        }

        @Override
        public void parseResponseContent(JSONObject response) {
            // A null response or a missing "result" leaves themes empty.
            JSONArray array = response == null ? null : response.optJSONArray("result");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                ThemeSubscribedChannel theme = ThemeSubscribedChannel.fromJson(array.optJSONObject(i));
                if (theme != null) {
                    // A theme without a "booked" field counts as booked.
                    theme.setBooked(array.optJSONObject(i).optBoolean("booked", true));
                    themes.add(theme);
                }
            }
        }
    }
}
