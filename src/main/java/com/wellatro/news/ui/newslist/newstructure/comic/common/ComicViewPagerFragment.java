/*
 * Hosts a tab strip over a view pager for three comic screens, chosen by the page type in the
 * arguments: the favorite and history manage page, an album's detail page, and a ranking page
 * whose tabs come from the caller. The static factories only fill the arguments Bundle.
 * onCreateView then reads it, builds the tab list in initData and hands both the list and the
 * Bundle to ComicViewPagerAdapter in initViewPager. That order matters because initViewPager
 * relies on the views from initView and the list from initData.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hipu.wellatro.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class ComicViewPagerFragment extends BaseFragment {
    /**
     * Argument keys shared by the factories and initData. The detail factory also stores the album
     * under "comic_album", the key ComicViewPagerAdapter reads back.
     */
    private static final String POSITION = "position";
    private static final String PAGE_TYPE = "page_type";
    private static final String DATA_LIST = "data_list";
    /**
     * Page type values; any other value falls into the ranking branch of initData.
     */
    private static final int PAGE_MANAGE = 0;
    private static final int PAGE_DETAIL = 1;
    private static final int PAGE_RANKING = 2;
    private View mDividerView;
    private View mView;
    private SmartTabLayout mSmartTabLayout;
    private YdViewPager mViewPager;
    private ComicViewPagerAdapter mPagerAdapter;
    private List<ComicViewPagerData> mList = new ArrayList<>();
    private int defaultPosition;
    private Bundle mBundle;

    public static ComicViewPagerFragment createManagePage() {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PAGE_MANAGE); // 0 - manage collect/history
        ComicViewPagerFragment comicViewPagerFragment = new ComicViewPagerFragment();
        comicViewPagerFragment.setArguments(bundle);
        return comicViewPagerFragment;
    }

    /**
     * The list is stored as a Serializable ArrayList, and position selects the tab shown first.
     */
    public static ComicViewPagerFragment createRankingPage(ArrayList<ComicViewPagerData> data, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PAGE_RANKING); // 2 - ranking list
        bundle.putSerializable(DATA_LIST, data);
        bundle.putInt(POSITION, position);
        ComicViewPagerFragment comicViewPagerFragment = new ComicViewPagerFragment();
        comicViewPagerFragment.setArguments(bundle);
        return comicViewPagerFragment;
    }

    /**
     * showComment true stores position 1, so the second tab built by initData for the detail page
     * is selected first; false selects the first.
     */
    public static ComicViewPagerFragment createDetailPage(ComicAlbum comicAlbum, boolean showComment) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PAGE_DETAIL); // 1 - detail page
        bundle.putInt(POSITION, showComment ? 1 : 0);
        bundle.putSerializable("comic_album", comicAlbum);
        ComicViewPagerFragment comicViewPagerFragment = new ComicViewPagerFragment();
        comicViewPagerFragment.setArguments(bundle);
        return comicViewPagerFragment;
    }

    /**
     * Must run before initViewPager, since the adapter copies mList when it is created. Clearing
     * first keeps a repeated onCreateView from doubling the tabs. The ranking branch adds nothing
     * when DATA_LIST is missing or not an ArrayList, which leaves the pager empty.
     */
    private void initData() {
        mList.clear();
        // select the defaultPosition tap
        defaultPosition = mBundle.getInt(POSITION, 0);
        int pageType = mBundle.getInt(PAGE_TYPE);
        switch (pageType) {
            case PAGE_MANAGE:
                mList.add(new ComicViewPagerData(ComicViewPagerData.COMIC_FAVORITE, ComicViewPagerData.COMIC_FAVORITE, ComicViewPagerData.COMIC_FAVORITE, null));
                mList.add(new ComicViewPagerData(ComicViewPagerData.COMIC_HISTORY, ComicViewPagerData.COMIC_HISTORY, ComicViewPagerData.COMIC_HISTORY, null));
                break;
            // detail page
            case PAGE_DETAIL:
                mList.add(new ComicViewPagerData(ComicViewPagerData.COMIC_DETAIL, ComicViewPagerData.COMIC_DETAIL, ComicViewPagerData.COMIC_DETAIL, null));
                mList.add(new ComicViewPagerData(ComicViewPagerData.COMIC_CATALOG, ComicViewPagerData.COMIC_CATALOG, ComicViewPagerData.COMIC_CATALOG, null));
                break;
            // ranking
            case PAGE_RANKING:
            default:
                if (mBundle.getSerializable(DATA_LIST) instanceof ArrayList) {
                    mList.addAll((ArrayList<ComicViewPagerData>) (mBundle.getSerializable(DATA_LIST)));
                }
        }
    }

    private void initTabLayout(int pageType) {
        mSmartTabLayout.setCustomTabView(new SmartTabLayout.TabViewCreator() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                YdTextView view = new YdTextView(mView.getContext());
                view.setGravity(Gravity.CENTER);
                view.setText(adapter.getPageTitle(position));
                // The detail page uses a different text color attribute from the manage and
                // ranking pages.
                if (pageType == PAGE_DETAIL) {
                    view.setTextColorAttr(R.attr.light1_a);
                } else {
                    view.setTextColorAttr(R.attr.text18);
                }
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Tabs share the screen width equally; for example, two tabs on a 1080-pixel-wide
                // screen get 540 pixels each.
                view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth() / mList.size(), ViewGroup.LayoutParams.MATCH_PARENT));

                // Only the tab selected when the strip is built starts bold. Later changes are
                // handled by onPageSelected in initViewPager.
                if (position == mViewPager.getCurrentItem()) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                return view;
            }
        });


        mSmartTabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ContextCompat.getColor(mView.getContext(), R.color.common_white);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(mView.getContext(), R.color.text18);
            }
        });
        mSmartTabLayout.setViewPager(mViewPager);
    }


    private void initView() {
        mSmartTabLayout = mView.findViewById(R.id.view_pager_smart_tab);
        mViewPager = mView.findViewById(R.id.view_pager);
        mDividerView = mView.findViewById(R.id.divider);
    }

    private void initViewPager() {
        // if is comic Detail page
        int pageType = mBundle.getInt(PAGE_TYPE);
        // The divider under the tabs is hidden only on the detail page.
        if (pageType == PAGE_DETAIL) {
            mDividerView.setVisibility(View.GONE);
        }

        // The adapter receives the same Bundle as the fragment's arguments, which is where it
        // finds the album for detail pages.
        mPagerAdapter = new ComicViewPagerAdapter(getChildFragmentManager(), mList);
        mPagerAdapter.setBundle(mBundle);
        mViewPager.setAdapter(mPagerAdapter);

        // setting smartTabLayout
        initTabLayout(pageType);

        // bold the selected tab; swipe-back only on the first page
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Assumes the host activity is a BaseActivity. Swiping back is enabled only while the
            // first tab is selected.
            @Override
            public void onPageSelected(int position) {
                ((BaseActivity) getActivity()).setSwipeBackEnable(position == 0);
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    View v = mSmartTabLayout.getTabAt(i);
                    // Tabs that are not TextViews are skipped, so they keep whatever typeface they
                    // had.
                    if (!(v instanceof TextView)) {
                        continue;
                    }
                    if (i == position) {
                        ((TextView) v).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((TextView) v).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A host activity that listens for page changes is added as a second listener beside the
        // one set above.
        if (getContext() instanceof ViewPager.OnPageChangeListener) {
            mViewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) getContext());
        }

        // Selecting defaultPosition last means the listeners above are already in place when the
        // page changes.
        mViewPager.setCurrentItem(defaultPosition, true);
    }

    /**
     * Only valid after onCreateView has created the adapter; returns whatever the adapter reports
     * as its primary item.
     */
    public Fragment getCurrentFragment() {
        return mPagerAdapter.getPrimaryItem();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments from a factory method must be present, because every init step below reads
        // mBundle.
        mBundle = getArguments();
        mView = inflateView(inflater, container, R.layout.comic_view_pager_fragment);

        // initialize the view
        initView();

        initData();
        initViewPager();

        return mView;
    }
}
