package unnamed;

/**
 * Gives the data a chameleon template is bound to (or the member the key names) as JSON text; null when absent.
 */
public interface OriginalDataCompiler {
    String compile(String expression);
}
