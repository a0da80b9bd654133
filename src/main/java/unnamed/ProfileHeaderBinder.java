package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * Fills a profile item's header (avatar, name, date, follow button) from the card it shows.
 */
public class ProfileHeaderBinder {

    private final ProfileItemHeaderView headerView;
    private final CardActionHelper2<?> actionHelper;
    private String date;
    private ProfileInfo profileInfo;
    private boolean bound;

    public ProfileHeaderBinder(ProfileItemHeaderView headerView, CardActionHelper2<?> actionHelper) {
        this.headerView = headerView;
        this.actionHelper = actionHelper;
    }

    public <T extends Card & FeedItem> void bind(T card) {
        show(card.date, card.getProfileInfo());
    }

    /** A comment item shows the comment's date, falling back to the card's own date. */
    public void bindComment(ProfileCommentCard card) {
        String commentDate = card.getProfileComment() != null ? card.getProfileComment().date : null;
        show(commentDate != null ? commentDate : card.date, card.getProfileInfo());
    }

    private void show(String date, ProfileInfo profileInfo) {
        this.date = date;
        this.profileInfo = profileInfo;
        bound = true;
        if (headerView != null) {
            headerView.bindData(date, profileInfo, actionHelper);
        }
    }

    /** Redraws the header when it comes back on screen, so a follow change made elsewhere shows. */
    public void onAttach() {
        if (bound && headerView != null) {
            headerView.bindData(date, profileInfo, actionHelper);
        }
    }

    public void onDetach() {
    }

    public void attach() {
        onAttach();
    }

    public void detach() {
        onDetach();
    }
}
