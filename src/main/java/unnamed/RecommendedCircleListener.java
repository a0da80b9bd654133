package unnamed;

/** Told what the user taps in the recommended circles: a circle, or its join button. */
public interface RecommendedCircleListener {
    void onJoinClick(Circle circle, JoinStateView holder);

    void onCircleClick(Circle circle, JoinStateView holder);
}
