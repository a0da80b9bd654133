package unnamed;

import com.wellatro.news.profile.client.CProfileFeedFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/**
 * Injects the friends' activities feed (a profile feed fragment).
 */
@RefreshScope
@Subcomponent(modules = {
        MyFriendActivitiesModule.class,
        SchedulerModule.class,
})
public interface MyFriendActivitiesComponent {
    void inject(CProfileFeedFragment fragment);
}
