/*
 * Wires a profile comment's share button. The label is set on bind, and a tap calls
 * interceptBeforeShareClick on whatever listener was set by then.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

/**
 * The share button of a profile comment; a tap goes to the listener, which shares.
 */
public class SharePanel implements View.OnClickListener {

    private final TextWithImageView view;
    private ProfileCommentUserInteractionPanel.ShareClickListener listener;

    public SharePanel(TextWithImageView view) {
        this.view = view;
        view.setOnClickListener(this);
    }

    public void setOnShareClickListener(ProfileCommentUserInteractionPanel.ShareClickListener listener) {
        this.listener = listener;
    }

    public void bindData(ProfileCommentCard card, ActionHelperRelatedData data) {
        view.setText("分享");
    }

    @Override
    public void onClick(View v) {
        // Taps that come before setOnShareClickListener are ignored.
        if (listener != null) {
            listener.interceptBeforeShareClick();
        }
    }
}
