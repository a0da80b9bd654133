/*
 * Channel pager page for "groupext3" groups other than the movie group. The origin group id, read
 * from the arguments in onCreate, picks a movie or common layout and the top info bar background.
 * That background is a fixed colour for the movie group and follows night mode otherwise.
 * bindGroup rejects every group while the origin is the movie group.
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
 * a channelpagerfragment that displays the content of "groupext3" groups
 */
public class GroupFragment extends ChannelPagerFragment {
    private static final String TAG = GroupFragment.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate, or this throws a NullPointerException. A missing
        // "f" entry leaves groupFromId null, and since MOVIE_GROUP_ID.equalsIgnoreCase(null) is
        // false, that takes the common path below.
        groupFromId = getArguments().getString("f");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";
        View view;

        if (ChannelGroup.MOVIE_GROUP_ID.equalsIgnoreCase(groupFromId))
            view = inflater.inflate(R.layout.app_group_ext3_fragment_movie, container, false);
        else {
            view = inflater.inflate(R.layout.app_group_ext3_fragment_common, container, false);
        }

        TopInfoBar.TopInfoBarStyle style = new TopInfoBar.TopInfoBarStyle() {

            @Override
            public boolean isEnabled() {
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
                return false;
            }

            @Override
            public boolean showsSearchBox() {
                return false;
            }

            @Override
            public int getBackgroundColor() {
                if (ChannelGroup.MOVIE_GROUP_ID.equalsIgnoreCase(groupFromId)) {
                    // The movie layout always gets app_group_bg_nt, even in day mode.
                    return getResources().getColor(R.color.app_group_bg_nt);
                } else {
                    if (NightModeSettings.getInstance().isNightMode())
                        return HipuApplication.getInstance()
                                .getBaseContext().getResources()
                                .getColor(R.color.navi_bar_bg_nt);
                    else
                        return HipuApplication.getInstance()
                                .getBaseContext().getResources()
                                .getColor(R.color.navi_bar_bg);
                }
            }
        };
        initViews((LinearLayout) view, style);
        return view;
    }

    @Override
    public boolean bindGroup(ChannelGroup group) {
        // Beyond a non-null group, three conditions must hold: the origin is not the movie group,
        // the group itself is not the movie group, and its type is groupext3. For example, a
        // groupext3 group opened from the movie group is rejected.
        return group != null && !ChannelGroup.MOVIE_GROUP_ID.equalsIgnoreCase(groupFromId) && !ChannelGroup.MOVIE_GROUP_ID.equalsIgnoreCase(group.groupId) && "groupext3".equalsIgnoreCase(group.type);
    }

}
