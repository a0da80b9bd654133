package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * The host that holds a news list.
 */
public interface NewsListHost<V extends View, A> {
    /**
     * V is the refreshable list view type and A is the adapter type the host exposes.
     */
    Context getContext();

    boolean isVisibleToUser();

    V getRefreshableView();

    void setSelectedItem(NewsItem item);

    A getAdapter();

    /**
     * The two animation values are the enter and exit transitions for the started screen.
     */
    void startIntentForResult(Intent intent, int requestCode, int animEnter, int animExit);

    ListDataSource getDataSource();

    ChannelGroup getGroup();

    int getSourceType();

    String getChannelId();

    String getWordId();

    PushMeta getPushMeta();

    String getKeyword();

    String getSourceName();

    boolean isFetching();

    void setFooterView(TextView footerView);

    void setLoading(boolean enabled);

    void showTip(View anchor, String tip);

    /** An item of the list was opened: it becomes the selected one. */
    default void onItemClicked(ArticleItem item) {
        setSelectedItem(item);
    }

    /** Starts a screen with the given transitions; a requestCode of -1 wants no result. */
    default void startActivityWithTransition(Intent intent, int animEnter, int animExit, int requestCode) {
        startIntentForResult(intent, requestCode, animEnter, animExit);
    }
}
