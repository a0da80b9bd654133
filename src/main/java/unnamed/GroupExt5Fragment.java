/*
 * Channel pager page for "groupext5" groups, using a layout without a title, a top info bar that
 * uses the theme colour, and white highlighted tab text. A tap on the toolbar calls goBack on the
 * hosting context when that context implements GroupExt5Listener. The listener is picked up in
 * onAttach and dropped in onDetach.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.TopInfoBar;

/**
 * a channelpagerfragment that displays the content of "groupext5" groups
 *
 */
public class GroupExt5Fragment extends ChannelPagerFragment {
    private static final String TAG = GroupExt5Fragment.class.getSimpleName();

    private Toolbar toolbar;
    GroupExt5Listener listener = null;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public boolean bindGroup(ChannelGroup group) {
        return group != null && "groupext5".equalsIgnoreCase(group.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiPage = "uiNaviChn";
        View view;

        // One layout serves both day and night, unlike ExtFragment.
        view = inflater.inflate(R.layout.app_group_without_title_fragment, container, false);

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
                return true;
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


        // The layout must contain R.id.toolbar; otherwise setOnClickListener below throws a
        // NullPointerException.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.goBack();
            }
        });

        applyHighlightColor(currentGroup);
        return view;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * Unlike AppListFragment's version, the colour does not depend on the group: it is always
     * text_white, and nothing happens while tabStrip is null.
     */
    private void applyHighlightColor(ChannelGroup currentGroup) {
        if (tabStrip != null) {
            int tabColor = getResources().getColor(R.color.text_white);
            tabStrip.setHighLightTextColor(tabColor);
        }
    }

    @Override
    public void onAttach(Context context) {
        // A host that does not implement GroupExt5Listener leaves listener null, and toolbar taps
        // then do nothing.
        if (context instanceof GroupExt5Listener) {
            listener = (GroupExt5Listener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the detached host.
        listener = null;
        super.onDetach();
    }

    public interface GroupExt5Listener {
        void goBack();
    }
}
