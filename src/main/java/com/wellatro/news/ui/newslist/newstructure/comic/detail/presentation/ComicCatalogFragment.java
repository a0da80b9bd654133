/*
 * Displays the chapter catalog of one comic album as a refreshable list inside
 * ComicAlbumDetailActivity, with controls for sort order, album status and update time. The album
 * travels in the fragment arguments from newInstance. onCreateView reads it to build the component
 * that injects the presenter, list view and adapter, and again to build the stay element. The base
 * refresh fragment gets those three objects through the create methods, and
 * createRefreshPagePresenter links the presenter back to this fragment. The presenter then drives
 * the screen through the setters, while taps and visibility changes are forwarded to the
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailDataModule;
import com.wellatro.nightmode.widget.YdTextView;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.ClickUtil2;
import unnamed.PageEnumHelper;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class ComicCatalogFragment extends BaseRefreshReportFragment<ComicChapter>
        implements PageEnumProvider {

    @Inject
    public ComicCatalogPresenter presenter;
    @Inject
    public ComicCatalogRefreshListView listView;
    @Inject
    public ComicCatalogAdapter adapter;

    private YdTextView albumStatus;
    private YdTextView albumUpdateTime;
    private TextWithImageView order;

    /**
     * Precondition: the host must be a ComicAlbumDetailActivity. Under any other host nothing is
     * injected, and presenter, listView and adapter stay null.
     */
    private void injectFragment() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ComicAlbumDetailActivity) {
            ((ComicAlbumDetailActivity) activity)
                    .getComicDetailPageComponent()
                    .plusComicCategoryComponent(parseData())
                    .inject(this);
        }
    }

    public static ComicCatalogFragment newInstance(ComicAlbum album) {
        ComicCatalogFragment fragment = new ComicCatalogFragment();
        Bundle bundle = new Bundle();
        // The key "comic_album" is read back in parseData and in onCreateView, so all three places
        // must use the same key. The album is stored as a Serializable.
        bundle.putSerializable("comic_album", album);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ComicDetailDataModule parseData() {
        Bundle bundle = getArguments();
        ComicAlbum tmp = (ComicAlbum) bundle.getSerializable("comic_album");
        return new ComicDetailDataModule(tmp);
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.resolvePageEnumId(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first so presenter, listView and adapter are set before the base view
        // setup and before the order listener can reach presenter.
        injectFragment();
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        order = view.findViewById(2131362538);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (!ClickUtil2.isFastClick(1000L)) {
                    presenter.changeOrder();
                }
            }
        });
        albumStatus = view.findViewById(2131362813);
        albumUpdateTime = view.findViewById(2131364083);

        // The album is used here as a Card. Its id, impId and channelFromId feed the stay element,
        // which is built with content type "comic".
        Card card = (ComicAlbum) getArguments().getSerializable("comic_album");
        stayElement = ChannelStayElementBuilder.create(8)
                .docId(card.id)
                .impId(card.impId)
                .channelFromId(card.channelFromId)
                .contentType("comic")
                .build();
        return view;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The first fetch happens once, on first visibility, rather than in onCreateView.
        presenter.initialFetchData();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Every time the page becomes visible, the presenter refreshes the reading chapter title
        // and event 2301 is reported with this page's id.
        presenter.updateCurrentReadingChapterTitle();
        new ReportEvent.Builder(2301).pageEnumId(getPageEnumId()).send();
    }

    @Override
    public int getLayoutId() {
        return 2131559168;
    }

    @Override
    public int getPageEnumId() {
        return 5028;
    }

    public String getPageName() {
        return null;
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        // refreshView is inherited from the base fragment, so these two setters need the view to
        // be created first.
        refreshView.setAllowLoadMore(allowLoadMore);
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshView.setAllowPullToRefresh(allowPullToRefresh);
    }

    public void setComicAlbumStatus(boolean isOver) {
        // isOver true and false select two different string resources.
        albumStatus.setText(isOver ? 2131820852 : 2131820873);
    }

    public void setComicAlbumUpdateTime(String time) {
        // A fixed suffix is appended directly to the time text given by the presenter, with no
        // separator.
        albumUpdateTime.setText(time + "更新");
    }

    public void setOrder(boolean isPositiveOrder) {
        // Each order state sets its own label and picks one of two icons by day mode. Calling this
        // again after a theme switch updates the icon to match.
        if (isPositiveOrder) {
            order.setText(2131820835);
            order.setImageResource(ThemeManager.getInstance().isDayMode() ? 2131231691 : 2131231690);
        } else {
            order.setText(2131820836);
            order.setImageResource(ThemeManager.getInstance().isDayMode() ? 2131231693 : 2131231692);
        }
    }

    public void setOrderBtnEnable(boolean isEnable) {
        order.setEnabled(isEnable);
    }

    @Override
    public ComicCatalogAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ComicCatalogRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public ComicCatalogPresenter createRefreshPagePresenter() {
        // The presenter gets its view reference only when the base fragment asks for it here.
        // Presenter callbacks into this fragment depend on this having run.
        presenter.setView(this);
        return presenter;
    }

    public void updateReadingHistoryChapterInList(int chapter) {
        // The chapter number is handed straight to the list view, which updates the reading
        // history marking in its rows.
        listView.updateReadingHistoryStatus(chapter);
    }
}
