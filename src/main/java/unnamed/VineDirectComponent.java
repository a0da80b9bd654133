package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the presenter of the vine direct page into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = {VineDirectModule.class, SchedulerModule.class})
public interface VineDirectComponent {

    void inject(VideoImmersionFragment fragment);
}
