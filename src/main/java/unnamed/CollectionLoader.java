package unnamed;

import com.wellatro.news.ui.content.video.vine.VineVideoCollectionPresenter;

import dagger.internal.Preconditions;

/**
 * Injector of the video collection page, in the shape of a generated Dagger component under the
 * names its caller uses: c() = builder(), Builder.f/g = the context and card modules, e() = build(),
 * a(presenter) = inject(presenter), which gives the presenter its PrefetchHelper.
 */
public final class CollectionLoader {
    private final CardWrapper cardWrapper;

    private CollectionLoader(ActivityContextWrapper activityContextWrapper, CardWrapper cardWrapper) {
        this.cardWrapper = cardWrapper;
    }

    public static Builder c() {
        return new Builder();
    }

    public void a(VineVideoCollectionPresenter presenter) {
        presenter.prefetchHelper = cardWrapper.providePrefetchHelper();
    }

    public static final class Builder {
        private ActivityContextWrapper activityContextWrapper;
        private CardWrapper cardWrapper;

        private Builder() {
        }

        public Builder f(ActivityContextWrapper activityContextWrapper) {
            this.activityContextWrapper = Preconditions.checkNotNull(activityContextWrapper);
            return this;
        }

        public Builder g(CardWrapper cardWrapper) {
            this.cardWrapper = Preconditions.checkNotNull(cardWrapper);
            return this;
        }

        public CollectionLoader e() {
            Preconditions.checkBuilderRequirement(activityContextWrapper, ActivityContextWrapper.class);
            Preconditions.checkBuilderRequirement(cardWrapper, CardWrapper.class);
            return new CollectionLoader(activityContextWrapper, cardWrapper);
        }
    }
}
