package unnamed;

import com.wellatro.news.ui.message.presentation.ui.FeedItemData;

import java.util.List;

/**
 * A message list page (interactions or notices) as its presenter drives it.
 */
public interface MessageView {
    void setPresenter(MessagePresenter presenter);

    boolean isAlive();

    void setMessageList(List<FeedItemData> feeds, boolean canLoadmore);

    void messageLoaded();

    /** The user asked to turn notifications on. */
    void onGoNotification();
}
