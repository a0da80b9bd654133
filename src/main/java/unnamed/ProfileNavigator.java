package unnamed;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/** Opens a user's profile page (handed out by ServiceLocator). */
public class ProfileNavigator {

    public void openProfile(Context context, String utk) {
        ProfileFeedActivityV2.launchActivity(context, utk);
    }
}
