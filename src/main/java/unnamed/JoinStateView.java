package unnamed;

/** A row that shows whether the user is in its circle, with the button's text. */
public interface JoinStateView {
    void setJoinState(boolean joined, String text);
}
