package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

/**
 * Injects the related-news presenter into the news page.
 */
@RefreshScope
@Subcomponent(modules = {
        NewsRelatedModule.class,
        SchedulerModule.class,
})
public interface NewsRelatedComponent {
    void inject(NewsActivity activity);
}
