package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.AddCommentFragment;

/**
 * Writing and handling comments of one doc from a page: opens the add-comment panel, hands the
 * result to the listeners, opens a comment's detail and shows a comment's menu. Subclasses add the
 * reports of their pages.
 */
public class CommentHelper {

    /** Told when the user starts writing. */
    public interface CommentWriteListener {
        void onCommentWrite();
    }

    /** Asked to open the detail (replies) of a comment. */
    public interface OpenCommentDetailListener {
        void onOpenCommentDetail(Comment comment, Comment replyTo, Card card, int sourceType);
    }

    /** Told how writing a comment ended. */
    public interface WriteCommentCompleteListener {
        void onWriteSuccess(Comment newComment);

        void onWriteFail();
    }

    /** A host page that wants the editor's result as it is. */
    public interface Callback {
        void onSendFinish(Intent intent);
    }

    protected final AppCompatActivity activity;
    public String docId;
    public Card card;
    public String actionSrc;
    protected Object commentListView;
    private CommentWriteListener commentWriteListener;
    private OpenCommentDetailListener openCommentDetailListener;
    private WriteCommentCompleteListener writeCommentCompleteListener;
    private CommentUpdateListener commentUpdateListener;
    protected CommentPopupMenu.PopupMenuActionListener popupMenuActionListener;

    public CommentHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setActionSrc(String actionSrc) {
        this.actionSrc = actionSrc;
    }

    public void setCommentListView(Object commentListView) {
        this.commentListView = commentListView;
    }

    public void setCommentWriteListener(CommentWriteListener listener) {
        this.commentWriteListener = listener;
    }

    public void setOpenCommentDetailListener(OpenCommentDetailListener listener) {
        this.openCommentDetailListener = listener;
    }

    public void setWriteCommentCompleteListener(WriteCommentCompleteListener listener) {
        this.writeCommentCompleteListener = listener;
    }

    public void setCommentUpdateListener(CommentUpdateListener listener) {
        this.commentUpdateListener = listener;
    }

    public void setPopupMenuActionListener(CommentPopupMenu.PopupMenuActionListener listener) {
        this.popupMenuActionListener = listener;
    }

    public int getPageEnumId() {
        return activity instanceof PageEnumProvider ? ((PageEnumProvider) activity).getPageEnumId() : 0;
    }

    /** Whether clicking a reply is reported; pages that report it say so. */
    public boolean needReportClickReply() {
        return false;
    }

    public void reportClickReply(Card card) {
    }

    public void reportOnWriteComment(boolean viewWithRefer) {
    }

    public void onWriteComment(boolean showEmoji) {
        openEditor(null, null, "inputbox", false, showEmoji);
    }

    public void onWriteComment(boolean showEmoji, boolean viewWithRefer) {
        openEditor(null, null, "inputbox", viewWithRefer, showEmoji);
    }

    /** Writes a comment, or a reply to replyTo with the hint shown in the editor. */
    public void onWriteComment(Comment replyTo, String hint, String from, boolean viewWithRefer) {
        openEditor(replyTo, hint, from, viewWithRefer, false);
    }

    private void openEditor(Comment replyTo, String hint, String from, boolean viewWithRefer, boolean showEmoji) {
        reportOnWriteComment(viewWithRefer);
        if (commentWriteListener != null) {
            commentWriteListener.onCommentWrite();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AddCommentFragment fragment = AddCommentFragment.newInstance(showEmoji, card, docId, null, hint, replyTo,
                actionSrc, null, from, false, false, null);
        fragment.setOnSendClickListener(new AddCommentFragment.SendResultListener() {
            @Override
            public void onSendResult(int requestCode, int resultCode, Intent data) {
                onCommentResult(resultCode, data);
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "add_comment");
    }

    /** The editor's result: the new comment goes to the listeners, a failure to the complete one. */
    protected void onCommentResult(int resultCode, Intent data) {
        if (activity instanceof Callback) {
            ((Callback) activity).onSendFinish(data);
        }
        Object comment = resultCode == Activity.RESULT_OK && data != null ? data.getSerializableExtra("comment") : null;
        if (comment instanceof Comment) {
            if (commentListView instanceof CommentListView) {
                ((CommentListView) commentListView).addLatestComment((Comment) comment);
            }
            if (commentUpdateListener != null) {
                commentUpdateListener.onCommentUpdate((Comment) comment);
            }
            if (writeCommentCompleteListener != null) {
                writeCommentCompleteListener.onWriteSuccess((Comment) comment);
            }
        } else if (writeCommentCompleteListener != null) {
            writeCommentCompleteListener.onWriteFail();
        }
    }

    /** Opens the replies of a comment through the page's listener. */
    public void openCommentDetail(Activity from, Comment comment, Comment replyTo, Card card, int sourceType) {
        if (openCommentDetailListener != null) {
            openCommentDetailListener.onOpenCommentDetail(comment, replyTo, card, sourceType);
        }
    }

    /** Shows a comment's menu above the view: copy its text. */
    public void showPopupMenu(View view, int offset, final Comment comment, boolean mine, String docId) {
        if (view == null || comment == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add("复制");
        final Context context = view.getContext();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.comment));
                }
                return true;
            }
        });
        menu.show();
    }
}
