package unnamed;

/** Module null checks used by a generated component builder. */
public final class NonNullChecks {
    private NonNullChecks() {
    }

    public static <T> T requireNonNull(T reference) {
        return NonNullChecker.checkNotNull(reference);
    }
}
