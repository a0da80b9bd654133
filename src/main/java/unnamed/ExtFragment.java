/*
 * Channel pager page for "groupext4" groups. It picks a day or night layout when its view is
 * created and passes the inherited setup a top info bar with the search box and theme colour
 * turned on. The bar's background colour follows night mode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * a channelpagerfragment that displays the content of "groupext4" groups.
 */
public class ExtFragment extends ChannelPagerFragment {
    private static final String TAG = ExtFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public boolean bindGroup(ChannelGroup group) {
        // The type is matched case-insensitively, so "GroupExt4" is accepted too; a null group is
        // rejected.
        return group != null && "groupext4".equalsIgnoreCase(group.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";

        View view;
        // Night mode is read only once, here, so the layout does not change until the view is
        // created again.
        if (NightModeSettings.getInstance().isNightMode())
            view = inflater.inflate(R.layout.app_group_ext4_fragment_nt, container, false);
        else
            view = inflater.inflate(R.layout.app_group_ext4_fragment, container, false);

        TopInfoBar.TopInfoBarStyle style = new TopInfoBar.TopInfoBarStyle() {

            @Override
            public boolean isEnabled() {
                // Enabled, unlike AppListFragment's style, while the logo and profile icon stay
                // off.
                return true;
            }

            @Override
            public boolean showsLogo() {
                return false;
            }

            @Override
            public boolean showsProfileIcon() {
                return false;
            }

            @Override
            public boolean usesThemeColor() {
                return true;
            }

            @Override
            public boolean showsSearchBox() {
                return true;
            }

            @Override
            public int getBackgroundColor() {

                // Checked on every call, unlike the layout choice, so the colour follows the mode
                // in force when the bar asks for it.
                if (NightModeSettings.getInstance().isNightMode())
                    return HipuApplication.getInstance()
                            .getBaseContext().getResources()
                            .getColor(R.color.navi_bar_bg_nt);
                else
                    return HipuApplication.getInstance()
                            .getBaseContext().getResources()
                            .getColor(R.color.navi_bar_bg);
            }
        };
        initViews((LinearLayout) view, style);
        return view;
    }

}
