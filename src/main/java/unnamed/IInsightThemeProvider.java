package unnamed;

import com.wellatro.news.ui.newslist.data.InsightThemeBean;

/**
 * A card that belongs to an Insight theme.
 */
public interface IInsightThemeProvider {
    InsightThemeBean getInsightThemeInfo();
}
