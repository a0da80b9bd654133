package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the presenter of the immersive video page into its screen. */
@RefreshScope
@Subcomponent(modules = {VideoImmerseModule.class, SchedulerModule.class})
public interface VideoImmerseComponent {

    void inject(VideoImmerseActivity activity);
}
