package unnamed;

import com.wellatro.news.ui.content.video.immersion.VideoImmersionFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/** Injects the topic vine page's presenter into the immersion fragment. */
@RefreshScope
@Subcomponent(modules = VineTopicModule.class)
public interface VineTopicComponent {

    void inject(VideoImmersionFragment fragment);
}
