package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;
import com.wellatro.news.ui.content.video.vine.comment.FloatCommentFragment;

/**
 * Shows the comment sheet (FloatCommentFragment) of the playing card over a page. The sheet is
 * added into the container view the first time the list is opened, then shown and hidden again.
 * The comment handler serves the sheet's list; the reply handler writes from the page itself.
 */
public class FloatCommentController {
    private final AppCompatActivity activity;
    private final int containerId;
    private final FloatCommentFragment fragment = new FloatCommentFragment();
    private FloatCommentHandler commentHandler;
    private FloatCommentHandler replyHandler;
    private Card card;

    /** args: extra fragment arguments (may be null); source: the comment list's source. */
    public FloatCommentController(AppCompatActivity activity, Bundle args, int containerId, int source) {
        this.activity = activity;
        this.containerId = containerId;
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putInt("source", source);
        fragment.setArguments(arguments);
        // The sheet's input bar and emoji button write into the list or the opened replies.
        fragment.setOnWriteCommentListener(fragment::writeReply);
    }

    public void setCommentHandler(FloatCommentHandler handler) {
        commentHandler = handler;
        fragment.setCommentHelper(handler);
    }

    public void setReplyHandler(FloatCommentHandler handler) {
        replyHandler = handler;
    }

    public void setReporter(FloatCommentReporter reporter) {
        fragment.setOnPageDuration(reporter);
        fragment.setOnReportExpandReplyListener(reporter);
    }

    public void setBackgroundResource(int resId) {
        fragment.setBackgroundResourceId(resId);
    }

    public void setBehaviorChangedListener(FloatCommentFragment.BehaviorChangedListener listener) {
        fragment.setBehaviorChanged(listener);
    }

    /** Points the sheet and the reply handler at the card that plays now. */
    public void bindCard(Card card, boolean isFromPush, CommentDetailHelper detailHelper) {
        if (card == null) {
            return;
        }
        this.card = card;
        if (commentHandler != null) {
            fragment.init(activity, card, isFromPush, commentHandler);
        }
        fragment.setCommentDetailHelper(detailHelper);
        if (replyHandler != null) {
            replyHandler.setCard(card);
            replyHandler.setDocId(card.id);
        }
    }

    public void showCommentList() {
        if (card == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (fragment.isAdded()) {
            fragment.show(activity);
        } else {
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
        }
    }

    /** Writes a comment on the card: in the opened sheet, or straight from the page. */
    public void writeComment(boolean showList) {
        if (showList) {
            showCommentList();
            fragment.writeReply(false);
        } else if (replyHandler != null && card != null) {
            replyHandler.onWriteComment(false);
        }
    }

    public boolean handleBackPressed() {
        return fragment.isAdded() && fragment.onBackPressed();
    }

    public void dismiss() {
        if (fragment.isAdded()) {
            fragment.hideComment();
        }
    }
}
