/*
 * Channel pager page for every group except the "groupext3" and "groupext4" types, set up through
 * the inherited initViews with a top info bar style that has every feature off. The expand button
 * that opens channel editing is shown or hidden from the current group in two places: when the
 * view is created and each time setGroup2 switches groups. After each of those steps the tab
 * highlight colour is set again from the group.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

public class AppListFragment extends ChannelPagerFragment {
    private static final String TAG = AppListFragment.class.getSimpleName();

    private View expandView;

    /**
     * One listener serves both visibility paths, so the same instance is attached again each time
     * the button is shown.
     */
    View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openChannelEdit(v);
        }
    };

    @Override
    public boolean bindGroup(ChannelGroup group) {
        // A null group is rejected, so the expand button is hidden whenever no group is current.
        return group != null && !"groupext3".equalsIgnoreCase(group.type) && !"groupext4".equalsIgnoreCase(group.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";
        View view = inflater.inflate(R.layout.app_group_common_fragment, container, false);
        // Every flag is false and the background colour is 0, so initViews gets a style with all
        // top info bar features off.
        TopInfoBar.TopInfoBarStyle style = new TopInfoBar.TopInfoBarStyle() {

            @Override
            public boolean isEnabled() {
                return false;//默认不加载topInfoBar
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
                return 0;
            }
        };
        initViews((LinearLayout) view, style);
        expandView = view.findViewById(R.id.imv_channel_expand);

        if (!bindGroup(currentGroup)) {
            expandView.setVisibility(View.GONE);
        } else {
            // Reached only for a non-null group, because bindGroup already rejects null. The
            // button shows only when showExpand is true; for example, a "groupext5" group with
            // showExpand false stays GONE.
            if (currentGroup != null && !currentGroup.showExpand) {
                expandView.setVisibility(View.GONE);
            } else {
                expandView.setVisibility(View.VISIBLE);
                expandView.setOnClickListener(expandClickListener);
            }
        }
        applyHighlightColor(currentGroup);

        return view;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void setGroup2(String id, String fromId) {
        super.setGroup2(id, fromId);
        // expandView stays null until onCreateView has run, so before then only the superclass
        // update and the colour step apply.
        if (expandView != null) {
            if (!bindGroup(currentGroup)) {
                expandView.setVisibility(View.GONE);
            } else {
                if (currentGroup != null && !currentGroup.showExpand) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setOnClickListener(expandClickListener);
                }
            }
        }
        applyHighlightColor(currentGroup);
    }

    private void applyHighlightColor(ChannelGroup currentGroup) {
        if (tabStrip != null) {
            int tabColor = getTabColor(currentGroup);
            // A result of -1 from getTabColor leaves the strip's current highlight colour in
            // place.
            if (tabColor != -1) {
                tabStrip.setHighLightTextColor(tabColor);
            }
        }
    }

}
