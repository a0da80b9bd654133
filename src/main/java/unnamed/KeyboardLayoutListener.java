/*
 * On each layout pass of the comment page, compares the root height with the window's visible
 * bottom to tell whether the keyboard is up. When the keyboard goes from shown to hidden while the
 * input is empty, it clears the reply target and restores the default hint.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatro.news.R;

import com.wellatro.news.social.ui.comment.FeedDetailActivity;

/** The keyboard put away with nothing typed: the next comment answers no one. */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FeedDetailActivity activity;
    private final View content;
    private boolean keyboardShown;

    public KeyboardLayoutListener(FeedDetailActivity activity, View content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = content.getRootView().getHeight();
        // The keyboard counts as up when more than a quarter of the root is covered; for example,
        // a root of 2000 px with a visible bottom at 1200 gives 800 > 500.
        boolean shown = height - visible.bottom > height / 4;
        if (keyboardShown && !shown && TextUtils.isEmpty(FeedDetailActivity.getInputView(activity).getText())
                && FeedDetailActivity.getCommentAdapter(activity) != null) {
            FeedDetailActivity.getCommentAdapter(activity).setAttachment(null);
            FeedDetailActivity.getInputView(activity).setHint(R.string.circle_comment_hint);
        }
        keyboardShown = shown;
    }
}
