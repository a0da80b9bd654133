package unnamed;

import android.view.View;

import com.wellatro.news.ui.content.AddCommentActivity;

/** The comment page's send area (with its share targets): sends the comment. */
public class SendClickListener2 implements View.OnClickListener {
    private final AddCommentActivity activity;

    public SendClickListener2(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSend(v);
    }
}
