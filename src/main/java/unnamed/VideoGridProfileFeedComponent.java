package unnamed;

import com.wellatro.news.profile.client.CProfileFeedFragment;

/** Injects a profile's feed shown as a grid of videos into its fragment. */
public interface VideoGridProfileFeedComponent {
    void inject(CProfileFeedFragment fragment);
}
