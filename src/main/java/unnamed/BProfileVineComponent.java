package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileVineFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/**
 * Object graph of the short-video tab on a business profile page.
 */
@RefreshScope
@Subcomponent(modules = {BProfileVineDataModule.class, BProfileVineRepositoryModule.class,
        BProfileVineTransformerModule.class})
public interface BProfileVineComponent {
    void inject(BProfileVineFragment fragment);
}
