package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the presenter of the immersive video page of a channel into its screen. */
@RefreshScope
@Subcomponent(modules = {VideoImmerseChannelModule.class, SchedulerModule.class})
public interface VideoImmerseChannelComponent {

    void inject(VideoImmerseActivity activity);
}
