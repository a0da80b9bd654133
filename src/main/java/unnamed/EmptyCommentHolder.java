/*
 * Placeholder row for a comment list with no comments. Tapping the empty text asks the owning
 * activity to start writing a comment, and the picture depends on the theme flag given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class EmptyCommentHolder extends BackgroundFadeHolder {
    public ImageView emptyImage;
    public TextView emptyText;
    public HipuBasedCommentActivity activity;

    public EmptyCommentHolder(View view, HipuBasedCommentActivity act, boolean normalTheme) {
        super(view);
        activity = act;

        emptyText = (TextView) view.findViewById(R.id.txtEmpty);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity field is read at tap time, so assigning it later changes which
                // activity handles the tap.
                activity.onWriteComment(view);
            }
        });

        emptyImage = (ImageView) view.findViewById(R.id.imgView);
        if (normalTheme) {
            emptyImage.setImageResource(R.drawable.empty_comment);
        } else {
            emptyImage.setImageResource(R.drawable.empty_comment_joke);
        }
    }
}
