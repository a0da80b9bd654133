/*
 * Feeds the comic comment list, where each entry of dataList is expected to be a ComicCommentItem
 * whose viewType picks both the ViewHolder built in onCreateUserViewHolder and the bind path in
 * onBindUserViewHolder, with the item's data cast to Comment, ComicSectionItem or ComicAlbum to
 * match that type. New lists arrive through setViewItemList, which diffs them against the current
 * list and then shows or hides one view inside the refresh list depending on marker items. The
 * injected presenter supplies the album and comment helper to holders and is asked for more
 * comments or a refetch through the contract methods. setRefreshListView must be called before
 * setViewItemList, because the visibility step looks up a view in that list.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ui.ComicDetailAlbumInfoViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ui.ComicDetailWriteCommentViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.helper.ComicSingleCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.CommonDiffCallBack;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseCommentViewHolder;
import unnamed.BaseListAdapter;
import unnamed.ComicCommentItem;
import unnamed.ComicCommentViewHolder;
import unnamed.ComicCommentWriteViewHolder;
import unnamed.ComicEmptyViewHolder;
import unnamed.ComicLoadMoreViewHolder;
import unnamed.ComicCommentTipViewHolder;
import unnamed.ComicSectionItem;
import unnamed.ComicSectionViewHolder;
import unnamed.ComicTipViewHolder;
import unnamed.CommentAdapterContract;
import unnamed.ResourceUtils;

@RefreshScope
public class ComicCommentAdapter extends BaseListAdapter<Object> implements IRefreshAdapter<Object>, CommentAdapterContract {
    private static final Object DUMMY_OBJECT = null;
    private final LayoutInflater mInflater;
    /**
     * Kept only as set by setPresenter; the helper below receives the same value.
     */
    private ComicReadingHistoryPresenter comicReadingHistoryPresenter;
    private ComicSingleCardActionHelper comicSingleCardActionHelper;
    /**
     * Supplied by the fragment; searched by id each time the list is replaced.
     */
    private RefreshRecyclerView refreshListView;
    private Context context;

    /**
     * Only the context comes through the constructor; presenter is assigned by field injection
     * afterwards, so it is still null while this body runs.
     */
    @Inject
    public ComicCommentAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // One helper instance is shared by every album-info holder built in
        // onCreateUserViewHolder.
        comicSingleCardActionHelper = ComicSingleCardActionHelper.createFrom(context);
    }

    /**
     * Public so the member injector can assign it directly after construction.
     */
    @Inject
    public ComicCommentPresenter presenter;

    @Override
    public void appendMoreCommentsToFirstSection(boolean hasGotNewContent) {
        // The flag is ignored; each call asks the presenter for the next batch of the user's own
        // comments.
        presenter.fetchMoreMyComments();

    }

    @Override
    public void appendMoreCommentsToSecondSection(boolean hasGotNewContent) {
    }


    @Override
    public void resetList(List<Object> list, boolean isLogin) {
    }

    @Override
    public void fetchComments(boolean isLogin) {
        // isLogin is ignored; the presenter resends its request the same way a refetch does.
        presenter.sendRequestWhenReFetch();
    }

    /**
     * Item sameness uses identity and content sameness uses equals, so a rebuilt item that equals
     * an old one still counts as a removal plus an insertion rather than an in-place change.
     */
    public static class DiffCallBack extends CommonDiffCallBack<Object> {

        public DiffCallBack(List<Object> oldList, List<Object> newList) {
            super(oldList, newList);

        }

        @Override
        public boolean isItemTheSame(Object t1, Object t2) {
            return t1 == t2;
        }

        @Override
        public boolean isContentTheSame(Object t1, Object t2) {
            return t1.equals(t2);
        }
    }


    @Override
    public int getUserItemCount() {
        return dataList.size();
    }

    /**
     * Comment rows use the hash of the comment id, so the same comment keeps its id across rebuilt
     * lists; other items use their viewType, so two section rows of type 18 both get id 18, and
     * non-item entries get 1.
     */
    @Override
    public long getUserItemId(int position) {
        Object obj = dataList.get(position);
        if (obj instanceof ComicCommentItem) {
            ComicCommentItem item = (ComicCommentItem) obj;
            Object o = item.data;
            if (o instanceof Comment) {
                return ((Comment) o).id.hashCode();
            }
            return item.viewType;
        }
        return 1;

    }

    /**
     * Non-item entries report type 1, which no case in onCreateUserViewHolder matches, so they get
     * a BaseCommentViewHolder.
     */
    @Override
    public int getUserItemViewType(int position) {
        Object obj = dataList.get(position);
        if (obj instanceof ComicCommentItem) {
            ComicCommentItem item = (ComicCommentItem) obj;

            return item.viewType;

        }
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast means every entry that reaches binding must be a ComicCommentItem;
        // types 21, 999, 20 and 56 are created but have no bind case here.
        ComicCommentItem object = (ComicCommentItem) dataList.get(position);
        int viewType = object.viewType;

        switch (viewType) {

            case 16:
                Comment comment = (Comment) object.data;
                ((ComicCommentViewHolder) holder).bindComment(comment, presenter.getAlbum());
                break;
            case 42:
            case 24:
            // Tip text and image were set when the holder was created; binding passes only this
            // adapter and a flag that is true for type 24 alone.
            case 53:

                ((ComicTipViewHolder) holder).bindTip(this, viewType == 24);
                break;

            case 18:
                ComicSectionItem item = (ComicSectionItem) object.data;
                ((ComicSectionViewHolder) holder).bindSection(item);
                break;
            case 55:
                ComicAlbum detailAlbum = (ComicAlbum) object.data;
                ((ComicDetailAlbumInfoViewHolder) holder).onBindViewHolder(detailAlbum, null);
                break;


            case 41:
                ((ComicLoadMoreViewHolder) holder).bindLoadMore(this, 1);
                break;
            default:
                //do nothing

        }

    }

    /**
     * Tip holders get their text, image and action state here once, because binding passes only
     * the adapter and a flag; type 53 also disables its action, and type 24 sets text but no
     * image.
     */
    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 16:
                holder = new ComicCommentViewHolder(parent, presenter.getAlbum(), presenter.getCommentHelper());
                break;
            case 42:

                ComicTipViewHolder viewHolder = new ComicTipViewHolder(parent);
                viewHolder.setTipText(ResourceUtils.getString(2131820900));
                viewHolder.setTipImage(2131231055);
                holder = viewHolder;

                break;

            case 21:
                holder = new ComicEmptyViewHolder(parent);
                break;

            case 999:
                holder = new ComicCommentTipViewHolder(parent, 2131559330, presenter.getCommentHelper());
                break;

            case 53:
                ComicTipViewHolder common = new ComicTipViewHolder(parent);
                common.setTipText(ResourceUtils.getString(2131821303));
                common.setTipImage(2131232289);
                common.setActionEnabled(false);
                holder = common;
                break;
            case 41:
                holder = new ComicLoadMoreViewHolder(parent);
                break;
            case 55:
                holder = new ComicDetailAlbumInfoViewHolder(parent, comicSingleCardActionHelper);
                break;


            case 20:
                holder = new ComicCommentWriteViewHolder(parent, presenter.getCommentHelper());
                break;
            case 56:
                holder = new ComicDetailWriteCommentViewHolder(parent, presenter.getCommentHelper());
                break;

            case 24:

                ComicTipViewHolder holder1 = new ComicTipViewHolder(parent);
                holder1.setTipText(ResourceUtils.getString(2131820901));
                holder = holder1;
                break;


            case 18:
                ComicSectionViewHolder holder3 = new ComicSectionViewHolder(parent);

                holder = holder3;
                break;

            default:
                // Any unmatched type, including the 1 reported for non-item entries, falls back to
                // a holder built from the parent's context.
                holder = new BaseCommentViewHolder(parent.getContext());

        }

        return holder;


    }

    public void setPresenter(ComicReadingHistoryPresenter comicReadingHistoryPresenter) {
        this.comicReadingHistoryPresenter = comicReadingHistoryPresenter;
        // Passing it to the shared helper reaches album-info holders that were created before this
        // call, since they hold the same helper instance.
        comicSingleCardActionHelper.setComicReadingHistoryPresenter(comicReadingHistoryPresenter);

    }


    public void setRefreshListView(RefreshRecyclerView refreshListView) {
        this.refreshListView = refreshListView;
    }

    public void setViewItemList(List<Object> dataList) {

        // The current dataList is passed as the old side of the diff before updateData replaces it
        // with the new list.
        updateData(dataList, new DiffCallBack(this.dataList, dataList));

        // Runs after the update so visibility reflects the list just supplied.
        initRefreshRecyclerViewUI(dataList);


    }

    private void initRefreshRecyclerViewUI(List<Object> dataList) {
        // When the view is not inside the refresh list there is nothing to toggle.
        if (refreshListView.findViewById(2131363414) == null) {
            return;
        }

        // Hide the write-comment view when the list shows an empty, error or not-allowed state
        if (dataList.contains(ComicDetailAndCommentsToCommentItemViewTransformer.COMMENT_IS_GOV_EMPTY)
                || dataList.contains(ComicDetailAndCommentsToCommentItemViewTransformer.COMMENT_NOT_ALLOW)
                || dataList.contains(ComicDetailAndCommentsToCommentItemViewTransformer.LOADING_COMMENT_ERROR)
                || dataList.contains(ComicDetailAndCommentsToCommentItemViewTransformer.EMPTY_COMMENT)) {
            // For example, a list holding an album item and EMPTY_COMMENT hides the view, while a
            // list of comments only shows it; contains matches the marker constants by equals.
            refreshListView.findViewById(2131363414).setVisibility(View.GONE);
        } else {
            refreshListView.findViewById(2131363414).setVisibility(View.VISIBLE);
        }

    }

}
