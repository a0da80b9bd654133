package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the single vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineSingleModule.class)
public interface VineSingleComponent {

    void inject(VideoImmersionFragment fragment);
}
