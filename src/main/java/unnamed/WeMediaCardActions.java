package unnamed;

/** What a media-account item on a profile page does; the same actions as a recommended item's. */
public interface WeMediaCardActions<T> extends RecommendItemPresenter<T> {
}
