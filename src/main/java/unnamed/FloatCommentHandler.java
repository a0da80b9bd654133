package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.news.ui.content.video.vine.VineContract;

/** Writes comments and replies on the immersive video page, reporting them through its presenter. */
public class FloatCommentHandler extends CommentHelper {
    private final VineContract.Presenter presenter;

    public FloatCommentHandler(AppCompatActivity activity, VineContract.Presenter presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void reportOnWriteComment(boolean viewWithRefer) {
        if (presenter != null && card != null) {
            presenter.generateReportBuilder(card, 912).send();
        }
    }
}
