package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * The name a bottom tab is logged under: its key ("shouye", "wode"...).
 */
public class TabReportHelper {

    public static String getReportName(BottomTabType type) {
        return type == null ? "" : type.getValue();
    }
}
