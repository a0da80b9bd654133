/*
 * Picks the bottom-tab view class for a ChannelInfo's tab type, names the selected and normal text
 * colour theme attributes, and joins tab keys into a style name. It also keeps per-tab dot
 * versions and the boil-point video tab's last-seen time in the "bottom_tab_dots" preferences.
 * Red-dot and plain-dot versions share that file under the prefixes "red_" and "dot_", so one key
 * holds two independent numbers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.view.ArbitraryBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ChannelBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.FollowBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.PopularBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.RebootBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ThemeBottomTabView;

import java.util.List;

/**
 * Helpers of the bottom bar: the view made for each kind of tab, the theme attributes of its text,
 * the dot versions already seen per tab, and whether the boil-point video tab has news since it
 * was last opened (once a day).
 */
public class TabColorUtil {
    private static final String KEY_BOIL_POINT_SEEN = "boil_point_video_seen";

    private static SharedPreferences prefs() {
        return AppContext.getSharedPreferences("bottom_tab_dots");
    }

    /**
     * BOIL_POINT_VIDEO gets the generic group view; any type not listed falls to default, where a
     * null or empty channel id gives an arbitrary tab instead of a channel tab.
     */
    public static BaseBottomTabView createTabView(Context context, ChannelInfo info) {
        switch (info.tabType) {
            case HOME_PAGE:
                return new PopularBottomTabView(context);
            case FOLLOW:
                return new FollowBottomTabView(context);
            case PROFILE:
                return new ProfileBottomTabView(context);
            case REBOOT:
                return new RebootBottomTabView(context);
            case THEME:
                return new ThemeBottomTabView(context);
            case BOIL_POINT_VIDEO:
                return new GroupBottomTabView(context);
            default:
                return TextUtils.isEmpty(info.channelId) ? new ArbitraryBottomTabView(context)
                        : new ChannelBottomTabView(context);
        }
    }

    public static int getSelectedTextColorAttr() {
        return R.attr.colorAccent;
    }

    public static int getNormalTextColorAttr() {
        return android.R.attr.textColorSecondary;
    }

    /** The styles of the tabs in order, e.g. "shouye_wode" ("default" for no tabs). */
    public static String getStyleName(List<ChannelInfo> tabs) {
        StringBuilder name = new StringBuilder();
        for (ChannelInfo tab : tabs) {
            // The separator is written only once something precedes it, so a single tab gives its
            // bare key with no underscore.
            if (name.length() > 0) {
                name.append('_');
            }
            name.append(tab.tabType.getValue());
        }
        return name.length() == 0 ? "default" : name.toString();
    }

    public static int getRedDotVersion(String key) {
        // A key never saved reads as version 0.
        return prefs().getInt("red_" + key, 0);
    }

    public static void saveRedDotVersion(String key, int version) {
        prefs().edit().putInt("red_" + key, version).apply();
    }

    public static int getSavedDotVersion(String key) {
        return prefs().getInt("dot_" + key, 0);
    }

    public static void saveDotVersion(String key, int version) {
        prefs().edit().putInt("dot_" + key, version).apply();
    }

    /** True until the tab was opened today. */
    public static boolean hasBoilPointVideoUpdate() {
        // A missing timestamp reads 0, the epoch, which is never today, so an update shows until
        // markBoilPointVideoSeen stores a time from today.
        return !DateUtils.isToday(prefs().getLong(KEY_BOIL_POINT_SEEN, 0));
    }

    /**
     * Only the calendar day of the given time matters to hasBoilPointVideoUpdate.
     */
    public static void markBoilPointVideoSeen(long time) {
        prefs().edit().putLong(KEY_BOIL_POINT_SEEN, time).apply();
    }
}
