package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.AddCommentActivity;

/** The comment page's cancel button: leaves the page (the draft is kept). */
public class CancelClickListener implements View.OnClickListener {
    private final AddCommentActivity activity;

    public CancelClickListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancel(v);
    }
}
