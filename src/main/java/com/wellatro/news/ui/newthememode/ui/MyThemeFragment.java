/*
 * Shows the user's own themes page and switches among three views: the theme list, an empty layout
 * with a link back to the hot page, and an error background that reloads when tapped. Like the hot
 * page, it needs setPresenter before the view is created, because initView builds the adapter with
 * the presenter and the background's retry calls it. Unlike the hot page, it starts no load of its
 * own. The presenter picks the state through showMyTheme, showEmptyLayout, showError, hideError
 * and hideAllView, and it is told of each resume.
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
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ThemeChannelAdapter;
import unnamed.MyThemeView;
import unnamed.HotThemePresenter;
import unnamed.ClickUtil2;

public class MyThemeFragment extends HipuBaseFragment implements MyThemeView, View.OnClickListener {

    private Activity mContext;
    private HotThemePresenter mPresenter;

    private YdNewsEmptyBackground emptyBackground;
    private YdLinearLayout llEmptyLayout;
    private YdTextView tvEmptyTip;
    private YdTextView tvGoToDiscover;
    private ListView lvMyThemes;
    private ThemeChannelAdapter mAdapter;
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_my_theme, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        emptyBackground = mRootView.findViewById(R.id.emptyBackground);
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadMyThemes();
            }
        });
        llEmptyLayout = mRootView.findViewById(R.id.ll_empty_layout);
        tvEmptyTip = mRootView.findViewById(R.id.tv_empty_tips);
        tvGoToDiscover = mRootView.findViewById(R.id.tv_go_discover);
        tvGoToDiscover.setOnClickListener(this);
        lvMyThemes = mRootView.findViewById(R.id.lv_theme_mine);
        // This list passes 1 where the hot page passes 0, so one adapter class serves both lists.
        mAdapter = new ThemeChannelAdapter(1, mPresenter);
        lvMyThemes.setAdapter(mAdapter);
        lvMyThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtil2.isFastClick(500L)) {
                    return;
                }
                // As on the hot page, the position minus one indexes the adapter data.
                SimpleThemeChannelActivity.launch((Activity) getContext(), mAdapter.getData().get(position - 1).getChannel(), 0);
            }
        });
    }

    @Override
    public void showMyTheme(List<ThemeSubscribedChannel> themeSubscribedList) {
        // This leaves emptyBackground unchanged; an earlier error background is hidden only by
        // hideError or hideAllView.
        llEmptyLayout.setVisibility(View.GONE);
        lvMyThemes.setVisibility(View.VISIBLE);
        mAdapter.setData(themeSubscribedList);
    }

    @Override
    public void onDataChanged() {
        // mAdapter stays null until initView runs, so a call made before the view exists does
        // nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        llEmptyLayout.setVisibility(View.GONE);
        lvMyThemes.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyLayout() {
        // emptyBackground is left as it is, so an error background shown earlier stays up unless
        // hideError is also called.
        llEmptyLayout.setVisibility(View.VISIBLE);
        lvMyThemes.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void hideAllView() {
        llEmptyLayout.setVisibility(View.GONE);
        lvMyThemes.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be HotThemeAndMyThemeActivity. The link moves the pager
        // back to the hot-theme page.
        if (v.getId() == R.id.tv_go_discover) {
            ((HotThemeAndMyThemeActivity) getActivity()).setHotFragmentChoosed();
        }
    }

    public void setPresenter(HotThemePresenter presenter) {
        mPresenter = presenter;
        mPresenter.attachMyView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onMyResume();
    }
}
