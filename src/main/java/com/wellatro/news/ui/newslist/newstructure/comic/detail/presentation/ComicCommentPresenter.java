/*
 * Drives the comic comment list: it requests comments for the album's docid through
 * ComicCommentRefreshPresenter, turns each result into view items with a transformer built from
 * the same album, and hands the full list to the adapter. Refreshes and all-comment pages go
 * through the refresh presenter and return through the listener callbacks. Extra pages of the
 * user's own comments go straight through MyCommentLoadMoreUseCase. The adapter and fragment must
 * be set through setAdapter and setView before initialize or any callback runs, and destroy ends
 * the EventBus registration that the constructor starts.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import com.wellatro.news.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.MyCommentLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelListObserver;
import unnamed.CommentHelper;
import unnamed.CommentRequest;
import unnamed.CommentResponse;
import unnamed.CommentPopupMenu;
import unnamed.FeedItemUpdateEvent;
import unnamed.ToastUtil;

@RefreshScope
public class ComicCommentPresenter implements IRefreshPagePresenter<Object>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Object, CommentResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<Object, CommentResponse>,
        CommentPopupMenu.PopupMenuActionListener {

    private ComicCommentRefreshPresenter refreshPresenter;
    private ComicCommentFragment view;
    private CommentHelper commentHelper;
    private ComicCommentAdapter adapter;
    private ComicAlbum album;
    /**
     * Each of its set, init and remove methods returns the whole item list, which then goes to
     * adapter.setViewItemList, so every screen change is one full list replacement.
     */
    private ComicDetailAndCommentsToCommentItemViewTransformer viewItemTransformer;
    /**
     * Field injection fills this and comicReadingHistoryPresenter only after the constructor
     * returns, so the constructor must not touch either field.
     */
    @Inject
    public MyCommentLoadMoreUseCase myCommentLoadMoreUseCase;

    @Inject
    public ComicReadingHistoryPresenter comicReadingHistoryPresenter;

    @Inject
    public ComicCommentPresenter(ComicCommentRefreshPresenter refreshPresenter, ComicAlbum album) {
        this.refreshPresenter = refreshPresenter;
        // Set here so the refresh presenter can reach this listener before
        // bindRefreshViewToPresenter runs; that method sets it again and also adds the completion
        // listeners.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        this.album = album;
        viewItemTransformer = new ComicDetailAndCommentsToCommentItemViewTransformer(album);
        // Registration lasts until destroy. EventBus rejects a subscriber with no @Subscribe
        // method, and onEventMainThread is the one this class needs.
        EventBus.getDefault().register(this);
    }

    public void addLatestMyComment(Comment myComment) {
        // Reached from ComicCommentRefreshListView.addLatestComment; adapter must already be set.
        adapter.setViewItemList(viewItemTransformer.setAddMyComment(myComment));
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Object> view) {
        refreshPresenter.setView(view);
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    public void fetchMoreMyComments() {
        // This call bypasses the refresh presenter, so its results never reach onLoadMoreSuccess
        // and only change the user's-own-comments section.
        myCommentLoadMoreUseCase.execute(getCommentListRequest(), new ChannelListObserver<CommentResponse>() {
            @Override
            public void onError(Throwable e) {
                // A null list with hasMore false tells the transformer to stop offering more of
                // the user's own comments after an error.
                adapter.setViewItemList(viewItemTransformer.setLoadMoreMyComments(null, false));

            }

            @Override
            public void onNext(CommentResponse commentListResponse) {
                adapter.setViewItemList(viewItemTransformer.setLoadMoreMyComments(commentListResponse.myComments,
                        commentListResponse.myCommentsHasMore));
            }
        });
    }

    public ComicAlbum getAlbum() {
        return album;
    }

    public CommentHelper getCommentHelper() {
        return commentHelper;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setView has been called.
        return view;
    }

    @Override
    public void initialize() {
        // Loading placeholders are shown first. The answer arrives later in onRefreshSuccess or
        // onRefreshFail.
        adapter.setViewItemList(viewItemTransformer.initLoadingComments());
        refreshPresenter.refreshDataWithRequest(getCommentListRequest());
    }

    @Override
    public void onActionPerformed(final int actionId, final Comment localComment) {
        // Delete needs a comment to remove. Report shows its toast even when localComment is null.
        if (R.id.menu_delete_comment == actionId && localComment != null) {
            adapter.setViewItemList(viewItemTransformer.removeComment(localComment));
        } else if (R.id.menu_report_comment == actionId) {
            ToastUtil.show(R.string.comment_report_success, false);
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whichever thread posted it, so the
     * adapter update below runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedItemUpdateEvent event) {
        sendRequestWhenReFetch();
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(getCommentListRequest());
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
        adapter.setViewItemList(viewItemTransformer.setLoadMoreAllComments(null, false));
        // Paging of all comments stays off after a failure until a refresh success turns it back
        // on.
        view.setAllowLoadMoreAllComments(false);
    }

    @Override
    public void onLoadMoreSuccess(CommentResponse commentListResponse) {
        adapter.setViewItemList(viewItemTransformer.setLoadMoreAllComments(commentListResponse.allComments,
                commentListResponse.allCommentsHasMore));
        view.setAllowLoadMoreAllComments(commentListResponse.allCommentsHasMore);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(getCommentListRequest());
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // A closed-comments exception shows the not-allowed state. Any other error falls through
        // isGov(), which returns false, to the general-error state.
        if (e instanceof FetchDataFailDueToCloseCommentException) {
            adapter.setViewItemList(viewItemTransformer.setLoadMyAndAllCommentFailedDueToNotAllowed());
        } else if (isGov()) {
            adapter.setViewItemList(viewItemTransformer.setLoadMyAndAllCommentFailedDueToGovCard());
        } else {
            adapter.setViewItemList(viewItemTransformer.setLoadMyAndAllCommentFailedDueToGeneralError());
        }

        view.setAllowLoadMoreAllComments(false);
    }

    @Override
    public void onRefreshSuccess(CommentResponse commentListResponse) {
        ((Card) album).commentCount = commentListResponse.commentCount;
        adapter.setViewItemList(viewItemTransformer.setLoadMyAndAllCommentsSuccess(
                commentListResponse.myComments, commentListResponse.myCommentsHasMore, commentListResponse.allComments, commentListResponse.allCommentsHasMore));
        // Paging is allowed exactly when the server reports more comments, e.g. allCommentsHasMore
        // false disables onLoadMore.
        view.setAllowLoadMoreAllComments(commentListResponse.allCommentsHasMore);
    }

    /**
     * Same two steps as initialize; the event handler and outside callers use it to force a full
     * reload.
     */
    public void sendRequestWhenReFetch() {
        adapter.setViewItemList(viewItemTransformer.initLoadingComments());
        refreshPresenter.refreshDataWithRequest(getCommentListRequest());
    }

    public void setAdapter(ComicCommentAdapter adapter) {
        this.adapter = adapter;
        // Passes comicReadingHistoryPresenter on, so this must run after member injection or the
        // adapter receives null.
        adapter.setPresenter(comicReadingHistoryPresenter);
    }

    public void setView(ComicCommentFragment view) {
        this.view = view;
        // The comment helper needs the fragment's activity, so the view must be set first.
        setCommentHelper(album);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    private CommentRequest getCommentListRequest() {
        // Only the docid goes into the request, and the same shape serves refresh, all-comment
        // load-more and my-comment load-more.
        return CommentRequest.builder().docId(album.docid).build();
    }

    private void setCommentHelper(ComicAlbum card) {
        AppCompatActivity activity = (AppCompatActivity) (view.getActivity());

        // When the activity is finishing, commentHelper stays null.
        // ComicCommentRefreshListView.setCommentPresenter checks for that.
        if (activity.isFinishing()) {
            return;
        }

        commentHelper = new ComicAlbumCommentHelper(activity);
        commentHelper.setCard(card);
        commentHelper.setDocId(card.docid);
        // Popup menu choices come back to onActionPerformed.
        commentHelper.setPopupMenuActionListener(this);
    }

    private boolean isGov() {
        return false;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
