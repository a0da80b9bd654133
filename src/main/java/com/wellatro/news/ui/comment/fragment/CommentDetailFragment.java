/*
 * Shows one root comment with its replies and lets the user reply to, delete or page through them.
 * onCreateView reads the arguments, onViewCreated wires up the CommentDetailHelper and the
 * CommentRepliesAdapter, and onResume starts the first CommentListTask. A NewsDocTask fetches the
 * article card when none is at hand. Both tasks report back through WeakFragmentListener, which
 * passes each result to handleCommentReplies or handleNewsFetchResult. updateCard pushes card
 * changes to the helper and to an outside listener, and two retry counters limit how often each
 * request is repeated.
 */
package com.wellatro.news.ui.comment.fragment;

import com.wellatro.news.R;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.comment.CommentRepliesAdapter;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CardUpdateListener;
import unnamed.CommentListTask;
import unnamed.CommentUpdateListener;
import unnamed.NewsDocTask;
import unnamed.CommentPopupMenu.PopupMenuActionListener;
import unnamed.ReplyListener;
import unnamed.ReportEvent;
import unnamed.ReportExpandReplyListener;
import unnamed.PageEnumProvider;
import unnamed.ResourceUtils;
import unnamed.TaskListener;

public class CommentDetailFragment extends HipuBaseFragment implements PopupMenuActionListener, ReplyListener {
    /**
     * Source type taken from the arguments. Values 2 and 5 make the card come from the reply
     * result and select the homepage_detail query mode. Values 0, 2 and 5 show the empty view when
     * no comment comes back.
     */
    public int source;
    public boolean isComicComment;
    public boolean isTopicReply;
    private ReportExpandReplyListener onExpandReplayListener;
    /**
     * Number of replies requested per page, for the first load and for every later page.
     */
    private static final int FETCH_COUNT = 50;
    private boolean isAlbumComment;
    private String topicCommentId;

    // view
    private View vLoading;
    private RecyclerView vList;
    private TextView vEmpty;

    // data
    private Comment comment;
    private Comment reply;
    private String commentId; /*根评论的id*/
    private Card card;
    private String docId;
    private boolean isLaunchIputBox;
    private String highLightCommentId;

    // data
    private CommentRepliesAdapter adapter;
    /**
     * Id of the last reply shown, passed to queryMoreReplies as the paging cursor; it is reset to
     * null when a load fails.
     */
    private String mLastReplyId;

    // background task & listener
    private TaskListener baseTaskListener = null;
    private CommentUpdateListener commentUpdateListener;
    private ExitListener exitListener;
    private CommentDetailHelper commentDetailHelper;
    private CardUpdateListener cardUpdateListener;

