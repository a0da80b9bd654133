/*
 * Shows the hot-theme list page, with a background that reloads the list when tapped. setPresenter
 * must be called before the view is created: it attaches this fragment as the presenter's hot
 * view, and initView builds the adapter around the presenter and asks it to load the hot themes.
 * Results come back through setHotThemes, onDataChanged and the empty-state methods, and the
 * presenter is told of each resume.
 */
package com.wellatro.news.ui.newthememode.ui;

import com.hipu.wellatro.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.news.widget.YdNewsEmptyBackground;

import java.util.List;

import unnamed.ThemeChannelAdapter;
import unnamed.HotThemeListView;
import unnamed.HotThemePresenter;
import unnamed.ClickUtil2;

public class HotThemeFragment extends HipuBaseFragment implements HotThemeListView {

    private Activity mContext;
    private HotThemePresenter mPresenter;

    private ListView lvRecommendThemes;
    private YdNewsEmptyBackground emptyBackground;
    private ThemeChannelAdapter mAdapter;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_hot_theme, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        emptyBackground = mRootView.findViewById(R.id.emptyBackground);
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadHotThemes();
            }
        });
        lvRecommendThemes = mRootView.findViewById(R.id.lv_theme_recommend);
        // MyThemeFragment builds the same adapter class with 1, while this list passes 0.
        mAdapter = new ThemeChannelAdapter(0, mPresenter);
        lvRecommendThemes.setAdapter(mAdapter);
        lvRecommendThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks are dropped whenever isFastClick(500L) reports true, before anything
                // is launched.
                if (ClickUtil2.isFastClick(500L)) {
                    return;
                }
                // The position is shifted down by one to index the adapter data, so list position
                // 1 opens item 0.
                SimpleThemeChannelActivity.launch((Activity) getContext(), mAdapter.getData().get(position - 1).getChannel(), 0);
            }
        });

        mPresenter.loadHotThemes();
    }

    @Override
    public void setHotThemes(List<ThemeSubscribedChannel> themeSubscribedList) {
        // Only hands the list to the adapter. Redrawing is triggered separately through
        // onDataChanged.
        mAdapter.setData(themeSubscribedList);
    }

    @Override
    public void onDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // showEmpty and hideEmpty always switch the background and the list together, so only one
        // of them is visible after either call.
        emptyBackground.setVisibility(View.VISIBLE);
        lvRecommendThemes.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {
        emptyBackground.setVisibility(View.GONE);
        lvRecommendThemes.setVisibility(View.VISIBLE);
    }

    public void setPresenter(HotThemePresenter presenter) {
        mPresenter = presenter;
        mPresenter.attachHotView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onHotResume();
    }
}
