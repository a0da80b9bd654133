package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the single ad vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineSingleAdModule.class)
public interface VineSingleAdComponent {

    void inject(VideoImmersionFragment fragment);
}
