/*
 * Fragment that shows one comic ranking board as a paged refresh list. newInstance stores the
 * board id and title in the arguments. onCreate reads them back, builds a Dagger component whose
 * module is keyed by the board id, and injects the presenter, list view and adapter. The base
 * class then asks for those objects through the create methods, where the title is copied into the
 * adapter and this fragment becomes the presenter's view. Each time the page becomes visible, it
 * sends a report event carrying the title.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.board.inject.ComicBoardModule;
import com.wellatro.news.ui.newslist.newstructure.comic.board.inject.DaggerComicBoardComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.PageEnumHelper;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class ComicBoardFragment extends BaseRefreshReportFragment<ComicComplexListAlbum> implements PageEnumProvider {
    private static final String BOARD_ID = "board_id";
    private static final String BOARD_TITLE = "board_title";

    @Inject
    public ComicBoardPresenter presenter;
    @Inject
    public ComicBoardRefreshListView listView;
    @Inject
    public ComicBoardAdapter adapter;

    private String title;

    /**
     * Only the id and name are taken from the tab data; they are read back in injectFragment.
     */
    public static ComicBoardFragment newInstance(ComicViewPagerData data) {
        Bundle bundle = new Bundle();
        bundle.putString(BOARD_ID, data.id);
        bundle.putString(BOARD_TITLE, data.name);
        ComicBoardFragment boardFragment = new ComicBoardFragment();
        boardFragment.setArguments(bundle);
        return boardFragment;
    }

    private void injectFragment() {
        Bundle bundle = getArguments();
        // With no arguments, boardId stays an empty string and title stays null; Bundle.getString
        // returns null for a key that is absent.
        String boardId = "";
        if (bundle != null) {
            boardId = bundle.getString(BOARD_ID);
            title = bundle.getString(BOARD_TITLE);
        }
        ComicBoardModule module = new ComicBoardModule(getContext(), boardId);
        // This fills presenter, listView and adapter, which are null until it runs, so it must
        // come before the create methods use them.
        DaggerComicBoardComponent.builder().comicBoardModule(module).build().inject(this);
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // The base footer may be null and is then returned unchanged; otherwise the load-finished
        // text and the no-more-data text are given the same string resource id.
        IRefreshFooterPresenter.IRefreshFooterView footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.setLoadFinishText(2131820871);
            footerView.setNoMoreDataResId(2131820871);
        }
        return footerView;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.resolvePageEnumId(this);
    }

    @Override
    public int getPageEnumId() {
        return 5022;
    }

    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before the stay element is built.
        injectFragment();
        stayElement = ChannelStayElementBuilder.create(27).build();
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view restarts paging from page 1 and shows the loading animation.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // The title from the arguments is sent both in the report event extra and in the
        // ComicUtils call below.
        new ReportEvent.Builder(2301).page(5022)
                .addExtra("rank_page", title).send();
        ComicUtils.umengReport(getContext(), title);
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is turned off for this board.
        return false;
    }

    @Override
    public ComicBoardRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public ComicBoardAdapter createRefreshAdapter() {
        // The adapter receives the title that injectFragment read, so onCreate must already have
        // run.
        adapter.setRankPageTitle(title);
        return adapter;
    }

    @Override
    public ComicBoardPresenter createRefreshPagePresenter() {
        // Binding this fragment as the view lets the presenter return it as its lifecycle owner.
        presenter.setView(this);
        return presenter;
    }
}