    /**
     * Stays true until a successful load returns a comment. While it is true, onResume refetches,
     * and a successful result replaces the header comment.
     */
    private boolean isFirstLoadComment = true;
    /**
     * Each counter allows a request while it is at least 0 and then decrements. A value of 4
     * therefore permits five requests (at 4, 3, 2, 1 and 0) until the next success resets it to 4.
     */
    private int newsRetryCount = 4;
    private int commentRetryCount = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Results arrive through a listener that holds only a weak reference, so a pending task
        // does not keep the fragment alive.
        baseTaskListener = new WeakFragmentListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isLaunchIputBox = bundle.getBoolean("comment_detail_launch_input_box", false);
            reply = (Comment) bundle.getSerializable("coment_reply_to_comment");
            highLightCommentId = bundle.getString("highlightId");
            source = bundle.getInt("coment_source_type", 0);
            docId = bundle.getString("docid");
            comment = (Comment) bundle.getSerializable("comment");
            commentId = bundle.getString("commentId");
            card = (Card) bundle.getSerializable("newsData");
            // If no helper has been set yet, updateCard skips it; onViewCreated hands the card to
            // the helper again, so the card is not lost.
            updateCard(card);
        }

        // Sources 2 and 5 skip the article fetch because their reply result can carry the card.
        // When there is no docId, it is taken from the card instead.
        if (!TextUtils.isEmpty(docId)) {
            if (card == null &&
                    source != 2
                    && source != 5
                    ) {
                queryNewsData(docId);
            }
        } else if (null != card) {
            docId = card.id;
        }

        // A root comment passed in the arguments overrides the commentId argument.
        if (comment != null) {
            commentId = comment.id;
        }

        // Either the expand listener is told about the card, or event 911 is reported with the
        // docId and the activity's page id. The page id is 0 when the activity does not provide
        // one.
        if (onExpandReplayListener != null) {
            onExpandReplayListener.onExpandReply(card);
        } else {
            int pageEnumId = 0;
            if (getActivity() instanceof PageEnumProvider) {
                pageEnumId = ((PageEnumProvider) getActivity()).getPageEnumId();
            }
            new ReportEvent.Builder(911).docId(docId).
                    page(pageEnumId).submit();
        }

        return inflater.inflate(R.layout.fragment_comment_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input box opens at most once: the flag is cleared before the helper is asked to
        // write a reply to the passed comment.
        if (isLaunchIputBox && reply != null) {
            isLaunchIputBox = false;
            commentDetailHelper.onWriteComment(reply, getString(R.string.reply_to_who, reply.nickname),
                    "CommentDetailActivity_inputbox", false);
        }
        // This runs on every resume but sends a request only while the first load has not yet
        // succeeded.
        queryCommentDetailData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A helper injected through setCommentDetailHelper before the view exists is kept.
        // Otherwise one is built from the host activity, which must be a HipuBasedCommentActivity.
        if (commentDetailHelper == null) {
            commentDetailHelper = new CommentDetailHelper((HipuBasedCommentActivity) getActivity());
        }

        commentDetailHelper.setPopupMenuActionListener(this);
        commentDetailHelper.setReplyListener(this);
        commentDetailHelper.setSourceType(source);
        commentDetailHelper.setCard(card);
        commentDetailHelper.setDocId(docId);

        vList = view.findViewById(R.id.comment_details_list);
        vLoading = view.findViewById(R.id.loading_view);
        vEmpty = view.findViewById(R.id.empty_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setRecycleChildrenOnDetach(true);
        vList.setLayoutManager(layoutManager);
        adapter = new CommentRepliesAdapter(getActivity(), card, docId, commentId);
        adapter.setDetailHelper(commentDetailHelper);
        adapter.itemListener = new CommentRepliesAdapter.ItemListener() {
        };
        // The highlight id is given to the adapter before the adapter is attached to the list.
        highlightComment(highLightCommentId);
        vList.setAdapter(adapter);

        // The passed root comment, if there is one, appears at once as the header at position 0.
        // The list itself stays hidden behind the loading view until the first result arrives.
        updateHeaderComment(comment);

        vLoading.setVisibility(View.VISIBLE);
        vList.setVisibility(View.GONE);

        // Replies posted through the helper are added to the adapter, and the whole list is
        // redrawn.
        commentDetailHelper.setCommentUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment comment) {
                adapter.addReply(comment);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActionPerformed(int action, Comment comment) {
        // A deleted comment without a parent is the root, so the page is asked to close through
        // exitListener. Any other deleted comment is removed from the replies. The list is redrawn
        // in both cases.
        if (R.id.menu_delete_comment == action) {
            if (comment != null) {
                if (comment.parent == null) {
                    if (null != exitListener) {   // 删除根评论
                        exitListener.onExit();
                    }
                } else {
                    adapter.removeReply(comment);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Places the given comment at position 0 as the header. If the current header is already in
     * the adapter, it is removed first and the change is reported as an update of row 0; otherwise
     * it is reported as an insertion. The new comment then becomes this.comment and is forwarded
     * to commentUpdateListener.
     */
    private void updateHeaderComment(Comment comment) {
        if (comment == null) {
            return;
        }
        boolean needDelete = false;
        if (adapter.containsItem(this.comment)) {
            needDelete = adapter.removeReply(this.comment);
        }
        adapter.insertItem(0, comment);
        if (needDelete) {
            adapter.notifyItemChanged(0);
        } else {
            adapter.notifyItemInserted(0);
        }
        this.comment = comment;

        if (commentUpdateListener != null) {
            commentUpdateListener.onCommentUpdate(comment);
        }
    }

    public void handleCommentReplies(BaseTask curTask) {
        // Results that arrive for a finishing or destroyed activity are dropped. isDestroyed is
        // called only on API levels above JELLY_BEAN, where it exists.
        if (getActivity().isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && getActivity().isDestroyed()) {
            return;
        }

        vList.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        vEmpty.setVisibility(View.GONE);
        final CommentListTask task = (CommentListTask) curTask;
        if (task.getResult().isSuccessful()
                && task.getAPIResult().isSuccess()) {
            // A successful load resets the retry budget for replies.
            commentRetryCount = 4;
            if (adapter.loadingBar != null) {
                adapter.loadingBar.setVisibility(View.GONE);
            }

            if (adapter.footerView != null) {
                adapter.footerView.setVisibility(View.VISIBLE);
            }

            Comment comment = task.getComment();
            // A successful load without a comment shows the empty view only for sources 0, 2 and
            // 5; for other sources the empty list stays visible. isFirstLoadComment stays true, so
            // the next resume tries again.
            if (comment == null) {
                if (source == 0
                        || source == 5
                        || source == 2
                        ) {
                    vEmpty.setVisibility(View.VISIBLE);
                    vList.setVisibility(View.GONE);
                }
                return;
            }
            // The comment type sets the topic, album or comic flag read by the getters, and for
            // topic types this comment's id is recorded as topicCommentId.
            if ("answer".equals(comment.type) || "answer_reply".equals(comment.type)) {
                isTopicReply = true;
                topicCommentId = comment.id;
            } else if ("album".equals(comment.type)) {
                isAlbumComment = true;
            } else if ("comic".equals(comment.type)) {
                isComicComment = true;
            }
            // For sources 2 and 5 the card comes with the reply result. If it is missing on the
            // first load, the article is fetched separately; an arriving card keeps the cType of
            // the card already held.
            if (source == 2
                    || source == 5) {
                Card tmpCard = task.getCard();
                if (tmpCard == null && isFirstLoadComment) {
                    if (!TextUtils.isEmpty(docId)) {
                        queryNewsData(docId);
                    }
                } else if (tmpCard != null) {
                    if (card != null && tmpCard != null) {
                        tmpCard.cType = card.cType;
                    }
                    updateCard(tmpCard);
                }
            } else {
                // Other sources keep or create a card locally. When the result has no card, its
                // cType comes from the comment type, and both id and docid come from docId.
                if (this.card == null) {
                    this.card = new Card();
                }
                if (task.getCard() == null) {
                    this.card.cType = comment.type;
                    this.card.id = this.card.docid = this.docId;
                } else {
                    this.card.cType = task.getCard().cType;
                }
                updateCard(card);
            }

            // The header is replaced only on the first successful load, so later pages do not
            // reset it.
            if (isFirstLoadComment) {
                isFirstLoadComment = false;
                updateHeaderComment(comment);
            }
            List<Comment> commentList;
            // A next-page result is appended, and rows from the old last index onward are
            // refreshed. With 51 rows before and 50 appended, notifyItemRangeChanged(50, 101) is
            // called. A first-page result replaces all replies and uses the root comment's
            // commentCount.
            if (task.isLoadMore()) {
                int oldSize = adapter.getItemCount();
                commentList = task.getReplies();
                if (adapter.appendReplies(commentList)) {
                    adapter.notifyItemRangeChanged(oldSize - 1, adapter.getItemCount());
                }
            } else {
                commentList = comment.replies;
                adapter.setReplies(commentList, this.comment.commentCount);
                adapter.notifyDataSetChanged();
            }
            // The id of the last reply received becomes the cursor for queryReplyNextPage.
            if (!commentList.isEmpty()) {
                mLastReplyId = commentList.get(commentList.size() - 1).id;
            }
        } else {
            // Error code 165 shows the emptyview_delcomment text; any other failure shows the
            // no-network image and text.
            if (task.getAPIResult().getCode() == 165) {
                vEmpty.setText(R.string.emptyview_delcomment);
            } else {
                Drawable topDrawable = ResourceUtils.getDrawable(R.drawable.nonet_topimg);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                vEmpty.setCompoundDrawables(null, topDrawable, null, null);
                vEmpty.setText(R.string.textview_nonet);
            }
            vEmpty.setVisibility(View.VISIBLE);
            vList.setVisibility(View.GONE);
            // The list is emptied and isFirstLoadComment is set back to true, so the next resume
            // starts again from the first page.
            adapter.clearItems();
            mLastReplyId = null;

            isFirstLoadComment = true;
        }
    }


    /**
     * Only the first returned card is used, and only when its id equals docId ignoring case; that
     * card also goes to the adapter and the header row is redrawn. A failed fetch is retried at
     * once until newsRetryCount runs out.
     */
    public void handleNewsFetchResult(BaseTask curTask) {
        NewsDocTask task = (NewsDocTask) curTask;
        if (task.getResult().isSuccessful() && task.getAPIResult().isSuccess()) {
            newsRetryCount = 4;
            List<Card> cacheList = task.getCards();
            if (null != cacheList && !cacheList.isEmpty()) {
                Card newCard = cacheList.get(0);
                if (!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(newCard.id)) {
                    updateCard(newCard);
                    adapter.setCard(newCard);
                    adapter.notifyItemChanged(0);
                }
            }
        } else {
            queryNewsData(docId);
        }
    }

    /**
     * Clears the adapter, header included, before the request. The header comes back when the
     * successful result is handled, because isFirstLoadComment is still true at that point.
     * Sources 5 and 2 use the homepage_detail mode.
     */
    private void queryCommentDetailData() {
        if (isFirstLoadComment && commentRetryCount >= 0) {
            commentRetryCount--;
            adapter.clearItems();
            CommentListTask task = new CommentListTask(baseTaskListener);
            if (null != card)
                task.setShowGifEmotion(card.showGifEmotion);
            task.queryReplies(commentId, FETCH_COUNT,
                    source == 5 ||
                            source == 2
                            ? "homepage_detail" : "");
            task.dispatch();
        }
    }

    private void queryNewsData(String docId) {
        if (newsRetryCount < 0) {
            return;
        }
        newsRetryCount--;
        NewsDocTask task = new NewsDocTask(baseTaskListener);
        task.setDocId(docId);
        task.dispatch();
    }

    /**
     * Requests the next FETCH_COUNT replies after mLastReplyId. It shares commentRetryCount with
     * the first load and uses the homepage_detail mode only for source 2.
     */
    @Override
    public void queryReplyNextPage() {
        if (commentRetryCount < 0) {
            return;
        }
        commentRetryCount--;
        CommentListTask task = new CommentListTask(baseTaskListener);
        if (null != card)
            task.setShowGifEmotion(card.showGifEmotion);
        task.queryMoreReplies(comment, FETCH_COUNT, mLastReplyId,
                source == 2 ?
                        "homepage_detail" : "");
        task.dispatch();
    }

    /**
     * An empty id leaves the adapter's highlight unset.
     */
    private void highlightComment(String highLightCommentId) {
        if (TextUtils.isEmpty(highLightCommentId)) {
            return;
        }
        adapter.setHighlightId(highLightCommentId);
    }

    /**
     * Every card change goes through here; the helper and cardUpdateListener each receive the new
     * card when they are set.
     */
    private void updateCard(Card card) {
        this.card = card;
        if (commentDetailHelper != null) {
            commentDetailHelper.setCard(card);
        }

        if (cardUpdateListener != null) {
            cardUpdateListener.onCardUpdate(card);
        }
    }

    public void setExitListener(ExitListener listener) {
        this.exitListener = listener;
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        this.commentUpdateListener = listener;
    }

    /**
     * The root comment becomes the reply target before the helper opens the reply.
     */
    public void writeReply(boolean isFromBottomView) {
        reply = comment;
        commentDetailHelper.replyToComment(comment, isFromBottomView);
    }

    public CommentDetailHelper getCommentDetailHelper() {
        return commentDetailHelper;
    }

    public void setCommentDetailHelper(CommentDetailHelper mShareCommentHelper) {
        this.commentDetailHelper = mShareCommentHelper;
    }

    /**
     * Counts as a topic reply only when a topic comment id was also recorded.
     */
    public boolean isTopicReply() {
        return isTopicReply && !TextUtils.isEmpty(topicCommentId);
    }

    public String getTopicCommentId() {
        return topicCommentId;
    }

    public boolean isAlbumComment() {
        return isAlbumComment;
    }

    public boolean isComicComment() {
        return isComicComment;
    }

    public interface ExitListener {
        /**
         * 退出当前评论详情页
         */
        void onExit();
    }

    public void setCardUpdateListener(CardUpdateListener cardUpdateListener) {
        this.cardUpdateListener = cardUpdateListener;
    }

    public void setOnReportExpandReplayListener(ReportExpandReplyListener listener) {
        this.onExpandReplayListener = listener;
    }

    /**
     * Static, so it holds no implicit reference to the fragment. A result is dropped when the
     * fragment has been collected, has no activity, or its activity is finishing. Results are
     * routed by task type, other task types are ignored, and cancellation does nothing.
     */
    public static class WeakFragmentListener implements TaskListener {

        public final WeakReference<CommentDetailFragment> fragmentRef;

        public WeakFragmentListener(CommentDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAllFinish(BaseTask finishedTask) {
            CommentDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                if (finishedTask instanceof NewsDocTask) {
                    fragment.handleNewsFetchResult(finishedTask);
                } else if (finishedTask instanceof CommentListTask) {
                    fragment.handleCommentReplies(finishedTask);
                }
            }
        }
    }

}
