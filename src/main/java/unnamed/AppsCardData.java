package unnamed;

import java.util.ArrayList;

/**
 * A news-list card of recommended apps shown side by side; its title heads the row.
 */
public class AppsCardData extends NewsItem {
    private static final long serialVersionUID = 1L;

    public ArrayList<AppRecommendItem> apps = new ArrayList<>();

    public ArrayList<AppRecommendItem> getApps() {
        return apps;
    }
}
