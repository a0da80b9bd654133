package unnamed;

/**
 * Null checks used by the generated injection code: a module or a @Provides result must not be null.
 * Each method hands back its argument so it can be assigned or returned in one step.
 */
public final class NonNullChecker {
    private NonNullChecker() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T checkNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkNonNull(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T check(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T check(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T checkNotNullWithMessage(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }
}
