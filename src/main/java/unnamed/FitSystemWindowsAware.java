package unnamed;

/**
 * A view that tells a listener when the system window insets reach it.
 */
public interface FitSystemWindowsAware {
    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);
}
