package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the presenter of the vine channel page into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = {VineChannelModule.class, SchedulerModule.class})
public interface VineChannelComponent {

    void inject(VideoImmersionFragment fragment);
}
