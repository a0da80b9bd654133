/*
 * Hosts the comic rankings in a FrameLayout built in code. onCreate injects the presenter, passes
 * it the rank type and list id from the intent and starts a request; the presenter later calls
 * updateFragment with the tabs or an error. The container id is generated once and saved in
 * onSaveInstanceState, so a recreated activity gets the same id back. onDestroy releases the
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.inject.DaggerComicBoardListComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Comic rankings: one tab per rank list, opened at the rank type given in "comic_rank_type".
 */
public class ComicBoardActivity extends HipuBaseAppCompatActivity {

    @Inject
    public ComicBoardListPresenter presenter;

    private FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // On recreation the saved id is reused, so fragments restored by the fragment manager find
        // a container with the id they were attached to; generateViewId is only the fallback.
        container.setId(savedInstanceState != null
                ? savedInstanceState.getInt("comic_board_container_id", View.generateViewId())
                : View.generateViewId());
        setContentView(container);
        DaggerComicBoardListComponent.builder().build().inject(this);
        presenter.setView(this);
        // A missing "comic_rank_list_id" extra gives 0.
        presenter.setInitialRankTypeAndList(getIntent().getStringExtra("comic_rank_type"),
                getIntent().getIntExtra("comic_rank_list_id", 0));
        presenter.refreshDataWithRequest();
    }

    /**
     * Shows the rank tabs, or a failure note when they could not be loaded.
     */
    public void updateFragment(ArrayList<ComicViewPagerData> tabs, int initialIndex, boolean isError) {
        // Results that arrive after the activity has begun finishing are dropped, so no view or
        // fragment change runs on a closing page.
        if (isFinishing()) {
            return;
        }
        // A null or empty tab list is shown as a failure too, since the pager would have nothing
        // to show.
        if (isError || tabs == null || tabs.isEmpty()) {
            TextView error = new TextView(this);
            error.setGravity(Gravity.CENTER);
            error.setText("加载失败");
            container.removeAllViews();
            container.addView(error, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return;
        }
        // A negative index is clamped to the first tab, e.g. -1 opens tab 0;
        // commitAllowingStateLoss lets a late result still be committed after state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), ComicViewPagerFragment.createRankingPage(tabs, Math.max(initialIndex, 0)))
                .commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("comic_board_container_id", container.getId());
    }

    @Override
    public void onDestroy() {
        // presenter stays null if onDestroy runs without injection having completed.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
