/*
 * Runs the book library screen: a search bar, an app bar and a horizontally paged set of channels,
 * with each page's fragment managed by a ChannelPagerAdapter. onCreateView finds the views, builds
 * the adapter from the "channel_my" list held by ChannelDataManager, and hands this fragment to
 * listener objects, which read and write its state through the static accessors. Start, resume,
 * pause, stop, back presses and the handler are passed on to the adapter's primary fragment
 * whenever one exists. Channel-list changes come from an activity result or from arguments read in
 * onStart, and are applied by posting a ChannelListUpdater to the handler.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelDataManager;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.FragmentClient;
import com.torbedor.iReader.ui.presenter.BookLibraryPresenter;
import com.torbedor.iReader.ui.view.CustomNestedScrollView;
import com.torbedor.iReader.ui.view.InterceptScrollViewPager;
import com.torbedor.iReader.ui.view.LibraryFrameLayout;
import com.torbedor.iReader.ui.view.booklibrary.SlidingCenterTabStrip;
import com.torbedor.iReader.ui.view.widget.ILibraryTabLinkageItem;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import unnamed.AudioEntryUtil;
import unnamed.BookLibraryLog;

@NBSInstrumented
public class BookLibraryFragment extends BaseFragment<BookLibraryPresenter> {

    public static final long ANIMATION_DURATION = 500L;
    /**
     * Trace unit for the tracing instrumentation that brackets onCreate, onCreateView, onStart and
     * onResume below.
     */
    public NBSTraceUnit _nbs_trace;
    public ViewGroup mSearchInputContainer;
    public ImageView mMoreChannelButton;
    public Drawable mMoreChannelDrawable;
    public ImageView mShadeImage;
    /**
     * Written only by applyTopBarOffset with its dy argument and returned by getSelectedIndex, so
     * it holds the last top-bar offset, not the pager position.
     */
    public int mSelectedIndex;
    /**
     * Starts false and is only read or written through the static isNeedRefresh and setNeedRefresh
     * accessors.
     */
    public boolean mNeedRefresh;
    /**
     * Starts true; like mNeedRefresh it is changed only through the static accessors.
     */
    public boolean mAnimateRefresh;
    /**
     * True when updateSearchHint took the hint from APP.mSearchKeys, false when it fell back to
     * the default hint string.
     */
    public boolean mHasSearchKeys;
    public ChannelPagerAdapter mChannelAdapter;
    /**
     * Pixel offset handed to the view pager in onCreateView and read by listeners through
     * getChannelOffset.
     */
    public int mChannelOffset;
    /**
     * Scaled touch slop in pixels for the current device, read by listeners through getTouchSlop.
     */
    public float mTouchSlop;
    public TextView mSearchInput;
    public TextView mCateTitle;
    public LinearLayout mAppBar;
    public RelativeLayout mContentContainer;
    public LibraryFrameLayout mMainContent;
    public InterceptScrollViewPager mChannelViewPager;
    public SlidingCenterTabStrip mChannelTitle;
    public CustomNestedScrollView mCustomNestedScrollView;
    public PlayTrendsView mAudioPlayEntry;
    /**
     * First ILibraryTabLinkageItem found in the inflated view tree; null if the layout has none.
     */
    public ILibraryTabLinkageItem mILibraryTabLinkageItem;
    /**
     * When true, scrollToTop reloads the web page instead of animating it back to the top.
     */
    public boolean mIsTabScrolled;

    /**
     * The presenter is created here with a back-reference, so it exists before any lifecycle
     * callback runs.
     */
    public BookLibraryFragment() {
        mSelectedIndex = 0;
        mNeedRefresh = false;
        mAnimateRefresh = true;
        mHasSearchKeys = false;
        setPresenter(new BookLibraryPresenter(this));
    }

    // Accessors used by the listener classes of this package.
    public static InterceptScrollViewPager getChannelViewPager(BookLibraryFragment fragment) {
        return fragment.mChannelViewPager;
    }

    public static SlidingCenterTabStrip getChannelTitle(BookLibraryFragment fragment) {
        return fragment.mChannelTitle;
    }

    public static boolean isNeedRefresh(BookLibraryFragment fragment) {
        return fragment.mNeedRefresh;
    }

    public static boolean hasSearchKeys(BookLibraryFragment fragment) {
        return fragment.mHasSearchKeys;
    }

    public static TextView getSearchInput(BookLibraryFragment fragment) {
        return fragment.mSearchInput;
    }

    public static ChannelPagerAdapter getChannelAdapter(BookLibraryFragment fragment) {
        return fragment.mChannelAdapter;
    }

    public static ILibraryTabLinkageItem getLinkageItem(BookLibraryFragment fragment) {
        return fragment.mILibraryTabLinkageItem;
    }

    public static LibraryFrameLayout getMainContent(BookLibraryFragment fragment) {
        return fragment.mMainContent;
    }

    public static boolean isAnimateRefresh(BookLibraryFragment fragment) {
        return fragment.mAnimateRefresh;
    }

    public static int getChannelOffset(BookLibraryFragment fragment) {
        return fragment.mChannelOffset;
    }

    public static float getTouchSlop(BookLibraryFragment fragment) {
        return fragment.mTouchSlop;
    }

    public static void checkChannelFragment(BookLibraryFragment fragment, int channel_index) {
        fragment.checkChannelFragment(channel_index);
    }

    public static void applyTopBarOffset(BookLibraryFragment fragment, int dy) {
        fragment.applyTopBarOffset(dy);
    }

    /**
     * Each setter returns the value it stored, so a caller can use the call inside an expression.
     */
    public static boolean setAnimateRefresh(BookLibraryFragment fragment, boolean animateRefresh) {
        fragment.mAnimateRefresh = animateRefresh;
        return animateRefresh;
    }

    public static boolean setNeedRefresh(BookLibraryFragment fragment, boolean needRefresh) {
        fragment.mNeedRefresh = needRefresh;
        return needRefresh;
    }

    public static boolean setTabScrolled(BookLibraryFragment fragment, boolean tabScrolled) {
        fragment.mIsTabScrolled = tabScrolled;
        return tabScrolled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket super.onCreate so the measured span covers the base class's
        // work.
        NBSTraceEngine.startTracingInFragment(BookLibraryFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(BookLibraryFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, BookLibraryFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Work posted through getHandler, such as the ChannelListUpdater from updateChannelList, goes
     * to the primary channel fragment's handler when there is one; the base handler is used only
     * before the adapter or its primary fragment exists.
     */
    @Override
    public Handler getHandler() {
        if (mChannelAdapter != null && mChannelAdapter.getPrimaryFragment() != null) {
            return mChannelAdapter.getPrimaryFragment().getHandler();
        }
        return super.getHandler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with Activity.RESULT_OK (-1) and a non-null intent is handled;
        // "selected" defaults to -1 and "listChanged" to false when missing.
        if (requestCode == 2 && resultCode == -1 && data != null) {
            ArrayList<Channel> channels = data.getParcelableArrayListExtra("myChannel");
            int selected = data.getIntExtra("selected", -1);
            boolean listChanged = data.getBooleanExtra("listChanged", false);
            updateChannelList(channels, selected, listChanged);
            BookLibraryLog.log("onActivityResult close mUserMergeChannelList: " + channels.size() + " selected: " + selected + " listChanged: " + listChanged);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The primary fragment's answer is returned as is; the base class is asked only when no
     * channel fragment is primary.
     */
    @Override
    public boolean onBackPress() {
        if (mChannelAdapter.getPrimaryFragment() != null) {
            return mChannelAdapter.getPrimaryFragment().onBackPress();
        }
        return super.onBackPress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment", container);
        // Inflated without attaching; the framework adds the returned view to the container.
        View inflate = inflater.inflate(R.layout.fragment_booklibrary, container, false);
        inflate.findViewById(R.id.bookshelf_back).setOnClickListener(new BackClickListener(this));
        this.mSearchInput = (TextView) inflate.findViewById(R.id.et_search_input_view);
        // The text size is in dp, not sp.
        this.mSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.mAppBar = (LinearLayout) inflate.findViewById(R.id.appbar);
        this.mShadeImage = (ImageView) inflate.findViewById(R.id.iv_shade_img);
        this.mCateTitle = (TextView) inflate.findViewById(R.id.tv_category);
        this.mAudioPlayEntry = (PlayTrendsView) inflate.findViewById(R.id.audio_playentry_booklibrary);
        // setPadding below keeps the top, right and bottom padding from setDefaultPadding and sets
        // only the left padding to zero.
        this.mAudioPlayEntry.setDefaultPadding();
        this.mAudioPlayEntry.setApplyTheme(false);
        this.mAudioPlayEntry.setAnimColor(APP.getResources().getColor(R.color.bookshelf_icon_selector));
        this.mAudioPlayEntry.setPadding(0, this.mAudioPlayEntry.getPaddingTop(), this.mAudioPlayEntry.getPaddingRight(), this.mAudioPlayEntry.getPaddingBottom());
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        AudioEntryUtil.register(this.mAudioPlayEntry);
        this.mSearchInputContainer = (ViewGroup) inflate.findViewById(R.id.ll_search_input_view);
        this.mContentContainer = (RelativeLayout) inflate.findViewById(R.id.fl_content_container);
        this.mMainContent = (LibraryFrameLayout) inflate.findViewById(R.id.main_content);
        this.mChannelTitle = (SlidingCenterTabStrip) inflate.findViewById(R.id.channel_strip);
        this.mMoreChannelButton = (ImageView) inflate.findViewById(R.id.iv_more_channel);
        this.mChannelViewPager = (InterceptScrollViewPager) inflate.findViewById(R.id.channel_viewpager);
        this.mMoreChannelDrawable = APP.getResources().getDrawable(R.drawable.booklibrary_more_channel_selector);
        // SRC_ATOP tints the drawable's visible pixels with the theme color while keeping its
        // transparent areas.
        this.mMoreChannelDrawable.setColorFilter(APP.getResources().getColor(R.color.theme_image_color), PorterDuff.Mode.SRC_ATOP);
        this.mMoreChannelButton.setImageDrawable(this.mMoreChannelDrawable);
        this.mMoreChannelButton.setBackgroundColor(getResources().getColor(R.color.fcfcfc));
        // The adapter is built from the "channel_my" entry of the channel map;
        // handleNavigationArguments later compares the adapter's list with this entry by
        // reference.
        this.mChannelAdapter = new ChannelPagerAdapter(getCoverFragmentManager(), (ArrayList) ChannelDataManager.getInstance().getChannelMap().get("channel_my"), this.mCustomNestedScrollView, this);
        this.mChannelViewPager.setAdapter(this.mChannelAdapter);
        // Adapter and pager are linked both ways, so the adapter can drive the pager it belongs
        // to.
        this.mChannelAdapter.setViewPager(this.mChannelViewPager);
        // A limit of one keeps the pages on each side of the current one alive, which are the
        // pages applyTopBarOffset updates.
        this.mChannelViewPager.setOffscreenPageLimit(1);
        // One pixel less than the dimension, e.g. 120 px gives an offset of 119.
        this.mChannelOffset = getResources().getDimensionPixelOffset(R.dimen.book_library_offset_with_top_bar) - 1;
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.mChannelViewPager.setOffset(this.mChannelOffset);
        this.mChannelTitle.setPadding(Util.dipToPixel(getContext(), 6), this.mChannelTitle.getPaddingTop(), this.mChannelTitle.getPaddingRight(), this.mChannelTitle.getPaddingBottom());
        this.mChannelTitle.setViewPager(this.mChannelViewPager);
        // The listeners need the adapter, tab strip, search input, category title and more-channel
        // button, so this must run after all of them are assigned above.
        bindClickListeners();
        // With a transparent status bar, the main content gets top padding equal to the status bar
        // height so it starts below the bar.
        if (isTransparentStatusBarAble()) {
            this.mMainContent.setPadding(this.mMainContent.getPaddingLeft(), Util.getStatusBarHeight(), this.mMainContent.getPaddingRight(), this.mMainContent.getPaddingBottom());
        }
        this.mAppBar.setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
        ((ViewGroup) inflate).setClipToPadding(false);
        // Searched only after all views are set up; the depth-first search returns the first
        // match.
        this.mILibraryTabLinkageItem = findLinkageItem((ViewGroup) inflate);
        // Reads the arguments and resizes the header and pager, so it runs after every view field
        // has been assigned.
        layoutContentViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment");
        return inflate;
    }

    @Override
    public void onDestroy() {
        // The audio entry is unregistered before the base teardown; the adapter's fragments are
        // released afterwards.
        AudioEntryUtil.unregister(this.mAudioPlayEntry);
        super.onDestroy();
        if (this.mChannelAdapter != null) {
            this.mChannelAdapter.releaseFragments();
        }
    }

    @Override
    public void onPause() {
        // Channel fragments live inside the adapter, so their lifecycle calls are made explicitly
        // here and in onResume, onStart and onStop.
        NBSFragmentSession.getInstance().fragmentSessionPause(BookLibraryFragment.class.getName(), isVisible());
        super.onPause();
        if (this.mChannelAdapter != null && this.mChannelAdapter.getPrimaryFragment() != null) {
            this.mChannelAdapter.getPrimaryFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment");
        super.onResume();
        if (this.mChannelAdapter != null && this.mChannelAdapter.getPrimaryFragment() != null) {
            this.mChannelAdapter.getPrimaryFragment().onResume();
        }
        // Runs on every resume, so with several search keys the hint may change each time the
        // screen returns.
        updateSearchHint();
        NBSFragmentSession.fragmentSessionResumeEnd(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment");
        super.onStart();
        if (this.mChannelAdapter != null && this.mChannelAdapter.getPrimaryFragment() != null) {
            this.mChannelAdapter.getPrimaryFragment().onStart();
        }
        // Runs after the primary fragment has started; each branch that applies clears the
        // arguments, so a request is handled once.
        handleNavigationArguments();
        NBSFragmentSession.fragmentStartEnd(BookLibraryFragment.class.getName(), "com.torbedor.iReader.ui.fragment.BookLibraryFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mChannelAdapter != null && this.mChannelAdapter.getPrimaryFragment() != null) {
            this.mChannelAdapter.getPrimaryFragment().onStop();
        }
    }

    @Override
    public void replaceFragment(BaseFragment currentFragment, BaseFragment dest) {
        // The base class swaps the fragment first, then the adapter replaces its own record of it
        // so later primary-fragment lookups return dest.
        super.replaceFragment(currentFragment, dest);
        this.mChannelAdapter.replaceFragment(currentFragment, dest);
    }

    private void layoutContentViews() {
        int dimensionPixelSize;
        Bundle arguments = getArguments();
        // The search container is hidden only when arguments exist and "show_top_bar" is false;
        // null arguments leave it shown, and INVISIBLE keeps its space in the layout.
        if (!(arguments == null || arguments.getBoolean("show_top_bar", true))) {
            this.mSearchInputContainer.setVisibility(View.INVISIBLE);
        }
        // This height also sets the pager's top margin below, e.g. 100 px plus 6 dp at density 3
        // (18 px) gives a 118 px margin; getHeaderOffset returns the same height.
        dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.booklibrary_sliding_layout_height_with_topbar);
        this.mContentContainer.getLayoutParams().height = dimensionPixelSize;
        this.mContentContainer.setClipToPadding(false);
        this.mContentContainer.setClipChildren(false);
        // Turning clipping off lets tabs draw outside the container's bounds and padding; the left
        // padding is 6.6 dp.
        this.mContentContainer.setPadding(com.torbedor.iReader.tools.Util.dipToPixel(getContext(), 6.6f), this.mContentContainer.getPaddingTop(), this.mContentContainer.getPaddingRight(), this.mContentContainer.getPaddingBottom());
        ((FrameLayout.LayoutParams) this.mChannelViewPager.getLayoutParams()).topMargin = dimensionPixelSize + Util.dipToPixel(getContext(), 6);
        // The category row is fixed at 42 dp, and the pager gets 40 dp of bottom padding.
        this.mMainContent.findViewById(R.id.ll_category).getLayoutParams().height = Util.dipToPixel(getContext(), 42);
        this.mChannelViewPager.setPadding(this.mChannelViewPager.getPaddingLeft(), this.mChannelViewPager.getPaddingTop(), this.mChannelViewPager.getPaddingRight(), Util.dipToPixel(getContext(), 40));
    }

    private void bindClickListeners() {
        this.mChannelAdapter.setPageListener(new PagerChangeListener(this));
        this.mChannelTitle.setOnTabClickListener(new ChannelTabSelectListener(this));
        this.mChannelTitle.setOnPageChangeListener(new ChannelTabScrollListener(this));
        this.mSearchInput.setOnClickListener(new SearchClickListener(this));
        this.mCateTitle.setOnClickListener(new TitleClickListener(this));
        this.mMoreChannelButton.setOnClickListener(new MoreChannelClickListener(this));
    }

    // Applies a pending channel update, position or tab key passed in the arguments, then clears them.
    private void handleNavigationArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The checks run in order: channel update first, then a valid position, then a tab
            // key; if none applies, the arguments stay and are checked again at the next onStart.
            boolean needUpdateChannel = arguments.getBoolean("bookStoreNeedUpdateChannel", false);
            int storeSelectedPosition = arguments.getInt("bookStoreSelectedPosition", -1);
            if (needUpdateChannel) {
                ArrayList<Channel> channels = (ArrayList) ChannelDataManager.getInstance().getChannelMap().get("channel_my");
                // The adapter is notified at once only when the presenter is not loading and the
                // adapter already holds the very list from the map; the posted update below runs
                // either way.
                if (!mPresenter.isLoading() && this.mChannelAdapter.getChannels() == channels) {
                    this.mChannelAdapter.notifyDataSetChanged();
                }
                // A missing position (-1) selects the first channel.
                updateChannelList(channels, storeSelectedPosition != -1 ? storeSelectedPosition : 0, true);
                // After the local update is posted, the presenter is asked for fresh channels and
                // page data.
                mPresenter.requestChannels();
                mPresenter.requestPageData();
                setArguments(null);
                return;
            }
            // The position must be a valid index, e.g. with 5 channels only 0 to 4; otherwise the
            // tab key is tried.
            if (storeSelectedPosition >= 0 && storeSelectedPosition < this.mChannelAdapter.getCount()) {
                if (storeSelectedPosition != this.mChannelViewPager.getCurrentItem()) {
                    // Jumps without animation, and only when the page is not already current.
                    this.mChannelViewPager.setCurrentItem(storeSelectedPosition, false);
                }
                setArguments(null);
                return;
            }
            // The key is matched against each channel's id; the first match wins.
            String string = arguments.getString("navBookStoreTabKey", "");
            if (!TextUtils.isEmpty(string) && this.mChannelAdapter != null) {
                ArrayList<Channel> channels = this.mChannelAdapter.getChannels();
                int size = channels.size();
                for (int i = 0; i < size; i++) {
                    if (string.equals(channels.get(i).id)) {
                        if (i != this.mChannelViewPager.getCurrentItem()) {
                            this.mChannelViewPager.setCurrentItem(i, false);
                        }
                        break;
                    }
                }
                // Cleared even when no channel matched the key.
                setArguments(null);
            }
        }
    }

    /**
     * Shifts the float views of the current page and its neighbours, at most three pages, by -dy:
     * for current 0 of 4 pages it visits 0 and 1, for 3 of 4 it visits 2 and 3, for 2 of 5 it
     * visits 1 to 3. Pages whose channel, fragment client, fragment or float view is null are
     * skipped.
     */
    private void applyTopBarOffset(int dy) {
        int i;
        this.mSelectedIndex = dy;
        if (this.mChannelViewPager != null) {
            int currentItem = this.mChannelViewPager.getCurrentItem();
            ArrayList<Channel> channels = this.mChannelAdapter.getChannels();
            if (channels != null && channels.size() != 0) {
                if (currentItem > 0) {
                    i = currentItem - 1;
                } else {
                    i = currentItem;
                }
                if (currentItem < channels.size() - 1) {
                    currentItem++;
                }
                while (i <= currentItem) {
                    Channel channel = channels.get(i);
                    if (!(channel == null || channel.mFragmentClient == null || channel.mFragmentClient.getFragment() == null || channel.mFragmentClient.getFragment().mFloatView == null)) {
                        // Both the drawn translation and the target offset get the negative value,
                        // e.g. dy 30 gives -30.
                        channel.mFragmentClient.getFragment().mFloatView.setTranslationY((float) (-dy));
                        channel.mFragmentClient.getFragment().mFloatView.setTargetOffset(-dy);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Only the upper bound is checked against the adapter count; this uses the one-argument
     * setCurrentItem, unlike the jumps in handleNavigationArguments.
     */
    public void selectChannel(int channel_index) {
        if (this.mChannelViewPager != null && channel_index < this.mChannelViewPager.getAdapter().getCount()) {
            this.mChannelViewPager.setCurrentItem(channel_index);
        }
    }

    public int getSelectedIndex() {
        return this.mSelectedIndex;
    }

    private void checkChannelFragment(int channel_index) {
        if (this.mChannelAdapter != null && this.mChannelAdapter.getChannels() != null && this.mChannelAdapter.getChannels().get(channel_index) != null) {
            FragmentClient fragmentClient = this.mChannelAdapter.getChannels().get(channel_index).mFragmentClient;
        }
    }

    /**
     * The update is posted, not run inline, so it runs later on the handler from getHandler;
     * selectedType is the channel index to select.
     */
    public void updateChannelList(ArrayList<Channel> channels, int selectedType, boolean isNeedReLoadData) {
        getHandler().post(new ChannelListUpdater(this, isNeedReLoadData, channels, selectedType));
    }

    /**
     * When the primary page is a web page scrolled below the top and the tab strip is not
     * scrolling, it animates back to the top and logs a "top" click; otherwise it reloads the page
     * and logs a "tab_pull" event. Other fragments get onSmoothScrollToTop; with no web view
     * nothing happens.
     */
    public void scrollToTop() {
        if (this.mChannelAdapter.getPrimaryFragment() instanceof WebFragment) {
            CustomWebView webView = ((WebFragment) this.mChannelAdapter.getPrimaryFragment()).getWebView();
            if (webView != null) {
                int scrollY = webView.getScrollY();
                if (scrollY > 0 && !this.mIsTabScrolled) {
                    // The animator runs from 1 to 100 over 500 ms; ScrollUpdateListener receives
                    // the starting scrollY to scale the scroll from.
                    ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{1, 100});
                    ofInt.addUpdateListener(new ScrollUpdateListener(this, webView, scrollY));
                    ofInt.addListener(new DrmFileFilter(this));
                    ofInt.setDuration(500);
                    ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
                    ofInt.start();
                    Map concurrentHashMap = new ArrayMap();
                    concurrentHashMap.put("page_type", "tab_bar");
                    concurrentHashMap.put("cli_res_type", "fn_tab");
                    concurrentHashMap.put("cli_res_id", String.valueOf(1));
                    concurrentHashMap.put("act_type", "top");
                    BEvent.clickEvent(concurrentHashMap, true, null);
                } else {
                    webView.reload();
                    EventMapData eventMapData = new EventMapData();
                    eventMapData.biz_type = "";
                    eventMapData.page_type = "freq";
                    eventMapData.page_name = ((WebFragment) this.mChannelAdapter.getPrimaryFragment()).getPageTitle();
                    eventMapData.page_key = ((WebFragment) this.mChannelAdapter.getPrimaryFragment()).getQueryKey();
                    eventMapData.cli_res_type = "tab_pull";
                    Util.clickEvent(eventMapData);
                }
            }
        } else if (this.mChannelAdapter.getPrimaryFragment() != null) {
            this.mChannelAdapter.getPrimaryFragment().onSmoothScrollToTop();
        }
    }

    /**
     * Picks one key uniformly at random on each call, e.g. with 3 keys nextInt(3) yields 0, 1 or
     * 2; a null or empty list gives the default hint string.
     */
    public void updateSearchHint() {
        if (this.mSearchInput != null) {
            if (APP.mSearchKeys == null || APP.mSearchKeys.size() <= 0) {
                this.mSearchInput.setHint(R.string.search_hint_text);
                this.mHasSearchKeys = false;
                return;
            }
            this.mSearchInput.setHint(APP.mSearchKeys.get(new Random().nextInt(APP.mSearchKeys.size())));
            this.mHasSearchKeys = true;
        }
    }

    /**
     * Depth-first, pre-order search: each child is tested before its own children are searched,
     * and the parent itself is never tested.
     */
    private ILibraryTabLinkageItem findLinkageItem(ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childAt = parent.getChildAt(i);
            if (childAt instanceof ILibraryTabLinkageItem) {
                return (ILibraryTabLinkageItem) childAt;
            }
            if (childAt instanceof ViewGroup) {
                ILibraryTabLinkageItem findLinkageItem = findLinkageItem((ViewGroup) childAt);
                if (findLinkageItem != null) {
                    return findLinkageItem;
                }
            }
        }
        return null;
    }

    /** How far the channel pages start below the library's header (the sliding header's height). */
    public int getHeaderOffset() {
        // Returns 0 before onCreateView has found the container; after layoutContentViews it
        // equals the height set from the dimension resource.
        return mContentContainer == null || mContentContainer.getLayoutParams() == null ? 0 : mContentContainer.getLayoutParams().height;
    }
}
