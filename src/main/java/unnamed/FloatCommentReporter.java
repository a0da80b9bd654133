/*
 * Turns the comment sheet's two callbacks, time spent and a reply list opened, into reports built
 * by the page's presenter. Both use the same report code and differ only by element name.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.comment.FloatCommentFragment;

/** Reports the time spent in the comment sheet and opened reply lists through the page's presenter. */
public class FloatCommentReporter implements FloatCommentFragment.PageDurationListener, ReportExpandReplyListener {
    private final VineContract.Presenter presenter;

    public FloatCommentReporter(VineContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageDuration(long durationInSeconds, Card card) {
        // A missing presenter or card, or a duration of zero or less, sends nothing, so a sheet
        // closed at once leaves no report.
        if (presenter != null && card != null && durationInSeconds > 0) {
            presenter.generateReportBuilder(card, 801).setElementName("COMMENT_PAGE").put("duration", durationInSeconds).send();
        }
    }

    @Override
    public void onExpandReply(Card card) {
        if (presenter != null && card != null) {
            presenter.generateReportBuilder(card, 801).setElementName("EXPAND_REPLY").send();
        }
    }
}
