/*
 * Reports a confirmed choice of an interest page. The picked names are joined and sent, then the
 * presenter and the interest card are told.
 */
package unnamed;

import com.wellatro.news.ui.interestsplash.viewholder.InterestPresenterImpl;

/**
 * Sends the picks of an interest page as an interest log and marks the interests as chosen.
 */
final class InterestLogs {
    private static final int CHOOSE_TYPE_CONFIRM = 1;

    private InterestLogs() {
    }

    static String picked(InterestPresenterImpl presenter) {
        StringBuilder answer = new StringBuilder();
        // The loop stops at the first index for which the presenter returns null, so it relies on
        // getItem returning null past the end.
        for (int i = 0; presenter.getItem(i) != null; i++) {
            if (presenter.getItem(i).isSelected()) {
                answer.append(answer.length() > 0 ? "," : "").append(presenter.getItem(i).getContent());
            }
        }
        return answer.toString();
    }

    static void submit(InterestPresenterImpl presenter, long duration, String question) {
        new SplashInterestLogApi(null, duration, CHOOSE_TYPE_CONFIRM, question, picked(presenter)).dispatch();
        // The log is dispatched before reportDone and before the card is marked as picked.
        presenter.reportDone(duration, question);
        InterestDataManager.getInstance().updateInterestCard();
    }
}
