package unnamed;

import com.wellatro.news.profile.client.CProfileFeedFragment;

/**
 * Injects the profile feed page of one user.
 */
public interface IndividualProfileFeedComponent {
    void inject(CProfileFeedFragment fragment);
}
