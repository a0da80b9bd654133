package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.card.Card;

/**
 * The dislike menu of a feed card: the bad-feedback reason popup at the anchor, with the card's
 * preset reasons. On confirm the listener gets the ticked reasons; the popup has already sent
 * them, so a reason is left to be reported only when none was ticked (a plain dislike).
 */
public class DislikeMenuDialog {

    public void show(Context context, Card card, View anchor, final FeedbackReasonListener<DislikeReason> listener) {
        if (card == null || anchor == null) {
            return;
        }
        BadFeedbackPopup.showBadFeedbackPopup(context, anchor.getRootView(), anchor, false, card.id, card.cType,
                card.log_meta, card.impId, card.source, card.dislikeReasons, new BadFeedbackPopup.BadFeedbackListener() {
                    @Override
                    public void onDismiss2() {
                    }

                    @Override
                    public void onSubmit(String reasons) {
                    }

                    @Override
                    public void onResult(boolean submit) {
                        StringBuilder ticked = new StringBuilder();
                        for (int i = 0; i < BadFeedbackPopup.reasonTexts.size() && i < BadFeedbackPopup.checkedReasons.length; i++) {
                            if (BadFeedbackPopup.checkedReasons[i]) {
                                ticked.append(ticked.length() > 0 ? "," : "").append(BadFeedbackPopup.reasonTexts.get(i));
                            }
                        }
                        DislikeReason reason = new DislikeReason(TextUtils.isEmpty(ticked) ? null : ticked.toString(), null, 0);
                        reason.setReportable(!submit);
                        if (listener != null) {
                            listener.onReason(reason);
                        }
                    }
                });
    }
}
