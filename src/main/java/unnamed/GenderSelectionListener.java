package unnamed;

/**
 * Hears the gender picked in a gender header (1 male, 2 female).
 */
public interface GenderSelectionListener {
    void onGenderSelected(int gender);
}
