/*
 * Builds a small dialog in code, a horizontal row with a text field and a send button, and posts
 * what is typed. Submit trims the text, ignores empty input, disables send while the request runs,
 * and sends a reply or a new comment depending on whether a target was given. When the request
 * answers, send is enabled again. Only when a comment comes back is the dialog closed and the
 * callback, if set, handed the comment inside an Intent.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The comment box of a doc page: a dialog with the text field and a send button. The comment (or
 * the reply to replyTo) is posted with AddCommentRequest; once the server accepts it the callback
 * hears request code 111 with the posted comment, as from the comment page.
 */
public class CommentEditor {
    public static final int REQUEST_CODE = 111;

    /** Hears the editor's result. */
    public interface EditorCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    private final String docId;
    private final Comment replyTo;
    private final Dialog dialog;
    private final EditText input;
    private final Button send;
    private EditorCallback callback;

    public CommentEditor(Activity activity, String docId, String hint, Comment replyTo, String from,
                         String subType, String source, boolean guest) {
        this.docId = docId;
        this.replyTo = replyTo;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(activity);
        input.setHint(hint);
        send = new Button(activity);
        send.setText(android.R.string.ok);
        // Width 0 with weight 1 lets the field take all the width left beside the button.
        box.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(send);
        dialog.setContentView(box);
        send.setOnClickListener(v -> submit());
    }

    public void show() {
        dialog.show();
        // The window's layout is set after show(), widening the dialog to full width and opening
        // the soft keyboard.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setCallback(EditorCallback callback) {
        this.callback = callback;
    }

    private void submit() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Send stays disabled until the request answers, so repeated taps can't post the same text
        // twice.
        send.setEnabled(false);
        final AddCommentRequest request = new AddCommentRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                send.setEnabled(true);
                AddCommentRequest done = (AddCommentRequest) result;
                // No comment back means the post failed, and the dialog stays open with its text
                // so the user can send again.
                if (done.getComment() == null) {
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    Intent data = new Intent();
                    data.putExtra("comment", done.getComment());
                    callback.onResult(REQUEST_CODE, Activity.RESULT_OK, data);
                }
            }
        });
        if (replyTo != null) {
            // Replies carry the target comment's id, and the remaining arguments are left null or
            // false.
            request.addReply(docId, text, replyTo.id, null, null, false);
        } else {
            request.addComment(docId, text, null, null, false);
        }
        request.dispatch();
    }
}
