package unnamed;

/**
 * A view that changes its look once its item has been clicked (opened), such as a title shown in
 * the read colour.
 */
public interface ThemeAwareView {
    void onClick();
}
