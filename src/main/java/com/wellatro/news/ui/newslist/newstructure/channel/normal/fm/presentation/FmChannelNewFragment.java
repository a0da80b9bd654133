/*
 * Hosts a scrollable tab bar over a ViewPager. The first page is an FmChannelFragment for the
 * channel passed in through getInstance, and each later page is an XimaAlbumListFragment for one
 * category from the JSON list in titles. Arguments are read in onCreate and the category JSON is
 * parsed in onCreateView; only after that does initViews build every page and tab, so this order
 * must hold. Tab styling is driven by a selected/unselected tag on each tab, and the night-mode
 * receiver registered in onAttach and removed in onDetach reapplies it. When shown after being
 * opened through getInstance, the fragment reports a visit and may start the first entry fetched
 * by XimaHistoryRemoteDataSource through XimaPlayerHelper.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media.R;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaFmActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.XimaAlbumListFragment;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.data.XimaHistoryRemoteDataSource;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.MediaPlayEvent;
import unnamed.MediaReportFactory;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.ThemeManager;

public class FmChannelNewFragment extends HipuBaseFragment {
    /**
     * Holds the id that getInstance stored under the channelId key. It is used as a fromId, both
     * for ChannelManager lookups and for the first tab's channel.
     */
    private String channelFromId;
    private String channelName;
    /**
     * The first-tab fragment, kept so that clickRefreshCurrentNewsList can reach its presenter. It
     * is null until createFragment(0) runs.
     */
    private FmChannelFragment fmChannelFragment;
    private FmFragmentAdapter fmFragmentAdapter;
    private JSONArray jsonArray;
    private BroadcastReceiver mNightmodeReceiver;
    private View searchIcon;
    private String sourceFrom;
    private FmTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab tags compared by changeTabClick. Only a tag equal to TAG_SELECT gets the selected style,
     * so an untagged tab is styled as unselected.
     */
    private String TAG_SELECT = "selected";
    private String TAG_UN_SELECT = "un_select";
    /**
     * Holds one page per tab title. It is filled once in initViews and handed to the adapter in
     * the same order as the titles.
     */
    private List<Fragment> fmChannelFragments = new ArrayList();
    /**
     * A JSON array of objects with id and name keys, parsed into jsonArray in onCreateView. Object
     * i feeds tab i + 1, because tab 0 is the channel page.
     */
    private String titles = "[\n    {\n      \"id\": \"3\",\n      \"name\": \"有声书\"\n    },\n    {\n      \"id\": \"1\",\n      \"name\": \"资讯\"\n    },\n    {\n      \"id\": \"12\",\n      \"name\": \"相声评书\"\n    },\n    {\n      \"id\": \"9\",\n      \"name\": \"历史\"\n    },\n    {\n      \"id\": \"8\",\n      \"name\": \"商业财经\"\n    },\n    {\n      \"id\": \"4\",\n      \"name\": \"娱乐\"\n    },\n    {\n      \"id\": \"28\",\n      \"name\": \"脱口秀\"\n    }\n    ,\n    {\n      \"id\": \"2\",\n      \"name\": \"音乐\"\n    },\n    {\n      \"id\": \"15\",\n      \"name\": \"广播剧\"\n    },\n    {\n      \"id\": \"6\",\n      \"name\": \"儿童\"\n    }\n    ,\n    {\n      \"id\": \"7\",\n      \"name\": \"健康养生\"\n    }\n]\n";

    /**
     * Restyles one tab from its tag alone. A selected tab gets 20sp bold text and any other tab
     * 16sp normal text, each with a day or night color chosen by ThemeManager.systemBrightness().
     * The caller must set the tag first, and the indicator icon is handled by the tab listener,
     * not here. Tabs without a custom view are skipped.
     */
    private void changeTabClick(TabLayout.Tab tab) {
        boolean isNightMode = ThemeManager.getInstance().systemBrightness();
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView titleText = (TextView) view.findViewById(R.id.text);
        if (this.TAG_SELECT.equals(tab.getTag())) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            titleText.setTextColor(getResources().getColor(isNightMode ? 2131100727 : 2131100726));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            return;
        }
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleText.setTextColor(getResources().getColor(isNightMode ? 2131100672 : 2131100667));
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Builds the page for one tab position. Position 0 becomes an FmChannelFragment whose Channel
     * carries this fragment's name and fromId. The channel id is copied from ChannelManager only
     * when a channel with that fromId is found. The page is placed at BOTTOM_TAB in group g181 and
     * carries this fragment's sourceFrom.
     */
    private Fragment createFragment(int position) {
        if (position == 0) {
            Channel channel = new Channel();
            channel.name = this.channelName;
            channel.fromId = this.channelFromId;
            Channel historyChannel = ChannelManager.getInstance().findChannelByFromId(this.channelFromId);
            if (historyChannel != null) {
                channel.id = historyChannel.id;
            }
            this.fmChannelFragment = FmChannelFragment.newInstance(ChannelData.newBuilder().channel(channel).location(ChannelData.Location.BOTTOM_TAB).groupFromId("g181").groupId("g181").sourceType(1).sourceFrom(this.sourceFrom).build());
            return this.fmChannelFragment;
        }
        // the first tab is the channel itself, the rest map onto the category list
        int categoryIndex = position - 1;
        // Every later position becomes an album list page for category position - 1; for example,
        // position 3 reads jsonArray index 2. If the JSON failed to parse, the bundle holds only
        // the refresh flag and no category.
        Bundle bundle = new Bundle();
        bundle.putBoolean("category_need_refresh", true);
        JSONArray categories = this.jsonArray;
        if (categories != null) {
            JSONObject temp = categories.optJSONObject(categoryIndex);
            bundle.putInt("page_type", XimaRouterActivity.PageType.ALBUM_LIST.ordinal());
            bundle.putString("category_id", temp.optString("id"));
            bundle.putString("category_name", temp.optString("name"));
            bundle.putSerializable("media_report_element", MediaReportFactory.create(null, null));
        }
        return XimaAlbumListFragment.newInstance(bundle);
    }

    /**
     * Stores the channel id, the name and the fixed source BottomIcon as arguments, which onCreate
     * reads back. The BottomIcon source is what enables the report and playback steps in
     * onVisibleToUser.
     */
    public static FmChannelNewFragment getInstance(ChannelInfo channel) {
        FmChannelNewFragment fragment = new FmChannelNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channel.id);
        bundle.putString("name", channel.name);
        bundle.putString("sourcefrom", "BottomIcon");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initTabLayout(List<String> tabTitles) {
        // Mode 0 is TabLayout.MODE_SCROLLABLE, so the tab row scrolls when the titles do not fit.
        this.tabLayout.setTabMode(0);
        // setupWithViewPager creates the tabs from the pager's adapter. initViews sets that
        // adapter before calling here, so getTabAt below has tabs to return.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Selection moves the tag and the indicator icon between tabs, then restyles the text
        // through changeTabClick. Reselecting a tab does nothing.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((ImageView) tab.getCustomView().findViewById(2131365600)).setBackgroundResource(2131233647);
                    tab.setTag(FmChannelNewFragment.this.TAG_SELECT);
                    FmChannelNewFragment.this.changeTabClick(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((ImageView) tab.getCustomView().findViewById(2131365600)).setBackgroundResource(0);
                    tab.setTag(FmChannelNewFragment.this.TAG_UN_SELECT);
                    FmChannelNewFragment.this.changeTabClick(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int size = tabTitles.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets a freshly inflated layout, but only the inner view found by id
                // becomes the custom view. That is why changeTabClick and the listener search for
                // the text and icon inside that inner view.
                View tabView = LayoutInflater.from(getContext()).inflate(2131559325, this.tabLayout, false);
                View select_view = tabView.findViewById(2131364135);
                TextView textView = (TextView) select_view.findViewById(R.id.text);
                textView.setText(tabTitles.get(i));
                boolean isNightMode = ThemeManager.getInstance().systemBrightness();
                ImageView titleIconView = (ImageView) select_view.findViewById(2131365600);
                // Tab 0 is already the current page before the listener exists, so its selected
                // tag, icon and style are applied here directly, matching what onTabSelected would
                // set.
                if (i == 0) {
                    tab.setTag(this.TAG_SELECT);
                    textView.setTextColor(getResources().getColor(isNightMode ? 2131100727 : 2131100726));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                    titleIconView.setBackgroundResource(2131233647);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    titleIconView.setBackgroundResource(0);
                    textView.setTextColor(getResources().getColor(isNightMode ? 2131100672 : 2131100667));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                tab.setCustomView(select_view);
            } else {
                // A missing tab ends the loop, which leaves that tab and every later tab with the
                // default tab view and no tag.
                return;
            }
        }
    }

    private void initViews(View root) {
        // Gives the header view a top padding equal to the status bar height. The left, right and
        // bottom padding are copied from the root, not from the header itself.
        root.findViewById(2131363386).setPadding(root.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(), root.getPaddingRight(), root.getPaddingBottom());
        this.tabLayout = (FmTabLayout) root.findViewById(2131363401);
        this.viewPager = (ViewPager) root.findViewById(2131363403);
        this.searchIcon = root.findViewById(2131365284);
        this.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A channel that is not found has no id, so the search falls back to the stored
                // fromId.
                try {
                    Channel channel = ChannelManager.getInstance().findChannelByFromId(FmChannelNewFragment.this.channelFromId);
                    String channelId = channel != null ? channel.id : null;
                    new ReportEvent.Builder(1401).setPosition(203).setChannelFromId(FmChannelNewFragment.this.channelFromId).setChannelId(channelId).setUserId(ChannelState.getInstance().userId).setDeviceId(ChannelState.getInstance().deviceId).report();
                    SearchChannelActivity.launchSearchActivity(FmChannelNewFragment.this.getContext(), null, "", StringUtil.isEmpty(channelId) ? FmChannelNewFragment.this.channelFromId : channelId, ResourceUtils.getString(2131822405), false, 1, 1);
                } catch (Exception e) {
                }
            }
        });
        // The string array resource alone sets the number of pages. It has to stay in step with
        // the JSON category list, with one entry more for the channel page.
        List<String> tabTitles = Arrays.asList(getResources().getStringArray(2130903041));
        this.fmFragmentAdapter = new FmFragmentAdapter(getChildFragmentManager());
        // Pages are created in title order, so position i in fmChannelFragments matches title i in
        // the adapter.
        for (int i = 0; i < tabTitles.size(); i++) {
            this.fmChannelFragments.add(createFragment(i));
        }
        this.fmFragmentAdapter.setData(tabTitles, this.fmChannelFragments);
        this.viewPager.setAdapter(this.fmFragmentAdapter);
        // Starting on page 0 pairs with initTabLayout styling tab 0 as selected.
        this.viewPager.setCurrentItem(0);
        initTabLayout(tabTitles);
    }

    /**
     * Refreshes only the first-tab channel page, and does nothing before that page exists or while
     * it has no presenter. A BaseChannelPresenter that reports isEmpty() refetches through
     * sendRequestWhenReFetch instead of clickRefresh. Any other presenter type always gets
     * clickRefresh.
     */
    public void clickRefreshCurrentNewsList() {
        FmChannelFragment fmChannelFragment = this.fmChannelFragment;
        if (fmChannelFragment != null) {
            IRefreshPagePresenter fmPresenter = fmChannelFragment.presenter();
            if (fmPresenter != null) {
                if (fmPresenter instanceof BaseChannelPresenter) {
                    BaseChannelPresenter baseChannelPresenter = (BaseChannelPresenter) fmPresenter;
                    if (baseChannelPresenter.isEmpty()) {
                        baseChannelPresenter.sendRequestWhenReFetch();
                    } else {
                        fmPresenter.clickRefresh();
                    }
                } else {
                    fmPresenter.clickRefresh();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver is kept so that onDetach can unregister the same instance. Each broadcast
        // restyles every tab for the current theme.
        this.mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                FmChannelNewFragment.this.onNightModeChanged();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value stored as channelId is kept as channelFromId. All three fields stay null
            // when the fragment has no arguments.
            this.channelFromId = getArguments().getString("channelId");
            this.channelName = getArguments().getString("name");
            this.sourceFrom = getArguments().getString("sourcefrom");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflateView(inflater, container, 2131559324);
        // The category JSON is parsed before initViews because createFragment reads jsonArray
        // while building the pages. A parse error leaves jsonArray null and is only printed.
        try {
            this.jsonArray = new JSONArray(this.titles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver from onAttach, so registration stays paired with the attach and
        // detach cycle.
        ReceiverRegistrar.unregister(getContext(), this.mNightmodeReceiver);
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Acts only when the top activity in ActivityStack is NavibarHomeActivity, and then calls
        // canShirk(false) on its audio player entry.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) topActivity).ximaAudioPlayerEntry.canShirk(false);
        }
    }

    /**
     * Reapplies changeTabClick to every existing tab so the text colors follow the new brightness
     * setting. The stored tags decide which style each tab keeps.
     */
    public void onNightModeChanged() {
        int count = this.tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                changeTabClick(tab);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibleToUser() {
        boolean isAudioPlayEntrExtend;
        super.onVisibleToUser();
        // Runs only for fragments created by getInstance, which always stores BottomIcon. Other
        // fragments just get the base behavior.
        if ("BottomIcon".equals(this.sourceFrom)) {
            new ReportEvent.Builder(2301).setPosition(6048).report();
            // The flag is true when the top activity is neither NavibarHomeActivity nor
            // XimaFmActivity. Otherwise it is the negation of that activity's
            // ximaAudioPlayerEntry.isExtend().
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity instanceof NavibarHomeActivity) {
                isAudioPlayEntrExtend = !((NavibarHomeActivity) topActivity).ximaAudioPlayerEntry.isExtend();
            } else {
                isAudioPlayEntrExtend = true;
            }
            if (topActivity instanceof XimaFmActivity) {
                isAudioPlayEntrExtend = !((XimaFmActivity) topActivity).ximaAudioPlayerEntry.isExtend();
            }
            // History playback starts only when the flag is true and XimaPlayerHelper reports that
            // nothing is playing. Otherwise a MediaPlayEvent is posted after a 1000 ms delay.
            if (isAudioPlayEntrExtend && !XimaPlayerHelper.getInstance().isPlaying()) {
                new XimaHistoryRemoteDataSource().fetchFromServer(null).subscribe(new Consumer<List<XiMaHistoryBean>>() {
                    @Override
                    public void accept(List<XiMaHistoryBean> data) throws Exception {
                        // Only the first history entry is used, and an empty or null list changes
                        // nothing. After starting that track, the code posts a MediaPlayEvent and,
                        // when hosted by NavibarHomeActivity, sets its needAudioPause flag.
                        if (data != null && data.size() > 0) {
                            XiMaHistoryBean xiMaHistoryBean = data.get(0);
                            XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(null, false, xiMaHistoryBean.getAlbumId(), xiMaHistoryBean.isPaid(), xiMaHistoryBean.getTrackId(), xiMaHistoryBean.getTrackOrderNumber(), 1, xiMaHistoryBean.getDocId(), "album", null, MediaReportElement.newInstance());
                            EventBus.getDefault().post(new MediaPlayEvent());
                            if (FmChannelNewFragment.this.getActivity() instanceof NavibarHomeActivity) {
                                ((NavibarHomeActivity) FmChannelNewFragment.this.getActivity()).needAudioPause = true;
                            }
                        }
                    }
                });
            } else {
                // new Handler() binds to the looper of the calling thread, so the delayed event is
                // posted on the same thread that ran onVisibleToUser.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MediaPlayEvent());
                    }
                }, 1000);
            }
        }
    }

    /**
     * Returns true. initViews adds the status bar height as top padding to the header, so the
     * content starts below the status bar.
     */
    @Override
    public boolean needTranslucentBar() {
        return true;
    }
}
