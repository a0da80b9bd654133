/*
 * Keeps the comment page's send button in step with the input: after every edit the text is
 * trimmed, and send is disabled while only whitespace remains and enabled otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** The send button works while the input holds more than blanks. */
public class CommentInputWatcher implements TextWatcher {
    private final FeedDetailActivity activity;

    public CommentInputWatcher(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means an input such as "  " or a lone newline counts as empty.
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.disableSend();
        } else {
            activity.enableSend();
        }
    }
}
