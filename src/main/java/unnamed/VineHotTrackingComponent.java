package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the hot-tracking vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineHotTrackingModule.class)
public interface VineHotTrackingComponent {

    void inject(VideoImmersionFragment fragment);
}
