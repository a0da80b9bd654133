package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.navibar.profile.naviprofile.NaviProfileFragment;

/**
 * Injects the profile page presenter into the profile screens.
 */
public interface ProfilePageComponent {
    void inject(NaviProfileHeaderViewHolder viewHolder);

    void inject(ProfileFeedActivityV2 activity);

    void inject(NaviProfileFragment fragment);
}
