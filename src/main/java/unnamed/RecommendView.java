package unnamed;

/**
 * A card view showing recommended media accounts, driven by a RecommendPresenter.
 */
public interface RecommendView {
    void setPresenter(RecommendPresenter presenter);

    /** Redraws the follow (subscribe) state. */
    void updateThumbUI();

    /** False once the view is gone, so late results are not shown. */
    boolean isAlive();
}
