package maintab;

import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.BookLibraryFragment;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's main tabs: bookshelf, book store, category and mine, and which one is shown.
 */
public class MainTabConfig {

    /** One main tab: its name. */
    public static class Tab {
        public final int nameResId;

        public Tab(int nameResId) {
            this.nameResId = nameResId;
        }
    }

    public static final int tabCount = 4;

    /** The tab shown, -1 before one is. */
    public static int currentTab = -1;

    private static List<Tab> sTabs;

    public static synchronized List<Tab> getTabs() {
        if (sTabs == null) {
            sTabs = new ArrayList<Tab>();
            sTabs.add(new Tab(R.string.main_tab_bookshelf));
            sTabs.add(new Tab(R.string.main_tab_bookstore));
            sTabs.add(new Tab(R.string.main_tab_category));
            sTabs.add(new Tab(R.string.main_tab_mine));
        }
        return sTabs;
    }

    /** The page of the tab at the position. */
    public static BaseFragment createFragment(int position) {
        switch (position) {
            case 0:
                // the tab bar above (TopTabLayout) takes the place of the shelf's own top bar
                BookShelfFragment shelf = new BookShelfFragment();
                Bundle args = new Bundle();
                args.putBoolean("show_top_bar", false);
                shelf.setArguments(args);
                return shelf;
            case 1:
                return new BookLibraryFragment();
            case 2:
                return WebFragment.newInstanceWithUrl(URL.URL_BASE_PHP + "/category");
            default:
                return new MineHostFragment();
        }
    }

    /** Whether the community tip is turned off in the settings. */
    public static boolean isTipSuppressed() {
        return !ConfigMgr.getInstance().getGeneralConfig().mEnableCommunityTip;
    }
}
