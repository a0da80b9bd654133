package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * State of the favorites list screen that the views read: loading, item count, edit mode, the
 * search filter and whether a login tip shows.
 */
public class FavoritesViewModel {
    private final Context context;
    private final FavoritesListPresenter presenter;
    private boolean loading;
    private int count;
    private String filter;
    private int filteredCount;

    public FavoritesViewModel(Context context, FavoritesListPresenter presenter) {
        this.context = context.getApplicationContext();
        this.presenter = presenter;
    }

    /** Guests are asked to log in, so their favorites are kept with their account. */
    public boolean shouldShowLoginTip() {
        return !AccountManager2.getInstance().isLogin();
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEditing() {
        return presenter.isEditMode();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * With favorites already shown, a failed load only toasts and keeps the list (handled); with
     * none the view shows its error page.
     */
    public boolean handleError(int error) {
        if (error != 0 && count > 0) {
            ToastUtil.showToast(context.getString(com.wellatro.news.R.string.network_disconnected), false);
            return true;
        }
        return false;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    /** Set by the adapter after filtering. */
    public void setFilteredCount(int filteredCount) {
        this.filteredCount = filteredCount;
    }

    public boolean isSearchEmpty() {
        return !TextUtils.isEmpty(filter) && filteredCount == 0;
    }
}
