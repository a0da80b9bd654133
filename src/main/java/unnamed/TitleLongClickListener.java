/*
 * Copies the text of the long-pressed view to the clipboard as plain text with no label, then
 * shows a toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** A long press on the share page's text copies it. */
public class TitleLongClickListener implements View.OnLongClickListener {
    private final PublishURLToCircleActivity activity;

    public TitleLongClickListener(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast means the listener may only be set on TextView instances; returning true tells
        // the view the long press was handled.
        CharSequence text = ((TextView) v).getText();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show("已复制", true);
        return true;
    }
}
