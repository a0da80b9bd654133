/*
 * Fragment that shows the tabbed pager for the favorite or history screen, reading the page type
 * and starting tab from its arguments. onCreateView inflates the layout, fills mList with the tabs
 * for the page type, then wires a MiguPagerAdapter and a SmartTabLayout whose tab widths split the
 * screen evenly. Selecting a page restyles every tab so only the current one is bold and larger,
 * and swipe-back on the host is allowed only on the first tab. It listens on EventBus from
 * creating its view until destroyed and redoes the tab setup when an ImageSizeChangeEvent arrives.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import com.wellatro.news.R;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.ImageSizeChangeEvent;

/**
 * 收藏/历史记录下左右可滑动 ViewPager
 */
public class MiguViewPagerFragment extends BaseFragment {
    private static final String TAG = MiguViewPagerFragment.class.getSimpleName();
    /**
     * Argument key for the tab index to open on.
     */
    public static final String POSITION = "position";

    private SmartTabLayout mSmartTabLayout;
    private ImageView shadow;
    private YdViewPager mViewPager;
    private EmptyRefreshView emptyRefreshView;

    private Bundle mBundle;
    private View mView;
    private MiguPagerAdapter mPagerAdapter;
    /**
     * Tabs in display order; both page types yield the same two tabs, TV then movie.
     */
    private List<MiguPagerAdapter.PageData> mList = new ArrayList<>();

    /**
     * Reads mBundle, so onCreateView must set it first; an unknown page type leaves mList empty.
     */
    private void initData() {
        if (mBundle.getInt(MiguManagerActivity.PAGE_TYPE) == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            mList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            mList.add(MiguPagerAdapter.PageData.MOVIE);
        } else if (mBundle.getInt(MiguManagerActivity.PAGE_TYPE) == MiguManagerActivity.PageType.HISTORY_PAGE.ordinal()) {
            mList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            mList.add(MiguPagerAdapter.PageData.MOVIE);
        }
    }

    private void initTabLayout() {
        mSmartTabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                YdTextView textView = new YdTextView(mView.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText(adapter.getPageTitle(position));
                setTabText(position, textView);
                // Each tab gets an equal share of the screen width, e.g. a width of 1080 over two
                // tabs gives 540 each.
                textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth() / mList.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                return textView;
            }
        });
        mSmartTabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(mView.getContext(), R.color.migu_tv_tab_indicator_color);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(mView.getContext(), R.color.white);
            }
        });
        mSmartTabLayout.setViewPager(mViewPager);
    }

    private void initView() {
        mSmartTabLayout = (SmartTabLayout) mView.findViewById(R.id.stl_tab_layout);
        mViewPager = (YdViewPager) mView.findViewById(R.id.view_pager);
        shadow = mView.findViewById(R.id.ABTest_shadow);
        shadow.setVisibility(View.GONE);
        emptyRefreshView = (EmptyRefreshView) mView.findViewById(R.id.empty_refresh_view);
        emptyRefreshView.setVisibility(View.GONE);
    }

    /**
     * Needs mList filled, since the adapter copies it at construction; the tab layout is wired
     * after the adapter so it can read the titles.
     */
    private void initViewPager() {
        mPagerAdapter = new MiguPagerAdapter(getChildFragmentManager(), mList, mBundle);
        mViewPager.setAdapter(mPagerAdapter);
        initTabLayout();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((com.wellatro.news.ui.BaseActivity) getActivity()).setSwipeBackEnable(position == 0);//首页可以左滑后退，其他不支持
                // Restyles every tab after the page changes, because setTabText compares each
                // index with the pager's current item.
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    View view = mSmartTabLayout.getTabAt(i);
                    if (view instanceof TextView) {
                        setTabText(i, (YdTextView) view);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the tab from the arguments; getInt returns 0 when the key is absent.
        mViewPager.setCurrentItem(mBundle.getInt(POSITION));
    }

    public static MiguViewPagerFragment newInstance(Bundle bundle) {
        MiguViewPagerFragment fragment = new MiguViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setTabText(int position, YdTextView ydTextView) {
        // The current tab is bold, 17dp and uses the stronger color attribute; the others are
        // normal weight at 16dp.
        if (position == mViewPager.getCurrentItem()) {
            ydTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ydTextView.setTextColorAttr(R.attr.day_n1_night_n8);
            ydTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        } else {
            ydTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ydTextView.setTextColorAttr(R.attr.day_n6_night_n6);
            ydTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same instance, and EventBus throws
        // when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBundle = getArguments();
        if (mBundle == null) {
            // Without arguments the base view is returned and none of the pager setup runs.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mView = inflateView(inflater, container, R.layout.fragment_migu_viewpager);
        initView();
        initData();
        initViewPager();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered when the view is created but released only here, so the subscription spans
        // view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent) {
            // Calls initTabLayout again, which re-installs the tab provider and colorizer and
            // re-binds the pager.
            initTabLayout();
        }
    }
}
