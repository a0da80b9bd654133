package unnamed;

/**
 * The view of a first-run interest page (gender, crowd, coin): it shows the interests and marks an
 * item as picked or not, as an InterestClickListener does.
 */
public interface InterestView extends InterestClickListener {
}
