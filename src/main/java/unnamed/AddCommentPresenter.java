package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.AddCommentFragment;
import com.wellatro.news.ui.comment.emotion.Emotion;

import java.util.HashMap;
import java.util.Map;

/**
 * Logic of the comment input dialog: the text and GIF it starts with (the unsent draft of the same
 * document and reply target, else the caller's defaults), its hint, and the sending of the comment
 * or reply. A dialog opened only for its result hands the text back instead of sending it.
 */
public class AddCommentPresenter {
    public static final int REQUEST_CODE = 111;

    /** Unsent drafts by document and reply target, kept while the app runs. */
    private static final Map<String, String> draftTexts = new HashMap<>();
    private static final Map<String, Emotion> draftEmotions = new HashMap<>();
    private static boolean wemediaChecked;

    private final AddCommentFragment fragment;

    public AddCommentPresenter(AddCommentFragment fragment) {
        this.fragment = fragment;
    }

    /** Whether comments of this account may be shown under its media name. */
    public static boolean checkWemedia(HipuAccount account) {
        return account != null && account.isWemedia();
    }

    public static void setWemediaChecked(boolean checked) {
        wemediaChecked = checked;
    }

    public static boolean isWemediaChecked() {
        return wemediaChecked;
    }

    private Bundle args() {
        Bundle bundle = fragment.getArguments();
        return bundle == null ? new Bundle() : bundle;
    }

    private com.wellatro.news.data.Comment replyTo() {
        return (com.wellatro.news.data.Comment) args().getSerializable("comment");
    }

    private String docId() {
        String docId = args().getString("docId");
        if (TextUtils.isEmpty(docId)) {
            Card card = (Card) args().getSerializable("card");
            docId = card == null ? null : card.id;
        }
        return docId;
    }

    private String draftKey() {
        com.wellatro.news.data.Comment reply = replyTo();
        return docId() + "|" + (reply == null ? "" : reply.id);
    }

    public String getDefaultComment() {
        String draft = draftTexts.get(draftKey());
        return TextUtils.isEmpty(draft) ? args().getString("default_comment") : draft;
    }

    public Emotion getDefaultEmotion() {
        Emotion draft = draftEmotions.get(draftKey());
        return draft != null && !TextUtils.isEmpty(draft.getRes()) ? draft : (Emotion) args().getSerializable("emotion");
    }

    public String getHint() {
        return args().getString("hint");
    }

    /** The app has no source of GIF emotions, so the GIF panel stays hidden. */
    public boolean isGifPanelEnabled() {
        return false;
    }

    public void saveDraft(String comment, Emotion emotion) {
        String key = draftKey();
        draftTexts.put(key, comment);
        draftEmotions.put(key, emotion);
    }

    /** Type 1 is a comment carrying a GIF, 0 plain text. */
    public void sendComment(String text, int type) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (args().getBoolean("onlyForResult")) {
            fragment.onSend();
            fragment.dismissAllowingStateLoss();
            return;
        }
        Card card = (Card) args().getSerializable("card");
        String logMeta = card == null ? null : card.log_meta;
        String impId = card == null ? null : card.impId;
        fragment.showProgress(true);
        AddCommentRequest request = new AddCommentRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.showProgress(false);
                Comment sent = ((AddCommentRequest) result).getComment();
                if (sent == null) {
                    return;
                }
                // CommentHelper and the pages' comment lists read the app's data Comment
                com.wellatro.news.data.Comment comment = new com.wellatro.news.data.Comment();
                comment.id = sent.id;
                comment.comment = sent.content;
                comment.date = sent.createdAt;
                comment.nickname = sent.nickname;
                comment.profileIcon = sent.profileIcon;
                comment.mine = sent.mine;
                Intent data = new Intent();
                data.putExtra("comment", comment);
                fragment.onSendFinish(REQUEST_CODE, Activity.RESULT_OK, data);
                fragment.dismissAllowingStateLoss();
            }
        });
        com.wellatro.news.data.Comment reply = replyTo();
        if (reply != null) {
            request.addReply(docId(), text, reply.id, logMeta, impId, fragment.hasCheckWemedia());
        } else {
            request.addComment(docId(), text, logMeta, impId, fragment.hasCheckWemedia());
        }
        request.dispatch();
    }
}
