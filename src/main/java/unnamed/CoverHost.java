package unnamed;

/**
 * An activity that lets views laid over it (such as guide layers) handle the back key first.
 */
public interface CoverHost {

    void addOnBackPressListener(OnBackPressListener listener);

    void removeOnBackPressListener(OnBackPressListener listener);
}
