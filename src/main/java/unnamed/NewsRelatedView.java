package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.List;

/**
 * The news page as its related-news presenter sees it: alive or not, the presenter it shows, the
 * related groups to show and scripts to run in its web content.
 */
public interface NewsRelatedView extends BaseView {
    boolean isAlive();

    void setPresenter(NewsRelatedContract.Presenter presenter);

    void updateRelated(List<ListItem<Card>> relatedNews);

    void loadJs(String jsStr);
}
