package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the presenter of the vine action page into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = {VineActionModule.class, SchedulerModule.class})
public interface VineActionComponent {

    void inject(VideoImmersionFragment fragment);
}
