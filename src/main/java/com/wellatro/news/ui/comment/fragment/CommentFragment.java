/*
 * Displays the comment list for a card passed in the fragment arguments, wiring a comment helper,
 * a recycler view and its adapter together. onCreateView reads the card and its context from the
 * arguments. onViewCreated then builds the list, binds the adapter to the card id and makes helper
 * comment updates refresh the adapter. When the passed card is not complete, a card task fetches
 * it by id. On success the fetched card replaces the current one in the fragment, the helper and
 * any card listener.
 */
package com.wellatro.news.ui.comment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.List;

import unnamed.CardTask;
import unnamed.CardUpdateListener;
import unnamed.CommentAdapter;
import unnamed.CommentHelper;
import unnamed.CommentSources;
import unnamed.NewsItem;
import unnamed.CommentUpdateListener;
import unnamed.TaskListener;

/**
 * Shows the comment list of a card.
 */
public class CommentFragment extends HipuBaseFragment {
    /**
     * Optional outside observer told each time the card is replaced; may be null.
     */
    private CardUpdateListener cardUpdateListener;
    private CommentAdapter adapter;
    private Card card;
    private String channelFromId;
    private boolean isFromPush;
    private int commentSource;
    private CommentHelper commentHelper;

    private void initCard() {
        // check if need to update the doc
        if (!this.card.isIntegral()) {
            updateCard(this.card);
            final CardTask cardTask = new CardTask(new CardTaskCallback());
            cardTask.setCardId(this.card.id);
            cardTask.dispatch();
        }
    }

    private void updateCard(Card card) {
        this.card = card;
        this.commentHelper.setCard(card);
        if (this.cardUpdateListener != null) {
            this.cardUpdateListener.onCardUpdate(card);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            card = (Card) arg.getSerializable("card");
            commentSource = arg.getInt("source");
            channelFromId = arg.getString("channelid");
            isFromPush = arg.getBoolean("is_from_push");
        }
        return inflater.inflate(2131559350, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A helper injected through setCommentHelper before the view is created is kept. Otherwise
        // one is built, which requires the hosting activity to be a HipuBasedCommentActivity
        // because of the cast.
        if (commentHelper == null) {
            commentHelper = new CommentHelper((HipuBasedCommentActivity) getActivity());
        }
        final CommentRecyclerView commentListView = (CommentRecyclerView) view.findViewById(2131364141);
        commentListView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });

        // card must be non-null from here on, since its id is read directly.
        commentHelper.setDocId(card.id);

        // Adapter
        adapter = new CommentAdapter(((HipuBasedCommentActivity) getActivity()), commentListView,
                NewsItem.PageType.News);

        adapter.setCommentHelper(commentHelper);

        commentListView.setAdapter(adapter);

        adapter.bindCard(card.id, channelFromId, isFromPush, card.showGifEmotion);
        adapter.refreshData();
        adapter.notifyCommentsLoaded();

        commentHelper.setCommentListView(commentListView);

        // modify the card if need
        this.initCard();

        commentHelper.setCommentUpdateListener(new CommentUpdateListener() {
            @Override
            public void onCommentUpdate(Comment mCommment) {
                // Any changed comment makes the adapter rebuild its data and redraw the whole
                // list.
                adapter.refreshData();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setCardUpdateListener(CardUpdateListener cardUpdateListener) {
        this.cardUpdateListener = cardUpdateListener;
    }

    public void setCommentHelper(CommentHelper commentHelper) {
        this.commentHelper = commentHelper;
    }

    public class CardTaskCallback implements TaskListener {
        @Override
        public void onAllFinish(BaseTask task) {
            if (task instanceof CardTask) {
                final CardTask cardTask = (CardTask) task;
                // Both the task result and the API result must report success, and only the first
                // returned card is used. For example, a current id "a" with a fetched id "b"
                // leaves the card unchanged.
                if (cardTask.getResult().isSuccess() && cardTask.getAPIResult().isSuccess()) {
                    List<Card> cards = cardTask.getCards();
                    if (cards != null && !cards.isEmpty()) {
                        final Card card = cards.get(0);
                        if (TextUtils.equals(CommentFragment.this.card.id, card.id)) {
                            updateCard(card);
                        }
                    }
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
