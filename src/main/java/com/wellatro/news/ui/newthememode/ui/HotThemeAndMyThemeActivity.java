/*
 * Hosts a two-page theme screen in a view pager, with the hot-theme list on page 0, the user's own
 * themes on page 1, and a pager indicator as the tab strip. onCreate first constructs the
 * presenter and then builds the fragments and the pager. The presenter reaches this activity only
 * through setPresenter, and both fragments get whichever presenter is held when they are built.
 * Tab changes from the indicator go to the presenter, which drives the tab labels and the loading
 * overlay through this activity's view methods.
 */
package com.wellatro.news.ui.newthememode.ui;

import com.hipu.wellatro.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.PagerIndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotThemeView;
import unnamed.HotThemePresenter;
import unnamed.HotThemePresenterImpl;
import unnamed.ThemePagerAdapter;

public class HotThemeAndMyThemeActivity extends HipuBaseAppCompatActivity implements HotThemeView, PagerIndicatorView.d {
    private HotThemePresenter mPresenter;

    private List<Fragment> mFragmentList;
    private ThemePagerAdapter mNewThemeAdapter;

    private PagerIndicatorView pagerIndicatorView;
    private YdViewPager ydViewPager;
    private View loadLayout;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.new_theme_toolbar_hot_discover;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_theme);
        // mPresenter is assigned only through setPresenter, and initViewAndEvent hands it to both
        // fragments, so the presenter must be set before the next call runs.
        new HotThemePresenterImpl(this);
        initViewAndEvent();
    }

    private void initFragmentList() {
        HotThemeFragment hotThemeFragment = new HotThemeFragment();
        hotThemeFragment.setPresenter(mPresenter);
        MyThemeFragment myThemeFragment = new MyThemeFragment();
        myThemeFragment.setPresenter(mPresenter);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(hotThemeFragment);
        mFragmentList.add(myThemeFragment);
    }

    private void initViewAndEvent() {
        pagerIndicatorView = findViewById(R.id.pager_indicator_view);
        ydViewPager = findViewById(R.id.vp_theme);
        loadLayout = findViewById(R.id.ly_load_progress);

        initFragmentList();

        mNewThemeAdapter = new ThemePagerAdapter(getSupportFragmentManager(), mFragmentList);
        ydViewPager.setAdapter(mNewThemeAdapter);
        pagerIndicatorView.setViewPager(ydViewPager);
        pagerIndicatorView.setOnIndicatorChangedListener(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setDataForTab(CharSequence[] array) {
        pagerIndicatorView.setTextArray(array);
        // The two-item centred layout matches the two pages built in initFragmentList.
        pagerIndicatorView.setLayoutCenterWithTwoItems();
    }

    @Override
    public void hideLoading() {
        loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onIndicatorChanged(int oldIndex, int newIndex) {
        mPresenter.selectTab(newIndex);
    }

    /**
     * Moves both the indicator and the pager to index 0, the hot-theme page. MyThemeFragment calls
     * this from its go-to-discover link.
     */
    public void setHotFragmentChoosed() {
        pagerIndicatorView.setIndexWithViewPager(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, by which point the views and fragments set up in onCreate
        // already exist.
        mPresenter.start();
    }

    @Override
    public void setPresenter(HotThemePresenter presenter) {
        mPresenter = presenter;
    }
}
