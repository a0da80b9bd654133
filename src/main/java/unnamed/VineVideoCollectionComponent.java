package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the video collection vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineVideoCollectionModule.class)
public interface VineVideoCollectionComponent {

    void inject(VideoImmersionFragment fragment);
}
