/*
 * Drives a view pager with a profile's tab pages. setTabs fills the tabs and a same-length status
 * list with feed entries and picks the page to open. Each show method empties the tabs and leaves
 * a single status entry, so the pager shows one page saying why there is no feed. getItem builds a
 * feed or a status fragment from the status list, which also sets the page count.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.wellatro.news.R;
import com.wellatro.news.profile.business.presentation.BProfileFeedFragment;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a profile page: one feed page per tab, or a single page telling why there is no feed
 * (account deleted, loading failed, channel gone). Each page has a status: 0 for a feed.
 */
public class ProfileTabAdapter extends FragmentStatePagerAdapter {
    public static final int STATUS_FEED = 0;
    public static final int STATUS_ACCOUNT_DELETED = 1;
    public static final int STATUS_API_EXCEPTION = 2;
    public static final int STATUS_CHANNEL_NOT_EXIST = 3;

    private final List<FullContentNaviItem> tabs = new ArrayList<>();
    /**
     * One entry per page, parallel to tabs while feeds show; a status page has an entry but no
     * tab.
     */
    private final List<Integer> pageStatusList = new ArrayList<>();
    private ProfileUserItem user;

    public ProfileTabAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Shows the tabs of the user's profile and returns the page to open: the tab with the origin
     * id, else the linked tab index when it is valid, else the first.
     */
    public int setTabs(List<FullContentNaviItem> newTabs, boolean firstIn, boolean isCoolBoot, String originTabId,
                       ProfileUserItem item, int linkTabIndex) {
        // The old tabs and statuses are cleared first, so a status page from an earlier call
        // doesn't linger.
        tabs.clear();
        pageStatusList.clear();
        user = item;
        if (newTabs != null) {
            tabs.addAll(newTabs);
        }
        int current = -1;
        for (int i = 0; i < tabs.size(); i++) {
            pageStatusList.add(STATUS_FEED);
            // The first tab whose itemId equals originTabId wins; later matches are ignored.
            if (current < 0 && originTabId != null && originTabId.equals(tabs.get(i).itemId)) {
                current = i;
            }
        }
        if (current < 0) {
            // Otherwise the link index is used if it names a tab, else 0; with 3 tabs, a link
            // index of 5 gives 0. With no tabs the result is 0 even though there is no page.
            current = linkTabIndex >= 0 && linkTabIndex < tabs.size() ? linkTabIndex : 0;
        }
        notifyDataSetChanged();
        return current;
    }

    public List<Integer> getPageStatusList() {
        // This is the live list, not a copy; the next setTabs or show call changes what the caller
        // holds.
        return pageStatusList;
    }

    private void showStatus(int status) {
        tabs.clear();
        pageStatusList.clear();
        pageStatusList.add(status);
        notifyDataSetChanged();
    }

    public void showAccountDeleted() {
        showStatus(STATUS_ACCOUNT_DELETED);
    }

    public void showApiException() {
        showStatus(STATUS_API_EXCEPTION);
    }

    public void showChannelNotExist() {
        showStatus(STATUS_CHANNEL_NOT_EXIST);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        int status = pageStatusList.get(position);
        if (status != STATUS_FEED) {
            return StatusFragment.newInstance(status);
        }
        FullContentNaviItem tab = tabs.get(position);
        // A known user's utk overrides the tab's own profileId; with no user, the page is neither
        // the viewer's own nor a we-media tab.
        String profileId = user != null ? user.getUtk() : tab.profileId;
        boolean isMyProfile = user != null && user.isSelf;
        boolean isBTab = user != null && user.isWemediaUser();
        return BProfileFeedFragment.newInstance(profileId, tab.tab, isMyProfile, isBTab, tab.actionId, tab.itemId);
    }

    @Override
    public int getCount() {
        return pageStatusList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so after notifyDataSetChanged the pager drops its
        // fragments and asks getItem again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Status pages have no tab, so they get no title.
        return position < tabs.size() ? tabs.get(position).title : null;
    }

    /** A page that only tells why the profile shows no feed. */
    public static class StatusFragment extends Fragment {
        private static final String KEY_STATUS = "status";

        public static StatusFragment newInstance(int status) {
            StatusFragment fragment = new StatusFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_STATUS, status);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            // Missing arguments, and any status other than deleted or channel-gone, show the API
            // exception text.
            int status = getArguments() == null ? STATUS_API_EXCEPTION : getArguments().getInt(KEY_STATUS);
            text.setText(status == STATUS_ACCOUNT_DELETED ? R.string.profile_account_deleted
                    : status == STATUS_CHANNEL_NOT_EXIST ? R.string.profile_channel_not_exist
                    : R.string.profile_api_exception);
            return text;
        }
    }
}
