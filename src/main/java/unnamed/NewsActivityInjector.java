package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

/**
 * Gives the news page the presenter of its related list.
 */
public final class NewsActivityInjector {

  public static void injectPresenter(NewsActivity instance, NewsRelatedContract.Presenter presenter) {
    instance.mRelatedPresenter = presenter;
  }
}
