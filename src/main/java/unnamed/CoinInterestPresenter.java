package unnamed;

import com.wellatro.news.ui.interestsplash.viewholder.InterestPresenterImpl;

/**
 * The coin interest page's interests and picks; submitting sends the picks as an interest log and
 * marks the interests as chosen.
 */
public class CoinInterestPresenter extends InterestPresenterImpl {
    public CoinInterestPresenter(InterestClickListener view) {
        super(view);
    }

    public void submit(long duration, String question) {
        InterestLogs.submit(this, duration, question);
    }

    public void reportExit(long duration, String question) {
        reportClose(duration, question);
    }
}
