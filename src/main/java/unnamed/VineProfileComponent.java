package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the profile vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineProfileModule.class)
public interface VineProfileComponent {

    void inject(VideoImmersionFragment fragment);
}
